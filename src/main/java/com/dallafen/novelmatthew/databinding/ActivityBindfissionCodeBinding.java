/*
 * Binds the layout with a code input, a description label and an exchange control of the app's
 * CommonShapeButton type, all under a LinearLayout root. inflate builds the tree and delegates to
 * bind, which finds the three views by id in order. bind then constructs the binding, or throws
 * naming the first view it cannot find.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.otherview.CommonShapeButton;

public final class ActivityBindfissionCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView descText;

  /**
   * Typed as CommonShapeButton, so the tv_exchange element in this layout must be of that class;
   * ActivityExchangeCodeBinding binds the same id as a plain TextView.
   */
  @NonNull
  public final CommonShapeButton exchangeButton;

  private ActivityBindfissionCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEdit,
      @NonNull TextView descText, @NonNull CommonShapeButton exchangeButton) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.descText = descText;
    this.exchangeButton = exchangeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindfissionCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindfissionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout's own root. If attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_bindfission_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindfissionCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_code;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      CommonShapeButton exchangeButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButton == null) {
        break missingId;
      }

      return new ActivityBindfissionCodeBinding((LinearLayout) rootView, codeEdit, descText,
          exchangeButton);
    }
    // For example, a layout without et_code makes getResourceName return
    // com.dallafen.novelmatthew:id/et_code, giving the message Missing required view with ID:
    // com.dallafen.novelmatthew:id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
