/*
 * Stores an AppCompatCheckedTextView as the whole layout's root view and returns it from getRoot
 * to satisfy ViewBinding.
 */
package com.dallafen.novelmatthew.databinding;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemSimpleTextMultichoiceBinding implements ViewBinding {
  private AppCompatCheckedTextView rootView;

  @Override
  public AppCompatCheckedTextView getRoot() {
    return rootView;
  }
}
