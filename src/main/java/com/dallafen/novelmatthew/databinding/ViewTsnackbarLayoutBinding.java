/*
 * Implements ViewBinding with a TSnackbar.SnackbarLayout root, so getRoot returns that nested
 * layout type rather than a plain View.
 */
package com.dallafen.novelmatthew.databinding;

import androidx.viewbinding.ViewBinding;

import com.dallafen.novelmatthew.view.otherview.TSnackbar;

public final class ViewTsnackbarLayoutBinding implements ViewBinding {
  private TSnackbar.SnackbarLayout rootView;

  @Override
  public TSnackbar.SnackbarLayout getRoot() {
    return rootView;
  }
}
