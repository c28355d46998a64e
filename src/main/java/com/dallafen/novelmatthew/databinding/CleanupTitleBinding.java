/*
 * View binding whose root is a TextView kept in a private field; getRoot returns that field.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CleanupTitleBinding implements ViewBinding {
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
