/*
 * View binding whose root is a FrameLayout kept in a private field; getRoot returns that field
 * unchanged.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommentDialogLayoutBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
