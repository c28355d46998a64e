/*
 * Binds the code-exchange layout: an EditText for the code, a description label and a text view
 * for the exchange action, under a LinearLayout root. inflate passes the new tree to bind, which
 * finds the three views by id and builds the binding only when all three exist.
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

public final class ActivityExchangeCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView descText;

  /**
   * A plain TextView here, whereas ActivityBindfissionCodeBinding binds the same id tv_exchange as
   * a CommonShapeButton; each binding expects the class its own layout declares.
   */
  @NonNull
  public final TextView exchangeText;

  private ActivityExchangeCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEdit,
      @NonNull TextView descText, @NonNull TextView exchangeText) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.descText = descText;
    this.exchangeText = exchangeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_exchange_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Uses the same three ids as ActivityBindfissionCodeBinding, in the same order: et_code,
    // tv_desc, tv_exchange.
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
      TextView exchangeText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all lookups have
      // passed.
      return new ActivityExchangeCodeBinding((LinearLayout) rootView, codeEdit, descText,
          exchangeText);
    }
    // For example, a missing et_code reports com.dallafen.novelmatthew:id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
