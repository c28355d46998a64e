/*
 * Holds a FrameLayout root field and returns it from getRoot, giving callers the concrete layout
 * type.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class MediationListitemAdLargeVideoBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
