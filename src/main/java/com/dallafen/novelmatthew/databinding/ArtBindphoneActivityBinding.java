/*
 * Binds the views of the art_bindphone_activity layout to typed fields so callers can reach them
 * without repeated id lookups. Callers get an instance from inflate, which builds the view tree
 * and hands it to bind, or call bind directly on a tree that is already inflated. bind resolves
 * every required child by id before it calls the private constructor, so each public field holds a
 * view that was found.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ArtBindphoneActivityBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the passed view to ScrollView, so a layout with a
   * different top element fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomTextView cusInfo;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivExitreg;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvReg;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private ArtBindphoneActivityBinding(@NonNull ScrollView rootView, @NonNull CustomTextView cusInfo,
      @NonNull EditText etSmsCode, @NonNull EditText etUsername, @NonNull ImageView ivExitreg,
      @NonNull LinearLayout llRoot, @NonNull TextView tvCountryCode, @NonNull TextView tvGetCode,
      @NonNull TextView tvReg) {
    this.rootView = rootView;
    this.cusInfo = cusInfo;
    this.etSmsCode = etSmsCode;
    this.etUsername = etUsername;
    this.ivExitreg = ivExitreg;
    this.llRoot = llRoot;
    this.tvCountryCode = tvCountryCode;
    this.tvGetCode = tvGetCode;
    this.tvReg = tvReg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so nothing is attached and the root gets no container-specific layout
   * parameters.
   */
  @NonNull
  public static ArtBindphoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and adds the root by hand, so the returned binding wraps the layout
   * root and not the parent; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ArtBindphoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.art_bindphone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtBindphoneActivityBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported in the exception.
    int id;
    // Each step stores its id before the lookup, and break leaves that value in place; if
    // et_username is absent, cus_info and et_smsCode pass and id ends as R.id.et_username.
    missingId: {
      id = R.id.cus_info;
      CustomTextView cusInfo = ViewBindings.findChildViewById(rootView, id);
      if (cusInfo == null) {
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

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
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

      id = R.id.tv_reg;
      TextView tvReg = ViewBindings.findChildViewById(rootView, id);
      if (tvReg == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new ArtBindphoneActivityBinding((ScrollView) rootView, cusInfo, etSmsCode, etUsername,
          ivExitreg, llRoot, tvCountryCode, tvGetCode, tvReg);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
