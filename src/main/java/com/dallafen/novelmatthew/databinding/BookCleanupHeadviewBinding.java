/*
 * View binding whose root is the custom BookCleanupfilterView, kept in a private field; getRoot
 * returns that field unchanged.
 */
package com.dallafen.novelmatthew.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dallafen.novelmatthew.view.otherview.BookCleanupfilterView;

public final class BookCleanupHeadviewBinding implements ViewBinding {
  private BookCleanupfilterView rootView;

  @Override
  @NonNull
  public BookCleanupfilterView getRoot() {
    return rootView;
  }
}
