/*
 * Receives a result object when a load fails; its test shows FailedUrlListener passing null.
 */
package app.net.loader;

public interface LoadCallback {
    void onLoadFailure(Object result);
}
