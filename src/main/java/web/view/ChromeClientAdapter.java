/*
 * Relays page-load progress and title events from the Tencent WebChromeClient to a
 * WebViewListener, calling the superclass first in each case.
 */
package web.view;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class ChromeClientAdapter extends WebChromeClient {
    private WebViewListener listener;

    public ChromeClientAdapter(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The listener is used without a check, so the constructor argument must not be null.
        this.listener.startProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        this.listener.onReceivedTitle(view, title);
    }
}
