/*
 * Binds the invali_user_activity layout to typed fields. Either inflate overload builds the tree
 * from that layout and passes it to bind, which looks up seven required children. It returns them
 * with the LinearLayout root in an immutable binding. bind can also be called directly on a view
 * inflated elsewhere. A missing child stops binding with a NullPointerException that names that
 * view's resource.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;

public final class InvaliUserActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final TextView yqText;

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null.
   */
  private InvaliUserActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView emptyImage,
      @NonNull RelativeLayout emptyLayout, @NonNull LinearLayout dataLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView emptyMessage,
      @NonNull TextView yqText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.dataLayout = dataLayout;
    this.bottomLayout = bottomLayout;
    this.emptyMessage = emptyMessage;
    this.yqText = yqText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvaliUserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless, unattached inflate; the caller adds the root to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvaliUserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView below does the attaching, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.invali_user_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvaliUserActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The checks run in field order, starting from content_lly, so when several children are
    // absent only the first one is reported.
    missingId: {
      id = R.id.content_lly;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_rly;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.mysp_rl_bottom;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.tv_yq;
      TextView yqText = ViewBindings.findChildViewById(rootView, id);
      if (yqText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the layout's root element
      // to be a LinearLayout.
      return new InvaliUserActivityBinding((LinearLayout) rootView, contentLayout, emptyImage,
          emptyLayout, dataLayout, bottomLayout, emptyMessage, yqText);
    }
    // getResourceName turns the saved int id into its package-qualified name. A missing tv_yq
    // after six successful lookups yields a message ending in id/tv_yq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
