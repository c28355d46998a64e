/*
 * Implements ViewBinding by returning its LinearLayout rootView field from getRoot, declaring no
 * other views or methods.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityItemCatalogNewBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
