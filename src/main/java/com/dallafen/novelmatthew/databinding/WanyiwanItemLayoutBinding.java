/*
 * Implements ViewBinding by returning the LinearLayout held in rootView as this binding's root.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class WanyiwanItemLayoutBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
