/*
 * Holds a FrameLayout as the layout root and returns it through the ViewBinding getRoot contract.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class JingxuanFragmentBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
