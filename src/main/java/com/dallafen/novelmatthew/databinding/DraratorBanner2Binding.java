/*
 * View binding whose root is a RelativeLayout kept in a private field; getRoot hands back that
 * same field.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DraratorBanner2Binding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
