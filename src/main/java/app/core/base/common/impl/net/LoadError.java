/*
 * Checked exception that carries only a message saying why a load failed.
 */
package app.core.base.common.impl.net;

public class LoadError extends Exception {
    public LoadError(String message) {
        super(message);
    }
}
