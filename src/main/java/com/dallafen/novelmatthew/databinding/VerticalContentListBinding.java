/*
 * Implements ViewBinding for a list layout whose root is an ArtPullToRefresh view, returned by
 * getRoot from the rootLayout field.
 */
package com.dallafen.novelmatthew.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dallafen.novelmatthew.smilerefresh.ArtPullToRefresh;

public final class VerticalContentListBinding implements ViewBinding {
  @NonNull
  private ArtPullToRefresh rootLayout;

  @Override
  @NonNull
  public ArtPullToRefresh getRoot() {
    return rootLayout;
  }
}
