/*
 * Gives typed, non-null access to the views of the activity_login layout. The inflate overloads
 * build that layout without attaching it, add it to the parent only on request, and then hand the
 * root to bind. bind looks up sixteen children by ID in a fixed order, stops at the first that is
 * absent and throws a NullPointerException naming it. Only when all sixteen are found does it call
 * the private constructor, so every instance has all fields set.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.otherview.CustomTextView;

/**
 * Instances come only from bind, reached directly or through inflate, because the constructor is
 * private.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout root, which bind casts to ScrollView; a root of any other type makes bind fail with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field holds the child found under the matching R.id, for example
   * etEmailUsername from R.id.et_email_username, and is never null once the binding exists.
   */
  @NonNull
  public final CheckBox checkboxPrivate;

  @NonNull
  public final EditText etEmailUsername;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivExitLogin;

  @NonNull
  public final ImageView ivFindPwd;

  @NonNull
  public final ImageView ivReg;

  @NonNull
  public final LinearLayout llEmailUsername;

  @NonNull
  public final LinearLayout llPhoneUsername;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView tvChangeLoginMode;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUseragree;

  /**
   * Typed as CustomTextView, so the view under R.id.tv_welcome must be that class or a subclass;
   * the generic lookup result is cast on assignment, and a mismatch throws ClassCastException.
   */
  @NonNull
  public final CustomTextView tvWelcome;

  private ActivityLoginBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkboxPrivate, @NonNull EditText etEmailUsername,
      @NonNull EditText etPwd, @NonNull EditText etUsername, @NonNull ImageView ivExitLogin,
      @NonNull ImageView ivFindPwd, @NonNull ImageView ivReg,
      @NonNull LinearLayout llEmailUsername, @NonNull LinearLayout llPhoneUsername,
      @NonNull LinearLayout llTip, @NonNull TextView tvChangeLoginMode,
      @NonNull TextView tvCountryCode, @NonNull TextView tvLogin, @NonNull TextView tvPrivacy,
      @NonNull TextView tvUseragree, @NonNull CustomTextView tvWelcome) {
    this.rootView = rootView;
    this.checkboxPrivate = checkboxPrivate;
    this.etEmailUsername = etEmailUsername;
    this.etPwd = etPwd;
    this.etUsername = etUsername;
    this.ivExitLogin = ivExitLogin;
    this.ivFindPwd = ivFindPwd;
    this.ivReg = ivReg;
    this.llEmailUsername = llEmailUsername;
    this.llPhoneUsername = llPhoneUsername;
    this.llTip = llTip;
    this.tvChangeLoginMode = tvChangeLoginMode;
    this.tvCountryCode = tvCountryCode;
    this.tvLogin = tvLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvUseragree = tvUseragree;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and no layout params are
   * generated for it from a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build layout params
    // for the root from the parent without adding it; the add, when wanted, is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as it contains every required ID and its
   * root is a ScrollView.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first, here
      // checkbox_private, is reported.
      id = R.id.checkbox_private;
      CheckBox checkboxPrivate = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivate == null) {
        break missingId;
      }

      id = R.id.et_email_username;
      EditText etEmailUsername = ViewBindings.findChildViewById(rootView, id);
      if (etEmailUsername == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_exitLogin;
      ImageView ivExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivExitLogin == null) {
        break missingId;
      }

      id = R.id.iv_find_pwd;
      ImageView ivFindPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivFindPwd == null) {
        break missingId;
      }

      id = R.id.iv_reg;
      ImageView ivReg = ViewBindings.findChildViewById(rootView, id);
      if (ivReg == null) {
        break missingId;
      }

      id = R.id.ll_email_username;
      LinearLayout llEmailUsername = ViewBindings.findChildViewById(rootView, id);
      if (llEmailUsername == null) {
        break missingId;
      }

      id = R.id.ll_phone_username;
      LinearLayout llPhoneUsername = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneUsername == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.tv_change_login_mode;
      TextView tvChangeLoginMode = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLoginMode == null) {
        break missingId;
      }

      id = R.id.tv_countryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_useragree;
      TextView tvUseragree = ViewBindings.findChildViewById(rootView, id);
      if (tvUseragree == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      CustomTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed.
      return new ActivityLoginBinding((ScrollView) rootView, checkboxPrivate,
          etEmailUsername, etPwd, etUsername, ivExitLogin, ivFindPwd, ivReg, llEmailUsername,
          llPhoneUsername, llTip, tvChangeLoginMode, tvCountryCode, tvLogin, tvPrivacy, tvUseragree,
          tvWelcome);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // ends with something like :id/et_pwd rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
