/*
 * Inflates or wraps the search screen's layout and exposes its nineteen child views, plus the
 * LinearLayout root, as final fields so callers avoid repeated lookups. Both inflate overloads end
 * in bind, which looks up each required child by resource ID in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names that ID. The constructor is
 * private, so bind is the only way to get an instance, and a returned binding therefore holds a
 * non-null reference in every field.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterix.lib_widget.ui.ProgressWheel;
import com.torterix.lib_widget.ui.SearchFlowLayout;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.WanyiwanView;
import com.dallafen.novelmatthew.view.otherview.CustomTextView;

public final class ActivitySearchBinding implements ViewBinding {

    /**
     * Root of the inflated tree, kept private and reached through getRoot, which returns the
     * concrete LinearLayout type instead of a plain View.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final SearchFlowLayout historyFlow;

    @NonNull
    public final SearchFlowLayout hotFlow;

    @NonNull
    public final ImageView changeImage;

    @NonNull
    public final ImageView cancelImage;

    /**
     * Bound from iv_delete_his, which bind looks up as a LinearLayout, so treat it as a container,
     * not an ImageView.
     */
    @NonNull
    public final LinearLayout deleteHistoryImage;

    @NonNull
    public final LinearLayout historyLayout;

    @NonNull
    public final LinearLayout hotSearchLayout;

    /**
     * Bound from ll_toBookNull.
     */
    @NonNull
    public final LinearLayout emptyBookLayout;

    /**
     * Bound from lv_auto_list; a RecyclerView, separate from resultList, which comes from lv_list.
     */
    @NonNull
    public final RecyclerView autoList;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final ProgressWheel progressWheel;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView deleteHistoryText;

    @NonNull
    public final CustomTextView tabText;

    @NonNull
    public final TextView toDraraTorText;

    @NonNull
    public final WanyiwanView wanyiwanView;

    /**
     * Parameter names follow the layout IDs while the fields use readable names, so the argument
     * order in bind must match this signature exactly or views land in the wrong fields.
     */
    private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
                                  @NonNull FrameLayout flAd, @NonNull SearchFlowLayout flHistory,
                                  @NonNull SearchFlowLayout flHot, @NonNull ImageView imgChange,
                                  @NonNull ImageView ivCancel, @NonNull LinearLayout ivDeleteHis,
                                  @NonNull LinearLayout llHistory, @NonNull LinearLayout llHotSearch,
                                  @NonNull LinearLayout llToBookNull, @NonNull RecyclerView lvAutoList,
                                  @NonNull RecyclerView lvList, @NonNull ProgressWheel progressWheel,
                                  @NonNull RelativeLayout rlSearch, @NonNull TextView tvCancel,
                                  @NonNull TextView tvDeleteHis, @NonNull CustomTextView tvTab,
                                  @NonNull TextView tvToDraraTor, @NonNull WanyiwanView wanyiwanview) {
        this.root = rootView;
        this.searchInput = etSearch;
        this.adContainer = flAd;
        this.historyFlow = flHistory;
        this.hotFlow = flHot;
        this.changeImage = imgChange;
        this.cancelImage = ivCancel;
        this.deleteHistoryImage = ivDeleteHis;
        this.historyLayout = llHistory;
        this.hotSearchLayout = llHotSearch;
        this.emptyBookLayout = llToBookNull;
        this.autoList = lvAutoList;
        this.resultList = lvList;
        this.progressWheel = progressWheel;
        this.searchLayout = rlSearch;
        this.cancelText = tvCancel;
        this.deleteHistoryText = tvDeleteHis;
        this.tabText = tvTab;
        this.toDraraTorText = tvToDraraTor;
        this.wanyiwanView = wanyiwanview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved against any
     * container.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the layout's own root rather
        // than parent; parent, when given, still supplies LayoutParams during inflation, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // Holds the last ID tried, so after a break it names exactly the view that was not found.
        int id;
        // Labeled block: any lookup that returns null breaks out to the throw after the block, and
        // reaching the return means every lookup succeeded.
        missingId: {
            id = R.id.et_search;
            // findChildViewById searches rootView's descendants, and its result is cast to the
            // declared type, so an ID attached to a view of another class fails with
            // ClassCastException rather than null.
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.fl_ad;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }

            id = R.id.fl_history;
            SearchFlowLayout flHistory = ViewBindings.findChildViewById(rootView, id);
            if (flHistory == null) {
                break missingId;
            }

            id = R.id.fl_hot;
            SearchFlowLayout flHot = ViewBindings.findChildViewById(rootView, id);
            if (flHot == null) {
                break missingId;
            }

            id = R.id.img_change;
            ImageView imgChange = ViewBindings.findChildViewById(rootView, id);
            if (imgChange == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_delete_his;
            LinearLayout ivDeleteHis = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteHis == null) {
                break missingId;
            }

            id = R.id.ll_history;
            LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
            if (llHistory == null) {
                break missingId;
            }

            id = R.id.ll_hot_search;
            LinearLayout llHotSearch = ViewBindings.findChildViewById(rootView, id);
            if (llHotSearch == null) {
                break missingId;
            }

            id = R.id.ll_toBookNull;
            LinearLayout llToBookNull = ViewBindings.findChildViewById(rootView, id);
            if (llToBookNull == null) {
                break missingId;
            }

            id = R.id.lv_auto_list;
            RecyclerView lvAutoList = ViewBindings.findChildViewById(rootView, id);
            if (lvAutoList == null) {
                break missingId;
            }

            id = R.id.lv_list;
            RecyclerView lvList = ViewBindings.findChildViewById(rootView, id);
            if (lvList == null) {
                break missingId;
            }

            id = R.id.progress_wheel;
            ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
            if (progressWheel == null) {
                break missingId;
            }

            id = R.id.rl_search;
            RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlSearch == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_delete_his;
            TextView tvDeleteHis = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteHis == null) {
                break missingId;
            }

            id = R.id.tv_tab;
            CustomTextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            id = R.id.tv_toDraraTor;
            TextView tvToDraraTor = ViewBindings.findChildViewById(rootView, id);
            if (tvToDraraTor == null) {
                break missingId;
            }

            id = R.id.wanyiwanview;
            WanyiwanView wanyiwanview = ViewBindings.findChildViewById(rootView, id);
            if (wanyiwanview == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout without a check, so a root of another type throws
            // ClassCastException only after all the child lookups have passed.
            return new ActivitySearchBinding((LinearLayout) rootView, etSearch, flAd, flHistory,
                    flHot, imgChange, ivCancel, ivDeleteHis, llHistory, llHotSearch,
                    llToBookNull, lvAutoList, lvList, progressWheel, rlSearch, tvCancel,
                    tvDeleteHis, tvTab, tvToDraraTor, wanyiwanview);
        }
        // getResourceName turns the numeric ID back into its full package:type/entry name, so an
        // absent tv_tab, for example, is reported by that name rather than by an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
