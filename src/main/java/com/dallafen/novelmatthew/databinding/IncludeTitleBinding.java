/*
 * Holds a Toolbar as the layout root and returns it through the ViewBinding getRoot contract.
 */
package com.dallafen.novelmatthew.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class IncludeTitleBinding implements ViewBinding {
  private Toolbar rootView;

  @Override
  public Toolbar getRoot() {
    return rootView;
  }
}
