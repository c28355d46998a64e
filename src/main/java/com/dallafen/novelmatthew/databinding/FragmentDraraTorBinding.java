/*
 * Exposes an ArtPullToRefresh root through ViewBinding, and getRoot returns whatever the private
 * rootView field holds.
 */
package com.dallafen.novelmatthew.databinding;

import androidx.viewbinding.ViewBinding;

import com.dallafen.novelmatthew.smilerefresh.ArtPullToRefresh;

public final class FragmentDraraTorBinding implements ViewBinding {
  private ArtPullToRefresh rootView;

  @Override
  public ArtPullToRefresh getRoot() {
    return rootView;
  }
}
