/*
 * Returns the LinearLayout held in the rootView field through getRoot, as ViewBinding asks.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DlgDislikeCustomBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
