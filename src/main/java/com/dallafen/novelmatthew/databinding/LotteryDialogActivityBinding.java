/*
 * Gives typed access to the views of the lottery_dialog_activity layout. inflate builds the view
 * tree from that layout, optionally attaches it to a parent, and hands the root to bind. bind
 * looks up seven required children by id and, only if all are present, stores them with the
 * RelativeLayout root in final fields; otherwise it throws. Once constructed, the binding's
 * references never change.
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

public final class LotteryDialogActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout againLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView knowsText;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView consumeText;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LotteryDialogActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView iconView,
      @NonNull LinearLayout againLayout, @NonNull RelativeLayout topLayout,
      @NonNull TextView knowsText, @NonNull TextView msgText, @NonNull TextView consumeText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.iconView = iconView;
    this.againLayout = againLayout;
    this.topLayout = topLayout;
    this.knowsText = knowsText;
    this.msgText = msgText;
    this.consumeText = consumeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand, so the inflated layout
    // itself is what gets bound; parent still supplies layout parameters. Passing true with a null
    // parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.lottery_dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order and stores each id before its lookup, so the first missing
   * child is the one reported. For example, if iv_close and iv_icon exist but ll_agagin does not,
   * the block breaks with id equal to R.id.ll_agagin and the remaining four lookups are skipped.
   */
  @NonNull
  public static LotteryDialogActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ll_agagin;
      LinearLayout againLayout = ViewBindings.findChildViewById(rootView, id);
      if (againLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_knows;
      TextView knowsText = ViewBindings.findChildViewById(rootView, id);
      if (knowsText == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.tv_xiaohao;
      TextView consumeText = ViewBindings.findChildViewById(rootView, id);
      if (consumeText == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new LotteryDialogActivityBinding((RelativeLayout) rootView, closeIcon, iconView,
          againLayout, topLayout, knowsText, msgText, consumeText);
    }
    // Reached only by a break; getResourceName turns the stored numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
