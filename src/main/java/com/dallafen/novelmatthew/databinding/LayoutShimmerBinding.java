/*
 * Holds a ShimmerLayout root field and returns it from getRoot, giving callers that custom view
 * type directly.
 */
package com.dallafen.novelmatthew.databinding;

import androidx.viewbinding.ViewBinding;

import com.dallafen.novelmatthew.view.skeleton.ShimmerLayout;

public final class LayoutShimmerBinding implements ViewBinding {
  private ShimmerLayout rootView;

  @Override
  public ShimmerLayout getRoot() {
    return rootView;
  }
}
