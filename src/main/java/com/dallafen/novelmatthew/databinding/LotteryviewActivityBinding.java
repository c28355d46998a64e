/*
 * Gives typed access to the views of the lotteryview_activity layout, whose root is a
 * LinearLayout. inflate builds that tree, optionally attaches it to a parent, and passes the root
 * to bind. bind resolves twenty-three required children by id and fails on the first absent one.
 * Callers then reach ImageViews, TextViews, nested LinearLayouts, a CardView, a FrameLayout, a
 * CommonShapeButton and a SimpleMarqueeView through final public fields fixed for the binding's
 * lifetime.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.otherview.CommonShapeButton;

public final class LotteryviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.btn_invlide as the app's CommonShapeButton; if the view at that id is of
   * another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonShapeButton invalidButton;

  @NonNull
  public final CardView lotteryCardView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ImageView lotteryviewTopImage;

  @NonNull
  public final ImageView lqglImage;

  @NonNull
  public final ImageView moreVideoImage;

  @NonNull
  public final ImageView mygoodsUrlImage;

  /**
   * Typed as TextView although its id, R.id.iv_rule, shares the prefix of the ImageView fields;
   * the field type is what bind casts the found view to.
   */
  @NonNull
  public final TextView ruleText;

  @NonNull
  public final ImageView spImage;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final LinearLayout tutorialImageLayout;

  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final LinearLayout videoRootLayout;

  /**
   * Marquee widget from the com.gongwen.marqueen library, bound from R.id.marqueerewardview.
   */
  @NonNull
  public final SimpleMarqueeView rewardMarqueeView;

  @NonNull
  public final TextView moreMallsText;

  @NonNull
  public final TextView mygoodsNameText;

  @NonNull
  public final TextView readTitleText;

  @NonNull
  public final TextView totalPointText;

  /**
   * userImage1, userImage2, userText1 and userText2 come from ids user_iv1, user_iv2, user_tv1 and
   * user_tv2 in that order.
   */
  @NonNull
  public final ImageView userImage1;

  @NonNull
  public final ImageView userImage2;

  @NonNull
  public final TextView userText1;

  @NonNull
  public final TextView userText2;

  private LotteryviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CommonShapeButton invalidButton, @NonNull CardView lotteryCardView,
      @NonNull FrameLayout adFrame, @NonNull ImageView lotteryviewTopImage,
      @NonNull ImageView lqglImage, @NonNull ImageView moreVideoImage,
      @NonNull ImageView mygoodsUrlImage, @NonNull TextView ruleText, @NonNull ImageView spImage,
      @NonNull ImageView videoImage, @NonNull LinearLayout noticeLayout,
      @NonNull LinearLayout tutorialImageLayout, @NonNull LinearLayout videoLayout,
      @NonNull LinearLayout videoRootLayout, @NonNull SimpleMarqueeView rewardMarqueeView,
      @NonNull TextView moreMallsText, @NonNull TextView mygoodsNameText,
      @NonNull TextView readTitleText, @NonNull TextView totalPointText,
      @NonNull ImageView userImage1, @NonNull ImageView userImage2, @NonNull TextView userText1,
      @NonNull TextView userText2) {
    this.rootView = rootView;
    this.invalidButton = invalidButton;
    this.lotteryCardView = lotteryCardView;
    this.adFrame = adFrame;
    this.lotteryviewTopImage = lotteryviewTopImage;
    this.lqglImage = lqglImage;
    this.moreVideoImage = moreVideoImage;
    this.mygoodsUrlImage = mygoodsUrlImage;
    this.ruleText = ruleText;
    this.spImage = spImage;
    this.videoImage = videoImage;
    this.noticeLayout = noticeLayout;
    this.tutorialImageLayout = tutorialImageLayout;
    this.videoLayout = videoLayout;
    this.videoRootLayout = videoRootLayout;
    this.rewardMarqueeView = rewardMarqueeView;
    this.moreMallsText = moreMallsText;
    this.mygoodsNameText = mygoodsNameText;
    this.readTitleText = readTitleText;
    this.totalPointText = totalPointText;
    this.userImage1 = userImage1;
    this.userImage2 = userImage2;
    this.userText1 = userText1;
    this.userText2 = userText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, then adds the root itself, so
    // the returned binding wraps the inflated root rather than the parent. A true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.lotteryview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before searching, so when a lookup comes back null the labeled break
   * leaves id naming exactly that child. findChildViewById looks only below rootView, so the root
   * itself never satisfies a lookup.
   */
  @NonNull
  public static LotteryviewActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of twenty-three lookups; if btn_invlide is absent, nothing else is checked and the
      // error names it.
      id = R.id.btn_invlide;
      CommonShapeButton invalidButton = ViewBindings.findChildViewById(rootView, id);
      if (invalidButton == null) {
        break missingId;
      }

      id = R.id.card_view_lottery;
      CardView lotteryCardView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryCardView == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      // Example: if the first three children resolve but iv_lotteryview_top1 does not, id is
      // R.id.iv_lotteryview_top1 when the break runs and the later nineteen lookups never happen.
      id = R.id.iv_lotteryview_top1;
      ImageView lotteryviewTopImage = ViewBindings.findChildViewById(rootView, id);
      if (lotteryviewTopImage == null) {
        break missingId;
      }

      id = R.id.iv_lqgl;
      ImageView lqglImage = ViewBindings.findChildViewById(rootView, id);
      if (lqglImage == null) {
        break missingId;
      }

      id = R.id.iv_more_video;
      ImageView moreVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (moreVideoImage == null) {
        break missingId;
      }

      id = R.id.iv_mygoods_url;
      ImageView mygoodsUrlImage = ViewBindings.findChildViewById(rootView, id);
      if (mygoodsUrlImage == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.iv_sp;
      ImageView spImage = ViewBindings.findChildViewById(rootView, id);
      if (spImage == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.ll_tutorial_image;
      LinearLayout tutorialImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImageLayout == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.ll_video_root;
      LinearLayout videoRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoRootLayout == null) {
        break missingId;
      }

      id = R.id.marqueerewardview;
      // A view of another class at this id throws ClassCastException at this assignment instead of
      // reaching the missing-view error.
      SimpleMarqueeView rewardMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (rewardMarqueeView == null) {
        break missingId;
      }

      id = R.id.tv_more_malls;
      TextView moreMallsText = ViewBindings.findChildViewById(rootView, id);
      if (moreMallsText == null) {
        break missingId;
      }

      id = R.id.tv_mygoods_name;
      TextView mygoodsNameText = ViewBindings.findChildViewById(rootView, id);
      if (mygoodsNameText == null) {
        break missingId;
      }

      id = R.id.tv_read_title;
      TextView readTitleText = ViewBindings.findChildViewById(rootView, id);
      if (readTitleText == null) {
        break missingId;
      }

      id = R.id.tv_total_point;
      TextView totalPointText = ViewBindings.findChildViewById(rootView, id);
      if (totalPointText == null) {
        break missingId;
      }

      id = R.id.user_iv1;
      ImageView userImage1 = ViewBindings.findChildViewById(rootView, id);
      if (userImage1 == null) {
        break missingId;
      }

      id = R.id.user_iv2;
      ImageView userImage2 = ViewBindings.findChildViewById(rootView, id);
      if (userImage2 == null) {
        break missingId;
      }

      id = R.id.user_tv1;
      TextView userText1 = ViewBindings.findChildViewById(rootView, id);
      if (userText1 == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty-three children exist and construction can
      // proceed.
      id = R.id.user_tv2;
      TextView userText2 = ViewBindings.findChildViewById(rootView, id);
      if (userText2 == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other type throws ClassCastException. The
      // argument order must match the constructor's parameter order, since many neighbouring
      // arguments share a type and a swap would still compile.
      return new LotteryviewActivityBinding((LinearLayout) rootView, invalidButton, lotteryCardView,
          adFrame, lotteryviewTopImage, lqglImage, moreVideoImage, mygoodsUrlImage, ruleText, spImage,
          videoImage, noticeLayout, tutorialImageLayout, videoLayout, videoRootLayout,
          rewardMarqueeView, moreMallsText, mygoodsNameText, readTitleText, totalPointText,
          userImage1, userImage2, userText1, userText2);
    }
    // Reached only by a break out of missingId; getResourceName turns the stored numeric id into
    // its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
