/*
 * Binds the exchange_record_activity layout, whose root is a LinearLayout, to eight typed view
 * fields. inflate produces the view tree, and bind resolves the ids in field order, stopping at
 * the first one that is absent and throwing with its resource name. Only when all eight are found
 * does it construct the binding. After that the fields never change, so one binding stays tied to
 * one view tree.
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

public final class ExchangeRecordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLly;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final RelativeLayout emptyRly;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final RelativeLayout myspRlBottom;

  @NonNull
  public final LinearLayout myspRlTop;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvEmptyMsg;

  /**
   * Private; bind calls it only once every lookup has returned a view, so none of the arguments
   * can be null.
   */
  private ExchangeRecordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLly, @NonNull ImageView emptyIv,
      @NonNull RelativeLayout emptyRly, @NonNull LinearLayout llData,
      @NonNull RelativeLayout myspRlBottom, @NonNull LinearLayout myspRlTop, @NonNull TextView tvAll,
      @NonNull TextView tvEmptyMsg) {
    this.rootView = rootView;
    this.contentLly = contentLly;
    this.emptyIv = emptyIv;
    this.emptyRly = emptyRly;
    this.llData = llData;
    this.myspRlBottom = myspRlBottom;
    this.myspRlTop = myspRlTop;
    this.tvAll = tvAll;
    this.tvEmptyMsg = tvEmptyMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent's layout params but not attached; the addView below attaches
    // it when attachToParent is true.
    View root = inflater.inflate(R.layout.exchange_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeRecordActivityBinding bind(@NonNull View rootView) {
    // On leaving the labelled block, id is the id that was not found; with empty_rly missing,
    // content_lly and empty_iv pass and the message names empty_rly.
    int id;
    missingId: {
      id = R.id.content_lly;
      LinearLayout contentLly = ViewBindings.findChildViewById(rootView, id);
      if (contentLly == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_rly;
      RelativeLayout emptyRly = ViewBindings.findChildViewById(rootView, id);
      if (emptyRly == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.mysp_rl_bottom;
      RelativeLayout myspRlBottom = ViewBindings.findChildViewById(rootView, id);
      if (myspRlBottom == null) {
        break missingId;
      }

      id = R.id.mysp_rl_top;
      LinearLayout myspRlTop = ViewBindings.findChildViewById(rootView, id);
      if (myspRlTop == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg;
      TextView tvEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, because the child search only covers views below
      // the root.
      return new ExchangeRecordActivityBinding((LinearLayout) rootView, contentLly, emptyIv,
          emptyRly, llData, myspRlBottom, myspRlTop, tvAll, tvEmptyMsg);
    }
    // Reached only through a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
