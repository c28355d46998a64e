/*
 * View binding whose root is a ConstraintLayout kept in a private field; getRoot hands back that
 * same field unchanged.
 */
package com.dallafen.novelmatthew.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CoverFragmentBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
