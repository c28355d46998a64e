/*
 * Gives ViewBinding callers a FrameLayout root: getRoot hands back the private rootView field
 * unchanged, with no lookup.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MediationListitemAdSmallPicBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
