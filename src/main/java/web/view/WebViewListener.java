/*
 * Callbacks a web view host implements for link handling, load progress, page finish, title and
 * zoom events.
 */
package web.view;

import com.tencent.smtt.sdk.WebView;

public interface WebViewListener {

    boolean isOpenThirdApp(String url);

    void startProgress(int newProgress);

    void onPageFinished(WebView webView, String url);

    /**
     * The second argument carries the page title, since ChromeClientAdapter passes the title here.
     */
    void onReceivedTitle(WebView webView, String url);

    void onScaleChanged(float scale);
}
