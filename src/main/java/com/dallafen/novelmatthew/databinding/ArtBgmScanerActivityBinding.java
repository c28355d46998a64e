/*
 * Binds a list layout: a LinearLayout root holding a FrameLayout, a RecyclerView under the
 * platform list ID, and an ArtPullToRefresh container. inflate hands the root to bind, which finds
 * the three children in order and throws a NullPointerException naming the first one absent.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.smilerefresh.ArtPullToRefresh;

public final class ArtBgmScanerActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ArtPullToRefresh refreshLayout;

    private ArtBgmScanerActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
                                        @NonNull RecyclerView list, @NonNull ArtPullToRefresh swipeRefreshLayout) {
        this.root = rootView;
        this.adContainer = adContainer;
        this.list = list;
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ArtBgmScanerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtBgmScanerActivityBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; parent only supplies LayoutParams, and attaching
        // happens below when attachToParent is true.
        View root = inflater.inflate(R.layout.art_bgm_scaner_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtBgmScanerActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }

            // Uses android.R.id.list, so the layout must declare @android:id/list rather than an
            // app ID.
            id = android.R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            ArtPullToRefresh swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout without a check, so a different root type fails
            // here after the lookups pass.
            return new ArtBgmScanerActivityBinding((LinearLayout) rootView, flAd, list,
                    swipeRefreshLayout);
        }
        // id holds whichever of fl_ad, the platform list ID or swipe_refresh_layout was missing
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
