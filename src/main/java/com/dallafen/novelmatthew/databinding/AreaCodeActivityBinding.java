/*
 * Binds the area code list layout: a LinearLayout root with a FrameLayout, a RecyclerView, a
 * SideBarLayout and an ArtPullToRefresh container. Both inflate overloads end in bind, which finds
 * the four children in order and throws a NullPointerException naming the first missing ID, so a
 * returned binding has every field set.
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
import com.dallafen.novelmatthew.view.slideview.SideBarLayout;

public final class AreaCodeActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * Bound from fl_ad.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SideBarLayout sideBar;

    /**
     * Bound from swipe_refresh_layout, here as ArtPullToRefresh.
     */
    @NonNull
    public final ArtPullToRefresh refreshLayout;

    /**
     * Argument order must match the call in bind; list and sidebar are different types, so a swap
     * there fails to compile, but field meaning still rests on this order.
     */
    private AreaCodeActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
                                    @NonNull RecyclerView list, @NonNull SideBarLayout sidebar,
                                    @NonNull ArtPullToRefresh swipeRefreshLayout) {
        this.root = rootView;
        this.adContainer = adContainer;
        this.list = list;
        this.sideBar = sidebar;
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AreaCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AreaCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; parent, when given, only supplies LayoutParams, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.area_code_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AreaCodeActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }

            // Uses the platform ID android.R.id.list instead of an app ID, so the layout must
            // declare @android:id/list for this lookup to succeed.
            id = android.R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Bound to the sideBar field.
            id = R.id.sidebar;
            SideBarLayout sidebar = ViewBindings.findChildViewById(rootView, id);
            if (sidebar == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            ArtPullToRefresh swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new AreaCodeActivityBinding((LinearLayout) rootView, flAd, list, sidebar,
                    swipeRefreshLayout);
        }
        // getResourceName gives the full name, so the platform list ID is reported under the
        // android package, unlike the app's own IDs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
