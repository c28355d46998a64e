/*
 * Gives typed, non-null access to twenty-one child views of the activity_reg layout and to its
 * ScrollView root. The inflate overloads build the layout without attaching it, add it to a parent
 * only when asked, and pass the root to bind. bind looks up each child by ID in a fixed order,
 * breaks out at the first null and throws a NullPointerException carrying that view's resource
 * name. The private constructor only ever receives a full set of found views.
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
 * No public constructor exists; callers get an instance from inflate or bind.
 */
public final class ActivityRegBinding implements ViewBinding {
  /**
   * Set from a cast in bind, so the layout root has to be a ScrollView or bind throws
   * ClassCastException after all lookups pass.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field comes from the R.id of matching name, for example etSmsCode from
   * R.id.et_smsCode, and is non-null in every constructed instance.
   */
  @NonNull
  public final CheckBox checkboxPrivate;

  /**
   * Must be a CustomTextView in the layout; the generic lookup is cast on assignment, and a
   * different class throws ClassCastException.
   */
  @NonNull
  public final CustomTextView cusInfo;

  @NonNull
  public final EditText etEmailUsername;

  @NonNull
  public final EditText etInvitationCode;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivExitreg;

  @NonNull
  public final LinearLayout llEmailUsername;

  @NonNull
  public final LinearLayout llPhoneUsername;

  /**
   * Looked up by R.id.ll_root as a child of the bound view, so it is a separate object from
   * rootView, which is the ScrollView itself.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final LinearLayout llValicode;

  @NonNull
  public final TextView tvChangeRegMode;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvReg;

  @NonNull
  public final TextView tvUseragree;

  /**
   * viewCodeline and viewLineInvli are typed as plain View, so any widget under those IDs passes
   * without a cast error.
   */
  @NonNull
  public final View viewCodeline;

  @NonNull
  public final View viewLineInvli;

  /**
   * Private; bind calls it only once every lookup has returned non-null.
   */
  private ActivityRegBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkboxPrivate, @NonNull CustomTextView cusInfo,
      @NonNull EditText etEmailUsername, @NonNull EditText etInvitationCode,
      @NonNull EditText etPwd, @NonNull EditText etSmsCode, @NonNull EditText etUsername,
      @NonNull ImageView ivExitreg, @NonNull LinearLayout llEmailUsername,
      @NonNull LinearLayout llPhoneUsername, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llTip, @NonNull LinearLayout llValicode,
      @NonNull TextView tvChangeRegMode, @NonNull TextView tvCountryCode,
      @NonNull TextView tvGetCode, @NonNull TextView tvPrivacy, @NonNull TextView tvReg,
      @NonNull TextView tvUseragree, @NonNull View viewCodeline, @NonNull View viewLineInvli) {
    this.rootView = rootView;
    this.checkboxPrivate = checkboxPrivate;
    this.cusInfo = cusInfo;
    this.etEmailUsername = etEmailUsername;
    this.etInvitationCode = etInvitationCode;
    this.etPwd = etPwd;
    this.etSmsCode = etSmsCode;
    this.etUsername = etUsername;
    this.ivExitreg = ivExitreg;
    this.llEmailUsername = llEmailUsername;
    this.llPhoneUsername = llPhoneUsername;
    this.llRoot = llRoot;
    this.llTip = llTip;
    this.llValicode = llValicode;
    this.tvChangeRegMode = tvChangeRegMode;
    this.tvCountryCode = tvCountryCode;
    this.tvGetCode = tvGetCode;
    this.tvPrivacy = tvPrivacy;
    this.tvReg = tvReg;
    this.tvUseragree = tvUseragree;
    this.viewCodeline = viewCodeline;
    this.viewLineInvli = viewLineInvli;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the parent only provides layout params here; adding to it is done
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_reg, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere, that has all twenty-one IDs and a
   * ScrollView root.
   */
  @NonNull
  public static ActivityRegBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this order, so with both et_smsCode and view_line_invli missing, the
      // exception names only et_smsCode.
      id = R.id.checkbox_private;
      CheckBox checkboxPrivate = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivate == null) {
        break missingId;
      }

      id = R.id.cus_info;
      CustomTextView cusInfo = ViewBindings.findChildViewById(rootView, id);
      if (cusInfo == null) {
        break missingId;
      }

      id = R.id.et_email_username;
      EditText etEmailUsername = ViewBindings.findChildViewById(rootView, id);
      if (etEmailUsername == null) {
        break missingId;
      }

      id = R.id.et_invitation_code;
      EditText etInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (etInvitationCode == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_smsCode;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_exitreg;
      ImageView ivExitreg = ViewBindings.findChildViewById(rootView, id);
      if (ivExitreg == null) {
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

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.ll_valicode;
      LinearLayout llValicode = ViewBindings.findChildViewById(rootView, id);
      if (llValicode == null) {
        break missingId;
      }

      id = R.id.tv_change_reg_mode;
      TextView tvChangeRegMode = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRegMode == null) {
        break missingId;
      }

      id = R.id.tv_countryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_getCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_reg;
      TextView tvReg = ViewBindings.findChildViewById(rootView, id);
      if (tvReg == null) {
        break missingId;
      }

      id = R.id.tv_useragree;
      TextView tvUseragree = ViewBindings.findChildViewById(rootView, id);
      if (tvUseragree == null) {
        break missingId;
      }

      id = R.id.view_codeline;
      View viewCodeline = ViewBindings.findChildViewById(rootView, id);
      if (viewCodeline == null) {
        break missingId;
      }

      id = R.id.view_line_invli;
      View viewLineInvli = ViewBindings.findChildViewById(rootView, id);
      if (viewLineInvli == null) {
        break missingId;
      }

      // Reached only when none of the lookups broke out of the block.
      return new ActivityRegBinding((ScrollView) rootView, checkboxPrivate, cusInfo,
          etEmailUsername, etInvitationCode, etPwd, etSmsCode, etUsername, ivExitreg,
          llEmailUsername, llPhoneUsername, llRoot, llTip, llValicode, tvChangeRegMode,
          tvCountryCode, tvGetCode, tvPrivacy, tvReg, tvUseragree, viewCodeline, viewLineInvli);
    }
    // getResourceName gives the full package:type/entry name, so the message ends with something
    // like :id/tv_getCode instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
