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
        // Capacity 21 matches "Failed to load URL: " (20 chars) plus the newline; String.valueOf
        // covers a null url or error text, which append writes as "null".
        Log2.e(new StringBuilder((String.valueOf(failedUrl).length() + 21) + String.valueOf(errorText).length()).append("Failed to load URL: ").append(failedUrl).append("\n").append(errorText).toString());
        // Failure always reports a null argument, never the error itself.
        callback.onLoadFailure(null);
    }
}
