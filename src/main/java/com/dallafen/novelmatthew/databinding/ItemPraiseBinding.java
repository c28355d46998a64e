/*
 * Stores an ImageView as the root view and returns it from getRoot for ViewBinding.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemPraiseBinding implements ViewBinding {
  private ImageView rootView;

  @Override
  public ImageView getRoot() {
    return rootView;
  }
}
