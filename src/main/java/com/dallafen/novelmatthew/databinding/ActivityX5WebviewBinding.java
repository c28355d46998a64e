/*
 * Binds the web page layout: a RelativeLayout root holding a progress view, a pull-to-refresh
 * container and a WebView from the com.tencent.smtt.sdk package. inflate hands the root to bind,
 * which looks up the three children in order and throws a NullPointerException naming the first
 * absent ID.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.view.webview.ArtWebProgress;
import com.tencent.smtt.sdk.WebView;

public final class ActivityX5WebviewBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ArtWebProgress progressBar;

    @NonNull
    public final PullToRefreshView refreshLayout;

    /**
     * This is the com.tencent.smtt.sdk WebView class, not android.webkit.WebView.
     */
    @NonNull
    public final WebView webView;

    private ActivityX5WebviewBinding(@NonNull RelativeLayout rootView, @NonNull ArtWebProgress pbProgress,
                                     @NonNull PullToRefreshView swipeRefreshLayout, @NonNull WebView webView) {
        this.root = rootView;
        this.progressBar = pbProgress;
        this.refreshLayout = swipeRefreshLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityX5WebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityX5WebviewBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the layout's own root comes back; it is added to
        // parent below only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_x5_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityX5WebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pb_progress;
            ArtWebProgress pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            // swipe_refresh_layout is bound to PullToRefreshView here while other bindings bind
            // the same ID name to ArtPullToRefresh; each layout file decides the type, and a
            // mismatch fails with ClassCastException.
            id = R.id.swipe_refresh_layout;
            PullToRefreshView swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout without a check, so passing another root type
            // fails here after the three lookups succeed.
            return new ActivityX5WebviewBinding((RelativeLayout) rootView, pbProgress,
                    swipeRefreshLayout, webView);
        }
        // id names whichever of pb_progress, swipe_refresh_layout or webview was missing first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
