/*
 * Turns a load error into an error-log entry naming the failed URL and a failure notice to the
 * stored callback.
 */
package app.net.loader;

import app.core.base.common.impl.net.ErrorListener;
import app.core.base.common.impl.net.LoadError;
import app.core.base.common.util.Log2;

public final class FailedUrlListener implements ErrorListener {
    public final String url;
    public final LoadCallback callback;

    public FailedUrlListener(String url, LoadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onError(LoadError error) {
        String failedUrl = this.url;
        String errorText = error.toString();
        Log2.e("Failed to load URL: " + failedUrl + "\n" + errorText);
        // The callback receives null, not the error, so the error's details appear only in the log
        // entry above.
        callback.onLoadFailure(null);
    }
}
