/*
 * Implements ViewBinding, with getRoot handing back the LinearLayout stored in its single private
 * field.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBaseFissionBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
