/*
 * Implements ViewBinding by returning the plain View in rootView as its root.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewReaderMenuLocktimeBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
