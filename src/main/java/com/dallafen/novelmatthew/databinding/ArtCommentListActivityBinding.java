/*
 * Binds the art_comment_list_activity layout's app bar and toolbar to typed fields under a
 * FrameLayout root. inflate builds the tree and passes it to bind, which looks up both children by
 * id, throws naming the first absent one, and otherwise builds the binding through the private
 * constructor.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dallafen.novelmatthew.R;

public final class ArtCommentListActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after both views have been found.
   */
  private ArtCommentListActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtCommentListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtCommentListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root manually when attachToParent is true; that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.art_comment_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtCommentListActivityBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported in the exception.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The toolbar must carry the id toolbars; a Toolbar under any other id makes bind throw.
      id = R.id.toolbars;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a FrameLayout, or it raises a
      // ClassCastException.
      return new ArtCommentListActivityBinding((FrameLayout) rootView, appBarLayout, toolbar);
    }
    // Runs only after a break, when id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
