/*
 * Gives ViewBinding callers a RelativeLayout root: getRoot returns the private rootView field as
 * stored, performing no view lookup.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MediationListitemAdTitleCreativeBtnLayoutBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
