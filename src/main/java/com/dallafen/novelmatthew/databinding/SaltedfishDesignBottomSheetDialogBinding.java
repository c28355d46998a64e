/*
 * Implements ViewBinding for a bottom sheet dialog layout rooted in a FrameLayout, with getRoot
 * returning the rootLayout field.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SaltedfishDesignBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }
}
