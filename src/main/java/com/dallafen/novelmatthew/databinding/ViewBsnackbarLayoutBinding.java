/*
 * Implements ViewBinding for a snackbar layout whose root is the nested TSnackbar.SnackbarLayout
 * type, returned by getRoot from the rootLayout field.
 */
package com.dallafen.novelmatthew.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dallafen.novelmatthew.view.otherview.TSnackbar;

public final class ViewBsnackbarLayoutBinding implements ViewBinding {
  @NonNull
  private TSnackbar.SnackbarLayout rootLayout;

  @Override
  @NonNull
  public TSnackbar.SnackbarLayout getRoot() {
    return rootLayout;
  }
}
