/*
 * Holds a LinearLayout root field and returns it from getRoot, giving callers the concrete layout
 * type.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutShelfCategoryBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
