/*
 * Holds an ArtPullToRefresh as the root view and exposes it through getRoot; no inflate or bind
 * factory is defined here.
 */
package com.dallafen.novelmatthew.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dallafen.novelmatthew.smilerefresh.ArtPullToRefresh;

public final class ActivityMallsBinding implements ViewBinding {
  private ArtPullToRefresh rootView;

  @Override
  @NonNull
  public ArtPullToRefresh getRoot() {
    return rootView;
  }
}
