/*
 * Shows a web page from the "param_url" extra, finishing at once when it is missing or empty.
 * initData configures the binding's WebView, optionally scales it to a design width, and wires its
 * callbacks: the WebViewClient forwards page-finished and scale changes to this activity's
 * WebViewListener methods, and ChromeClientAdapter is given this activity as its listener. Links
 * whose scheme is not http or https are handed to another app, pull-to-refresh reloads the page,
 * back walks the page history first, and onDestroy destroys the WebView.
 */
package com.dallafen.novelmatthew.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ActivityX5WebviewBinding;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.tencent.smtt.sdk.WebView;

import me.jessyan.art.mvp.IPresenter;
import web.view.BrowserUtils;
import web.view.ChromeClientAdapter;
import web.view.WebViewListener;

/**
 * 网页：param_url 为地址，webview_width / webview_height 为页面的设计尺寸。
 */
public class ArtWebActivity extends BaseTitleBarActivity<IPresenter> implements WebViewListener, PullToRefreshView.OnRefreshListener {

    private ActivityX5WebviewBinding binding;
    private String url;

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    protected ViewGroup getCustomContentView() {
        binding = ActivityX5WebviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_x5_webview;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        url = getIntent().getStringExtra("param_url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // Design width of the page; 0, the value when the extra is absent, skips scaling.
        int pageWidth = getIntent().getIntExtra("webview_width", 0);
        WebView webView = binding.webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lets a page wider than the screen be zoomed
        // out to fit it.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (pageWidth > 0) {
            // setInitialScale takes a percentage: a 1080-pixel-wide screen and a 750-wide page
            // give 1080 * 100 / 750 = 144, i.e. 144%.
            webView.setInitialScale(getResources().getDisplayMetrics().widthPixels * 100 / pageWidth);
        }
        webView.setWebChromeClient(new ChromeClientAdapter(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from loading the URL itself, which
                // isOpenThirdApp does for every scheme other than http and https.
                return isOpenThirdApp(request.getUrl().toString());
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                ArtWebActivity.this.onPageFinished((WebView) view, url);
            }

            @Override
            public void onScaleChanged(android.webkit.WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                ArtWebActivity.this.onScaleChanged(newScale);
            }
        });
        // The refresh spinner cycles between colorPrimary and red.
        binding.refreshLayout.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary), Color.RED);
        binding.refreshLayout.setOnRefreshListener(this);
        webView.loadUrl(url);
    }

    @Override
    public boolean isOpenThirdApp(String url) {
        // http and https in any case stay in the WebView; any other scheme, e.g. tel: or mailto:,
        // is sent out as ACTION_VIEW.
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            BrowserUtils.startActivity(this, new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            showMessage("未找到可打开的应用");
        }
        return true;
    }

    @Override
    public void startProgress(int newProgress) {
        binding.progressBar.setProgress(newProgress);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Ends the pull-to-refresh spinner started through onRefresh.
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        // Empty titles are ignored, so the blank title from getTitleText stays until the page
        // reports one.
        if (toolbarTitle != null && !TextUtils.isEmpty(title)) {
            toolbarTitle.setText(title);
        }
    }

    @Override
    public void onScaleChanged(float scale) {
    }

    @Override
    public void onRefresh() {
        binding.webView.reload();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history and only leaves the screen when there is
        // none.
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            // Destroying the WebView here releases it together with the activity.
            binding.webView.destroy();
        }
        super.onDestroy();
    }
}
