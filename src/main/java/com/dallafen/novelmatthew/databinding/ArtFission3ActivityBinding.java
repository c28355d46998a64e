/*
 * Binds the art_fission3_activity layout, whose top element is a pull-to-refresh container, to
 * fifteen typed child fields. inflate builds the tree and passes it to bind, which looks up each
 * required child by id in a fixed order and breaks out on the first miss so the exception names
 * that id. The refresh field is taken from the root itself rather than found by lookup, so it and
 * the value returned by getRoot are the same object.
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
import com.dallafen.novelmatthew.smilerefresh.ArtPullToRefresh;
import com.dallafen.novelmatthew.view.numbertextview.NumberRunningTextView;
import com.dallafen.novelmatthew.view.otherview.CommonShapeButton;

public final class ArtFission3ActivityBinding implements ViewBinding {
  /**
   * Holds the same instance as refresh; bind casts the passed view to ArtPullToRefresh for both.
   */
  @NonNull
  private final ArtPullToRefresh rootView;

  @NonNull
  public final CommonShapeButton btnNowPromote;

  @NonNull
  public final RelativeLayout coinLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout piLinearLayout;

  @NonNull
  public final RelativeLayout rlCash;

  @NonNull
  public final RelativeLayout rlEarnRecord;

  @NonNull
  public final RelativeLayout rlGoldExchange;

  @NonNull
  public final RelativeLayout rlPromote;

  @NonNull
  public final RelativeLayout rlVip;

  /**
   * Not found by id: bind assigns the root here, so this is the root view.
   */
  @NonNull
  public final ArtPullToRefresh refresh;

  @NonNull
  public final TextView tipHelp;

  @NonNull
  public final ImageView tipHelpIcon;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tvCoin;

  /**
   * Its declared type is NumberRunningTextView, so a plain TextView under tv_money fails the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final NumberRunningTextView tvMoney;

  /**
   * Private, so each argument has already passed the null checks in bind.
   */
  private ArtFission3ActivityBinding(@NonNull ArtPullToRefresh rootView,
      @NonNull CommonShapeButton btnNowPromote, @NonNull RelativeLayout coinLayout,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout piLinearLayout,
      @NonNull RelativeLayout rlCash, @NonNull RelativeLayout rlEarnRecord,
      @NonNull RelativeLayout rlGoldExchange, @NonNull RelativeLayout rlPromote,
      @NonNull RelativeLayout rlVip, @NonNull ArtPullToRefresh refresh, @NonNull TextView tipHelp,
      @NonNull ImageView tipHelpIcon, @NonNull TextView tipText, @NonNull TextView tvCoin,
      @NonNull NumberRunningTextView tvMoney) {
    this.rootView = rootView;
    this.btnNowPromote = btnNowPromote;
    this.coinLayout = coinLayout;
    this.linearLayout = linearLayout;
    this.piLinearLayout = piLinearLayout;
    this.rlCash = rlCash;
    this.rlEarnRecord = rlEarnRecord;
    this.rlGoldExchange = rlGoldExchange;
    this.rlPromote = rlPromote;
    this.rlVip = rlVip;
    this.refresh = refresh;
    this.tipHelp = tipHelp;
    this.tipHelpIcon = tipHelpIcon;
    this.tipText = tipText;
    this.tvCoin = tvCoin;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public ArtPullToRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtFission3ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtFission3ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand afterwards, so the binding wraps the
    // layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.art_fission3_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtFission3ActivityBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported in the exception.
    int id;
    // Each id is written before its lookup, so a break leaves it naming the failed view; if
    // rl_cash is missing, the four earlier checks pass and id ends as R.id.rl_cash.
    missingId: {
      id = R.id.btn_now_promote;
      // The generic lookup result is converted to the declared type, so a view of another class
      // under btn_now_promote throws a ClassCastException here rather than returning null.
      CommonShapeButton btnNowPromote = ViewBindings.findChildViewById(rootView, id);
      if (btnNowPromote == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      RelativeLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      // The id ll is stored in the field linearLayout, and ll_pi in piLinearLayout.
      id = R.id.ll;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_pi;
      LinearLayout piLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (piLinearLayout == null) {
        break missingId;
      }

      id = R.id.rl_cash;
      RelativeLayout rlCash = ViewBindings.findChildViewById(rootView, id);
      if (rlCash == null) {
        break missingId;
      }

      id = R.id.rl_earn_record;
      RelativeLayout rlEarnRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlEarnRecord == null) {
        break missingId;
      }

      id = R.id.rl_gold_exchange;
      RelativeLayout rlGoldExchange = ViewBindings.findChildViewById(rootView, id);
      if (rlGoldExchange == null) {
        break missingId;
      }

      id = R.id.rl_promote;
      RelativeLayout rlPromote = ViewBindings.findChildViewById(rootView, id);
      if (rlPromote == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      // The lookup helper searches only beneath the root, so the root is cast instead; this cast
      // runs before the tip and tv lookups, so a wrong root type throws before their ids are
      // checked.
      ArtPullToRefresh refresh = (ArtPullToRefresh) rootView;

      id = R.id.tip_help;
      TextView tipHelp = ViewBindings.findChildViewById(rootView, id);
      if (tipHelp == null) {
        break missingId;
      }

      id = R.id.tip_help_icon;
      ImageView tipHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipHelpIcon == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_money;
      NumberRunningTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as refresh.
      return new ArtFission3ActivityBinding((ArtPullToRefresh) rootView, btnNowPromote, coinLayout,
          linearLayout, piLinearLayout, rlCash, rlEarnRecord, rlGoldExchange, rlPromote, rlVip,
          refresh, tipHelp, tipHelpIcon, tipText, tvCoin, tvMoney);
    }
    // Runs only after a break, when id still holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
