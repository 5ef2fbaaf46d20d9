/*
 * Callback for a failed load, which is handed the failure as a LoadError.
 */
package app.core.base.common.impl.net;

public interface ErrorListener {
    void onError(LoadError error);
}
