/*
 * Wraps a LinearLayout root and its one required TextView child; bind looks the child up by
 * R.id.text and builds the binding only when it is found.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;

public final class LayoutEmptyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private LayoutEmptyCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches the views below rootView for R.id.text; if none is found, it leaves the labeled block
   * and throws NullPointerException naming that resource. A root that is not a LinearLayout fails
   * the cast with ClassCastException.
   */
  @NonNull
  public static LayoutEmptyCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutEmptyCommentBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
