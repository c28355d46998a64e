/*
 * Holds a RelativeLayout root field and returns it from getRoot, giving callers the concrete
 * layout type.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ListitemAdVerticalPicBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
