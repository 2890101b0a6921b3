/*
 * Discards the result of evaluateJavascript calls whose reply is not needed.
 */
package app.reader.callbacks;

import android.webkit.ValueCallback;

public class NoopValueCallback implements ValueCallback<String> {
    @Override
    public void onReceiveValue(String value) {
        // Không làm gì cả
    }
}
