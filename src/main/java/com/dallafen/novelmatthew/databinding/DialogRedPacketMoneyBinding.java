/*
 * Gives ViewBinding its root view by returning the FrameLayout held in the rootView field.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogRedPacketMoneyBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
