/*
 * Wraps the comment-detail layout, whose only referenced view is its LinearLayout root; inflate
 * builds the tree and hands it to bind, which checks the argument and constructs the binding.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dallafen.novelmatthew.R;

public final class ActivityArtCommentdetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityArtCommentdetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtCommentdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtCommentdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_art_commentdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtCommentdetailBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so the only check is on the argument itself, and
    // a null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new ActivityArtCommentdetailBinding((LinearLayout) rootView);
  }
}
