/*
 * Implements ViewBinding for an activity layout rooted in a ScrollView, with getRoot returning the
 * rootLayout field.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RequestAddBookActivityBinding implements ViewBinding {
  @NonNull
  private ScrollView rootLayout;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootLayout;
  }
}
