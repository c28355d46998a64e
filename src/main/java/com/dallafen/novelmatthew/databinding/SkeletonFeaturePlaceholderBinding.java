/*
 * Implements ViewBinding for a placeholder layout rooted in a ConstraintLayout, with getRoot
 * returning the rootLayout field.
 */
package com.dallafen.novelmatthew.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SkeletonFeaturePlaceholderBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
