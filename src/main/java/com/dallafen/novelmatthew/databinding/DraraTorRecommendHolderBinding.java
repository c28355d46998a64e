/*
 * Implements ViewBinding with nothing more than a RelativeLayout root field returned by getRoot.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DraraTorRecommendHolderBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
