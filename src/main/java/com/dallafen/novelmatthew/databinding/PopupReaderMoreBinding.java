/*
 * Implements ViewBinding for a layout rooted in a CardView, with getRoot handing back the
 * rootLayout field.
 */
package com.dallafen.novelmatthew.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class PopupReaderMoreBinding implements ViewBinding {
  @NonNull
  private CardView rootLayout;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootLayout;
  }
}
