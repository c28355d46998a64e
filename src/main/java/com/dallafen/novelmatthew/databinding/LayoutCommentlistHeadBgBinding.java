/*
 * Holds a DisInterceptNestedScrollView root field and returns it from getRoot, so callers get the
 * concrete scroll-view type.
 */
package com.dallafen.novelmatthew.databinding;

import androidx.viewbinding.ViewBinding;

import com.dallafen.novelmatthew.view.comment.DisInterceptNestedScrollView;

public final class LayoutCommentlistHeadBgBinding implements ViewBinding {
  private DisInterceptNestedScrollView rootView;

  @Override
  public DisInterceptNestedScrollView getRoot() {
    return rootView;
  }
}
