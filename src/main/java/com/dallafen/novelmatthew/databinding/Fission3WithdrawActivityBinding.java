/*
 * Binds the fission3_withdraw_activity layout, whose root is an ArtPullToRefresh, to typed fields
 * for its views. inflate builds the tree and calls bind, which looks up eight child ids in order
 * and throws with the name of the first missing one. The refresh view is not looked up: it is the
 * root itself, so refreshView and getRoot return the same object.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.smilerefresh.ArtPullToRefresh;
import com.dallafen.novelmatthew.view.otherview.CommonShapeButton;

public final class Fission3WithdrawActivityBinding implements ViewBinding {
  @NonNull
  private final ArtPullToRefresh rootView;

  @NonNull
  public final CommonShapeButton btnOk;

  @NonNull
  public final TextView exchangeRemark;

  @NonNull
  public final ImageView imvMore;

  @NonNull
  public final EditText moneyEt;

  /**
   * Same instance as rootView, set in bind from the root rather than from a child lookup, since
   * findChildViewById searches only below the root.
   */
  @NonNull
  public final ArtPullToRefresh refreshView;

  @NonNull
  public final TextView takeAllTx;

  @NonNull
  public final TextView totalAccountTx;

  @NonNull
  public final RelativeLayout typeRly;

  @NonNull
  public final TextView typeTx;

  /**
   * Private; only bind calls it, once all eight child lookups have succeeded.
   */
  private Fission3WithdrawActivityBinding(@NonNull ArtPullToRefresh rootView,
      @NonNull CommonShapeButton btnOk, @NonNull TextView exchangeRemark,
      @NonNull ImageView imvMore, @NonNull EditText moneyEt, @NonNull ArtPullToRefresh refreshView,
      @NonNull TextView takeAllTx, @NonNull TextView totalAccountTx,
      @NonNull RelativeLayout typeRly, @NonNull TextView typeTx) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.exchangeRemark = exchangeRemark;
    this.imvMore = imvMore;
    this.moneyEt = moneyEt;
    this.refreshView = refreshView;
    this.takeAllTx = takeAllTx;
    this.totalAccountTx = totalAccountTx;
    this.typeRly = typeRly;
    this.typeTx = typeTx;
  }

  @Override
  @NonNull
  public ArtPullToRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static Fission3WithdrawActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fission3WithdrawActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the ArtPullToRefresh root that
    // bind expects; addView then attaches it if asked.
    View root = inflater.inflate(R.layout.fission3_withdraw_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fission3WithdrawActivityBinding bind(@NonNull View rootView) {
    // id records each lookup before it runs, so after a break it names the failure; with money_et
    // missing, btn_ok, exchange_remark and imv_more pass and the exception names money_et.
    int id;
    missingId: {
      id = R.id.btn_ok;
      CommonShapeButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.exchange_remark;
      TextView exchangeRemark = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRemark == null) {
        break missingId;
      }

      id = R.id.imv_more;
      ImageView imvMore = ViewBindings.findChildViewById(rootView, id);
      if (imvMore == null) {
        break missingId;
      }

      id = R.id.money_et;
      EditText moneyEt = ViewBindings.findChildViewById(rootView, id);
      if (moneyEt == null) {
        break missingId;
      }

      // The root view itself is the refresh layout
      ArtPullToRefresh refreshView = (ArtPullToRefresh) rootView;

      // If the root is not an ArtPullToRefresh, the cast just above throws ClassCastException
      // before these last four lookups run.
      id = R.id.take_all_tx;
      TextView takeAllTx = ViewBindings.findChildViewById(rootView, id);
      if (takeAllTx == null) {
        break missingId;
      }

      id = R.id.total_account_tx;
      TextView totalAccountTx = ViewBindings.findChildViewById(rootView, id);
      if (totalAccountTx == null) {
        break missingId;
      }

      id = R.id.type_rly;
      RelativeLayout typeRly = ViewBindings.findChildViewById(rootView, id);
      if (typeRly == null) {
        break missingId;
      }

      id = R.id.type_tx;
      TextView typeTx = ViewBindings.findChildViewById(rootView, id);
      if (typeTx == null) {
        break missingId;
      }

      // Same object as refreshView, cast again for the rootView parameter.
      return new Fission3WithdrawActivityBinding((ArtPullToRefresh) rootView, btnOk, exchangeRemark,
          imvMore, moneyEt, refreshView, takeAllTx, totalAccountTx, typeRly, typeTx);
    }
    // getResourceName gives the id's full name, such as package:id/take_all_tx, which is appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
