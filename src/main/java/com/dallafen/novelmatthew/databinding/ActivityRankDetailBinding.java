/*
 * Gives typed access to the activity_rank_detail layout, whose LinearLayout root is exposed both
 * as the root and as llRanking. inflate builds the layout unattached, optionally adds it to a
 * parent, and calls bind. bind looks up four children by ID and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterix.lib_widget.ui.FixedSpeedViewpager;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.xtablayout.XTabLayout;

public final class ActivityRankDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  /**
   * Same object as rootView: bind takes it from the root itself instead of looking it up by ID.
   */
  @NonNull
  public final LinearLayout llRanking;

  @NonNull
  public final LinearLayout llRankRoot;

  @NonNull
  public final FixedSpeedViewpager vpRang;

  @NonNull
  public final XTabLayout xtablayoutRank;

  private ActivityRankDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAd,
      @NonNull LinearLayout llRanking, @NonNull LinearLayout llRankRoot,
      @NonNull FixedSpeedViewpager vpRang, @NonNull XTabLayout xtablayoutRank) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.llRanking = llRanking;
    this.llRankRoot = llRankRoot;
    this.vpRang = vpRang;
    this.xtablayoutRank = xtablayoutRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params only; when attachToParent is true,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_rank_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it must be a LinearLayout. This cast runs
      // after the fl_ad check, so a missing fl_ad is reported before a wrong root type.
      LinearLayout llRanking = (LinearLayout) rootView;

      id = R.id.ll_rank_root;
      LinearLayout llRankRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRankRoot == null) {
        break missingId;
      }

      id = R.id.vp_rang;
      FixedSpeedViewpager vpRang = ViewBindings.findChildViewById(rootView, id);
      if (vpRang == null) {
        break missingId;
      }

      id = R.id.xtablayout_rank;
      XTabLayout xtablayoutRank = ViewBindings.findChildViewById(rootView, id);
      if (xtablayoutRank == null) {
        break missingId;
      }

      // llRanking is passed twice, once as rootView and once as the field of that name.
      return new ActivityRankDetailBinding(llRanking, flAd, llRanking, llRankRoot,
          vpRang, xtablayoutRank);
    }
    // Turns the int ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
