/*
 * Binds the debug-information layout, holding a text input, a ScrollView and two labels under a
 * LinearLayout root. Callers get an instance from inflate or bind. bind looks up the four child
 * views in order and either constructs the binding with all of them or throws, naming the first
 * one not found.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;

public final class ActivityDebugInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText websiteEdit;

  /**
   * A nested ScrollView found by id, separate from the LinearLayout root that getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView pingText;

  @NonNull
  public final TextView submitText;

  private ActivityDebugInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText websiteEdit,
      @NonNull ScrollView scrollView, @NonNull TextView pingText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.websiteEdit = websiteEdit;
    this.scrollView = scrollView;
    this.pingText = pingText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the inflater build layout parameters for
    // that parent while still returning the root itself.
    View root = inflater.inflate(R.layout.activity_debug_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With only tv_submit absent, the first three lookups pass and id is R.id.tv_submit when the
    // block is left.
    missingId: {
      id = R.id.et_website;
      EditText websiteEdit = ViewBindings.findChildViewById(rootView, id);
      if (websiteEdit == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_ping;
      TextView pingText = ViewBindings.findChildViewById(rootView, id);
      if (pingText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      return new ActivityDebugInfoBinding((LinearLayout) rootView, websiteEdit, scrollView,
          pingText, submitText);
    }
    // For example, a missing tv_ping reports com.dallafen.novelmatthew:id/tv_ping.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
