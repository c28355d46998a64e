/*
 * Implements ViewBinding by returning the FrameLayout held in rootView as this binding's root.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewHeadMallsLoginBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
