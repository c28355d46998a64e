/*
 * Hands back whatever RelativeLayout the rootView field holds, satisfying ViewBinding's single
 * getRoot method.
 */
package com.dallafen.novelmatthew.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogAppmsgDialogBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
