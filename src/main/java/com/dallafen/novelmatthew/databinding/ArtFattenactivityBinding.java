/*
 * Implements ViewBinding with nothing more than a LinearLayout root field returned by getRoot.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ArtFattenactivityBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
