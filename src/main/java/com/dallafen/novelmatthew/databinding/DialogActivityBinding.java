/*
 * Turns the dialog_activity layout into an object with one typed, non-null field for each view the
 * code needs. inflate builds the view tree, attaches it to a parent if asked, and passes the root
 * to bind. bind looks up each id in a fixed order and either builds the binding through the
 * private constructor or throws, naming the first id it could not find. Callers keep the returned
 * binding and reach the views through its fields and getRoot.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;

public final class DialogActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final View noticView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  /**
   * Private so that bind is the only way to get an instance, which is what lets every field be
   * marked non-null.
   */
  private DialogActivityBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull View noticView, @NonNull TextView tvCancel, @NonNull TextView tvMsg,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.line = line;
    this.noticView = noticView;
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root's layout params
    // from parent without adding it; the explicit addView below does the attaching, and bind runs
    // either way.
    View root = inflater.inflate(R.layout.dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup breaks out of the block, it still holds
    // the id that failed; if tv_msg is absent, line, notic_view and tv_cancel pass and the message
    // names tv_msg.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.notic_view;
      View noticView = ViewBindings.findChildViewById(rootView, id);
      if (noticView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new DialogActivityBinding((RelativeLayout) rootView, line, noticView, tvCancel, tvMsg,
          tvSubmit, tvTitle, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
