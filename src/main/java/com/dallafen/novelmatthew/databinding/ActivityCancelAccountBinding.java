/*
 * Binds the account-cancellation form, whose root is a ScrollView rather than a LinearLayout, so
 * getRoot and the cast in bind use ScrollView. It holds three EditText inputs, four LinearLayout
 * containers and three labels. Both inflate overloads route through bind, which looks up the ten
 * views by id in a fixed order and builds the binding only when every one is present; otherwise it
 * throws, naming the first missing id.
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

public final class ActivityCancelAccountBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; the ScrollView type is fixed by the cast in
   * bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText emailUsernameEdit;

  @NonNull
  public final EditText smsCodeEdit;

  @NonNull
  public final EditText usernameEdit;

  @NonNull
  public final LinearLayout emailUsernameLayout;

  @NonNull
  public final LinearLayout phoneUsernameLayout;

  /**
   * Not the binding root: this LinearLayout is looked up by the ll_root id under the ScrollView
   * root, and getRoot returns the ScrollView instead.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final TextView regText;

  private ActivityCancelAccountBinding(@NonNull ScrollView rootView,
      @NonNull EditText emailUsernameEdit, @NonNull EditText smsCodeEdit,
      @NonNull EditText usernameEdit, @NonNull LinearLayout emailUsernameLayout,
      @NonNull LinearLayout phoneUsernameLayout, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout tipLayout, @NonNull TextView countryCodeText,
      @NonNull TextView getCodeText, @NonNull TextView regText) {
    this.rootView = rootView;
    this.emailUsernameEdit = emailUsernameEdit;
    this.smsCodeEdit = smsCodeEdit;
    this.usernameEdit = usernameEdit;
    this.emailUsernameLayout = emailUsernameLayout;
    this.phoneUsernameLayout = phoneUsernameLayout;
    this.rootLayout = rootLayout;
    this.tipLayout = tipLayout;
    this.countryCodeText = countryCodeText;
    this.getCodeText = getCodeText;
    this.regText = regText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated ScrollView. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ten lookups below follow the field order. If both et_email_username and tv_reg are
    // missing, id is still R.id.et_email_username at the break, so only that one is named.
    missingId: {
      id = R.id.et_email_username;
      EditText emailUsernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailUsernameEdit == null) {
        break missingId;
      }

      id = R.id.et_smsCode;
      EditText smsCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeEdit == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText usernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (usernameEdit == null) {
        break missingId;
      }

      id = R.id.ll_email_username;
      LinearLayout emailUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailUsernameLayout == null) {
        break missingId;
      }

      id = R.id.ll_phone_username;
      LinearLayout phoneUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneUsernameLayout == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tv_countryCode;
      TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.tv_getCode;
      TextView getCodeText = ViewBindings.findChildViewById(rootView, id);
      if (getCodeText == null) {
        break missingId;
      }

      id = R.id.tv_reg;
      TextView regText = ViewBindings.findChildViewById(rootView, id);
      if (regText == null) {
        break missingId;
      }

      // A layout whose top element is not a ScrollView throws ClassCastException here, after all
      // ten lookups have succeeded.
      return new ActivityCancelAccountBinding((ScrollView) rootView, emailUsernameEdit, smsCodeEdit,
          usernameEdit, emailUsernameLayout, phoneUsernameLayout, rootLayout, tipLayout,
          countryCodeText, getCodeText, regText);
    }
    // For example, a missing tv_reg reports com.dallafen.novelmatthew:id/tv_reg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
