/*
 * Exposes a LinearLayout root through ViewBinding, and getRoot returns whatever the private
 * rootView field holds.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentListViewBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
