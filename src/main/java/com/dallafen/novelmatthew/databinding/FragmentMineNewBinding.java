/*
 * Holds typed references to the fragment_mine_new layout, whose root is an ArtPullToRefresh. Its
 * children include text and image views, a DayNightToggleButton and eight PersonalItemView
 * instances. bind resolves nineteen children by id in declaration order, takes the root itself as
 * refreshView, and throws on the first id it cannot find. inflate only creates the tree and
 * delegates to bind.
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
import com.dallafen.novelmatthew.view.daynight.DayNightToggleButton;
import com.dallafen.novelmatthew.view.otherview.PersonalItemView;

public final class FragmentMineNewBinding implements ViewBinding {
  /**
   * Private root, the same ArtPullToRefresh instance that refreshView refers to.
   */
  @NonNull
  private final ArtPullToRefresh rootView;

  /**
   * Typed as plain View, so any view class under back_v satisfies bind, and viewTop is handled the
   * same way.
   */
  @NonNull
  public final View backV;

  @NonNull
  public final RelativeLayout construct;

  @NonNull
  public final TextView constructDes;

  @NonNull
  public final TextView constructTv;

  /**
   * Typed as the app's DayNightToggleButton, so a different class under daynight makes bind throw
   * ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final DayNightToggleButton daynight;

  @NonNull
  public final ImageView imgConstruct;

  @NonNull
  public final ImageView ivUserImg;

  @NonNull
  public final LinearLayout llFission;

  @NonNull
  public final PersonalItemView pivExchangeCode;

  @NonNull
  public final PersonalItemView pivFeedback;

  @NonNull
  public final PersonalItemView pivReadhistory;

  @NonNull
  public final PersonalItemView pivSetting;

  @NonNull
  public final PersonalItemView pivShare;

  @NonNull
  public final PersonalItemView pivUserCollectlist;

  @NonNull
  public final PersonalItemView pivUserRequestbook;

  /**
   * Not looked up by id. bind stores the root view here, so this field and getRoot() return one
   * object and it can never be reported missing.
   */
  @NonNull
  public final ArtPullToRefresh refreshView;

  /**
   * Bound like the other PersonalItemView fields, so bind fails whenever test_btn is absent from
   * the layout.
   */
  @NonNull
  public final PersonalItemView testBtn;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentMineNewBinding(@NonNull ArtPullToRefresh rootView, @NonNull View backV,
      @NonNull RelativeLayout construct, @NonNull TextView constructDes,
      @NonNull TextView constructTv, @NonNull DayNightToggleButton daynight,
      @NonNull ImageView imgConstruct, @NonNull ImageView ivUserImg, @NonNull LinearLayout llFission,
      @NonNull PersonalItemView pivExchangeCode, @NonNull PersonalItemView pivFeedback,
      @NonNull PersonalItemView pivReadhistory, @NonNull PersonalItemView pivSetting,
      @NonNull PersonalItemView pivShare, @NonNull PersonalItemView pivUserCollectlist,
      @NonNull PersonalItemView pivUserRequestbook, @NonNull ArtPullToRefresh refreshView,
      @NonNull PersonalItemView testBtn, @NonNull TextView tvUser, @NonNull TextView tvUserId,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.backV = backV;
    this.construct = construct;
    this.constructDes = constructDes;
    this.constructTv = constructTv;
    this.daynight = daynight;
    this.imgConstruct = imgConstruct;
    this.ivUserImg = ivUserImg;
    this.llFission = llFission;
    this.pivExchangeCode = pivExchangeCode;
    this.pivFeedback = pivFeedback;
    this.pivReadhistory = pivReadhistory;
    this.pivSetting = pivSetting;
    this.pivShare = pivShare;
    this.pivUserCollectlist = pivUserCollectlist;
    this.pivUserRequestbook = pivUserRequestbook;
    this.refreshView = refreshView;
    this.testBtn = testBtn;
    this.tvUser = tvUser;
    this.tvUserId = tvUserId;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ArtPullToRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_mine_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // back_v is checked first, so a tree missing it fails at once with
      // com.dallafen.novelmatthew:id/back_v before any later id is tried.
      id = R.id.back_v;
      View backV = ViewBindings.findChildViewById(rootView, id);
      if (backV == null) {
        break missingId;
      }

      id = R.id.construct;
      RelativeLayout construct = ViewBindings.findChildViewById(rootView, id);
      if (construct == null) {
        break missingId;
      }

      id = R.id.construct_des;
      TextView constructDes = ViewBindings.findChildViewById(rootView, id);
      if (constructDes == null) {
        break missingId;
      }

      id = R.id.construct_tv;
      TextView constructTv = ViewBindings.findChildViewById(rootView, id);
      if (constructTv == null) {
        break missingId;
      }

      id = R.id.daynight;
      DayNightToggleButton daynight = ViewBindings.findChildViewById(rootView, id);
      if (daynight == null) {
        break missingId;
      }

      id = R.id.img_construct;
      ImageView imgConstruct = ViewBindings.findChildViewById(rootView, id);
      if (imgConstruct == null) {
        break missingId;
      }

      id = R.id.iv_userImg;
      ImageView ivUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImg == null) {
        break missingId;
      }

      id = R.id.ll_fission;
      LinearLayout llFission = ViewBindings.findChildViewById(rootView, id);
      if (llFission == null) {
        break missingId;
      }

      // Seven PersonalItemView lookups follow in turn. The first absent one, say piv_share, is the
      // one reported, even if later ones are missing too.
      id = R.id.piv_exchange_code;
      PersonalItemView pivExchangeCode = ViewBindings.findChildViewById(rootView, id);
      if (pivExchangeCode == null) {
        break missingId;
      }

      id = R.id.piv_feedback;
      PersonalItemView pivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (pivFeedback == null) {
        break missingId;
      }

      id = R.id.piv_readhistory;
      PersonalItemView pivReadhistory = ViewBindings.findChildViewById(rootView, id);
      if (pivReadhistory == null) {
        break missingId;
      }

      id = R.id.piv_setting;
      PersonalItemView pivSetting = ViewBindings.findChildViewById(rootView, id);
      if (pivSetting == null) {
        break missingId;
      }

      id = R.id.piv_share;
      PersonalItemView pivShare = ViewBindings.findChildViewById(rootView, id);
      if (pivShare == null) {
        break missingId;
      }

      id = R.id.piv_user_collectlist;
      PersonalItemView pivUserCollectlist = ViewBindings.findChildViewById(rootView, id);
      if (pivUserCollectlist == null) {
        break missingId;
      }

      id = R.id.piv_user_requestbook;
      PersonalItemView pivUserRequestbook = ViewBindings.findChildViewById(rootView, id);
      if (pivUserRequestbook == null) {
        break missingId;
      }

      // Placed between lookups without changing id. If the root is not an ArtPullToRefresh, this
      // cast throws ClassCastException before test_btn is searched.
      ArtPullToRefresh refreshView = (ArtPullToRefresh) rootView;

      id = R.id.test_btn;
      PersonalItemView testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_userId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and it is the same object already held in
      // refreshView.
      return new FragmentMineNewBinding((ArtPullToRefresh) rootView, backV, construct,
          constructDes, constructTv, daynight, imgConstruct, ivUserImg, llFission, pivExchangeCode,
          pivFeedback, pivReadhistory, pivSetting, pivShare, pivUserCollectlist, pivUserRequestbook,
          refreshView, testBtn, tvUser, tvUserId, viewTop);
    }
    // For a tree lacking tv_userId, the message reads Missing required view with ID:
    // com.dallafen.novelmatthew:id/tv_userId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
