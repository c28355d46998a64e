/*
 * Stores a RelativeLayout root view and returns it from getRoot to satisfy the ViewBinding
 * interface.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemLocalMp3ListBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
