/*
 * Gives typed, non-null access to the fourteen child views of the activity_modifyuser layout plus
 * its LinearLayout root. inflate builds the layout unattached, optionally adds it to a parent, and
 * passes it to bind. bind finds each child by ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The private constructor runs only
 * after every lookup succeeds.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.otherview.CustomTextView;

public final class ActivityModifyuserBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so the layout root must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is filled from the matching R.id, for example ivUserImg from
   * R.id.iv_userImg, and is never null once constructed.
   */
  @NonNull
  public final ImageView ivRedCircle;

  @NonNull
  public final ImageView ivUserImg;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llBindPhone;

  @NonNull
  public final LinearLayout llCancelAccount;

  @NonNull
  public final LinearLayout llNick;

  @NonNull
  public final LinearLayout llUpdatePwd;

  @NonNull
  public final LinearLayout llUsername;

  @NonNull
  public final TextView tvBindInfo;

  /**
   * The view under R.id.tv_login_out must be a CustomTextView; the lookup result is cast on
   * assignment, and a different class throws ClassCastException.
   */
  @NonNull
  public final CustomTextView tvLoginOut;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as plain View, so whatever widget carries R.id.view_line is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; bind is the only caller, and it passes only views it has already checked for null.
   */
  private ActivityModifyuserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRedCircle,
      @NonNull ImageView ivUserImg, @NonNull LinearLayout llAvatar,
      @NonNull LinearLayout llBindPhone, @NonNull LinearLayout llCancelAccount,
      @NonNull LinearLayout llNick, @NonNull LinearLayout llUpdatePwd,
      @NonNull LinearLayout llUsername, @NonNull TextView tvBindInfo,
      @NonNull CustomTextView tvLoginOut, @NonNull TextView tvNick, @NonNull TextView tvPhone,
      @NonNull TextView tvUserName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivRedCircle = ivRedCircle;
    this.ivUserImg = ivUserImg;
    this.llAvatar = llAvatar;
    this.llBindPhone = llBindPhone;
    this.llCancelAccount = llCancelAccount;
    this.llNick = llNick;
    this.llUpdatePwd = llUpdatePwd;
    this.llUsername = llUsername;
    this.tvBindInfo = tvBindInfo;
    this.tvLoginOut = tvLoginOut;
    this.tvNick = tvNick;
    this.tvPhone = tvPhone;
    this.tvUserName = tvUserName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyuserBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; the optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_modifyuser, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyuserBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks follow this order, so if iv_red_circle and view_line were both absent, only
      // iv_red_circle would appear in the exception.
      id = R.id.iv_red_circle;
      ImageView ivRedCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivRedCircle == null) {
        break missingId;
      }

      id = R.id.iv_userImg;
      ImageView ivUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImg == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_bind_phone;
      LinearLayout llBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (llBindPhone == null) {
        break missingId;
      }

      id = R.id.ll_cancel_account;
      LinearLayout llCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (llCancelAccount == null) {
        break missingId;
      }

      id = R.id.ll_nick;
      LinearLayout llNick = ViewBindings.findChildViewById(rootView, id);
      if (llNick == null) {
        break missingId;
      }

      id = R.id.ll_update_pwd;
      LinearLayout llUpdatePwd = ViewBindings.findChildViewById(rootView, id);
      if (llUpdatePwd == null) {
        break missingId;
      }

      id = R.id.ll_username;
      LinearLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.tv_bind_info;
      TextView tvBindInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBindInfo == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      CustomTextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups return non-null.
      return new ActivityModifyuserBinding((LinearLayout) rootView, ivRedCircle, ivUserImg,
          llAvatar, llBindPhone, llCancelAccount, llNick, llUpdatePwd, llUsername, tvBindInfo,
          tvLoginOut, tvNick, tvPhone, tvUserName, viewLine);
    }
    // Resolves the int ID to its full resource name, so the exception text identifies the view,
    // for example ending in :id/tv_nick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
