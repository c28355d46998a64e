/*
 * Implements ViewBinding for a tag layout whose root is a single TextView, returned by getRoot.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TagTvBinding implements ViewBinding {
  @NonNull
  private TextView rootLayout;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootLayout;
  }
}
