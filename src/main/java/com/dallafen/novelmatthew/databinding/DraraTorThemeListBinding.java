/*
 * View binding whose root is a LinearLayout kept in a private field; getRoot returns that field
 * unchanged.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DraraTorThemeListBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
