/*
 * Implements ViewBinding with only a NestedScrollView root field, which getRoot returns as stored.
 */
package com.dallafen.novelmatthew.databinding;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class BaiduTtsVoicerfragmentBinding implements ViewBinding {
  private NestedScrollView rootView;

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
