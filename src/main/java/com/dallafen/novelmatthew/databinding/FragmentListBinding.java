/*
 * Holds references for the fragment_list layout, whose root is an ArtPullToRefresh containing a
 * FrameLayout and a RecyclerView. bind looks up both children by id and reuses the root itself as
 * refreshLayout, so getRoot() and refreshLayout return the same object.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.smilerefresh.ArtPullToRefresh;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final ArtPullToRefresh rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final RecyclerView list;

  /**
   * This is the same object as rootView. bind assigns it from the root rather than by id lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final ArtPullToRefresh refreshLayout;

  private FragmentListBinding(@NonNull ArtPullToRefresh rootView, @NonNull FrameLayout flAd,
      @NonNull RecyclerView list, @NonNull ArtPullToRefresh refreshLayout) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ArtPullToRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      // The RecyclerView is found under the framework id android.R.id.list rather than an app id,
      // so the layout must declare it as @android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // No null check is needed here, since the cast either succeeds or throws ClassCastException.
      ArtPullToRefresh refreshLayout = (ArtPullToRefresh) rootView;

      return new FragmentListBinding((ArtPullToRefresh) rootView, flAd, list, refreshLayout);
    }
    // Only fl_ad or list can reach this point. The message then names
    // com.dallafen.novelmatthew:id/fl_ad, or android:id/list when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
