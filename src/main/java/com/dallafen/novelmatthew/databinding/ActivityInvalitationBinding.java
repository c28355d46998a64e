/*
 * Gives typed access to the 30 child views of the activity_invalitation layout under a
 * LinearLayout root, mixing platform widgets with CommonShapeButton, SimpleMarqueeView and
 * AlignTextView. Inflation hands the root to bind, which resolves each id in the alphabetical
 * order the fields also follow, stopping at the first absent one and throwing with its resource
 * name. A constructed instance therefore holds 30 non-null views and keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.torterix.lib_widget.ui.AlignTextView;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.otherview.CommonShapeButton;

public final class ActivityInvalitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Three CommonShapeButton fields from ids csb_ck, csb_copy and csb_zjf; bind types each lookup
   * as CommonShapeButton, so the layout must use that class or a subclass for these ids.
   */
  @NonNull
  public final CommonShapeButton checkButton;

  @NonNull
  public final CommonShapeButton copyButton;

  @NonNull
  public final CommonShapeButton zjfButton;

  /**
   * A FrameLayout found by id fr_yq.
   */
  @NonNull
  public final FrameLayout inviteFrame;

  /**
   * Declared as TextView and looked up as one, though its id is iv_rule; the declared type is what
   * bind casts to, so a layout view that is not a TextView throws ClassCastException in bind.
   */
  @NonNull
  public final TextView ruleText;

  /**
   * jlLayout, lcLayout and noticeLayout are LinearLayouts from ids ll_jl, ll_lc and ll_notice.
   */
  @NonNull
  public final LinearLayout jlLayout;

  @NonNull
  public final LinearLayout lcLayout;

  @NonNull
  public final LinearLayout noticeLayout;

  /**
   * A SimpleMarqueeView from the com.gongwen.marqueen library, found by id marqueerewardview; the
   * layout must declare that class or a subclass for the cast to hold.
   */
  @NonNull
  public final SimpleMarqueeView rewardMarquee;

  @NonNull
  public final TextView myPointsText;

  /**
   * step1Image to step3Image map to ids step1, step2 and step3 and are plain ImageViews.
   */
  @NonNull
  public final ImageView step1Image;

  @NonNull
  public final ImageView step2Image;

  @NonNull
  public final ImageView step3Image;

  @NonNull
  public final TextView activityText;

  @NonNull
  public final TextView codeText;

  /**
   * Mapped from id tv_copy0, the only id in this group with a trailing 0.
   */
  @NonNull
  public final TextView copyText;

  /**
   * The day, dayPoint and read text fields come in three numbered sets that map one to one to
   * tv_day1..3, tv_day_point1..3 and tv_read1..3.
   */
  @NonNull
  public final TextView day1Text;

  @NonNull
  public final TextView day2Text;

  @NonNull
  public final TextView day3Text;

  @NonNull
  public final TextView dayPoint1Text;

  @NonNull
  public final TextView dayPoint2Text;

  @NonNull
  public final TextView dayPoint3Text;

  /**
   * One of two AlignTextView fields from com.torterix.lib_widget.ui, with skillText; each is cast
   * to that class, so a plain TextView in the layout fails.
   */
  @NonNull
  public final AlignTextView msgText;

  @NonNull
  public final TextView myCodeText;

  @NonNull
  public final TextView myFriendsText;

  @NonNull
  public final TextView read1Text;

  @NonNull
  public final TextView read2Text;

  @NonNull
  public final TextView read3Text;

  @NonNull
  public final AlignTextView skillText;

  /**
   * Last in both field and lookup order, so its absence is reported only when all 29 earlier views
   * exist.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Private, with 31 parameters of which many share a type; the call in bind must keep the same
   * order, since swapping two TextViews compiles and silently mislabels the fields.
   */
  private ActivityInvalitationBinding(@NonNull LinearLayout rootView,
      @NonNull CommonShapeButton checkButton, @NonNull CommonShapeButton copyButton,
      @NonNull CommonShapeButton zjfButton, @NonNull FrameLayout inviteFrame,
      @NonNull TextView ruleText, @NonNull LinearLayout jlLayout, @NonNull LinearLayout lcLayout,
      @NonNull LinearLayout noticeLayout, @NonNull SimpleMarqueeView rewardMarquee,
      @NonNull TextView myPointsText, @NonNull ImageView step1Image, @NonNull ImageView step2Image,
      @NonNull ImageView step3Image, @NonNull TextView activityText, @NonNull TextView codeText,
      @NonNull TextView copyText, @NonNull TextView day1Text, @NonNull TextView day2Text,
      @NonNull TextView day3Text, @NonNull TextView dayPoint1Text, @NonNull TextView dayPoint2Text,
      @NonNull TextView dayPoint3Text, @NonNull AlignTextView msgText,
      @NonNull TextView myCodeText, @NonNull TextView myFriendsText, @NonNull TextView read1Text,
      @NonNull TextView read2Text, @NonNull TextView read3Text,
      @NonNull AlignTextView skillText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.copyButton = copyButton;
    this.zjfButton = zjfButton;
    this.inviteFrame = inviteFrame;
    this.ruleText = ruleText;
    this.jlLayout = jlLayout;
    this.lcLayout = lcLayout;
    this.noticeLayout = noticeLayout;
    this.rewardMarquee = rewardMarquee;
    this.myPointsText = myPointsText;
    this.step1Image = step1Image;
    this.step2Image = step2Image;
    this.step3Image = step3Image;
    this.activityText = activityText;
    this.codeText = codeText;
    this.copyText = copyText;
    this.day1Text = day1Text;
    this.day2Text = day2Text;
    this.day3Text = day3Text;
    this.dayPoint1Text = dayPoint1Text;
    this.dayPoint2Text = dayPoint2Text;
    this.dayPoint3Text = dayPoint3Text;
    this.msgText = msgText;
    this.myCodeText = myCodeText;
    this.myFriendsText = myFriendsText;
    this.read1Text = read1Text;
    this.read2Text = read2Text;
    this.read3Text = read3Text;
    this.skillText = skillText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvalitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvalitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches below instead, so bind receives the layout
    // root itself rather than the parent; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_invalitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInvalitationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup so a break leaves id naming the failed view; lookups
      // search only below the root, and a view of another class with a matching id throws
      // ClassCastException when assigned.
      id = R.id.csb_ck;
      CommonShapeButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.csb_copy;
      CommonShapeButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.csb_zjf;
      CommonShapeButton zjfButton = ViewBindings.findChildViewById(rootView, id);
      if (zjfButton == null) {
        break missingId;
      }

      id = R.id.fr_yq;
      FrameLayout inviteFrame = ViewBindings.findChildViewById(rootView, id);
      if (inviteFrame == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.ll_jl;
      LinearLayout jlLayout = ViewBindings.findChildViewById(rootView, id);
      if (jlLayout == null) {
        break missingId;
      }

      id = R.id.ll_lc;
      LinearLayout lcLayout = ViewBindings.findChildViewById(rootView, id);
      if (lcLayout == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      // Example: in a layout lacking marqueerewardview and tv_title, the first eight lookups
      // succeed, this ninth one breaks, and the message names only marqueerewardview.
      id = R.id.marqueerewardview;
      SimpleMarqueeView rewardMarquee = ViewBindings.findChildViewById(rootView, id);
      if (rewardMarquee == null) {
        break missingId;
      }

      id = R.id.my_points;
      TextView myPointsText = ViewBindings.findChildViewById(rootView, id);
      if (myPointsText == null) {
        break missingId;
      }

      id = R.id.step1;
      ImageView step1Image = ViewBindings.findChildViewById(rootView, id);
      if (step1Image == null) {
        break missingId;
      }

      id = R.id.step2;
      ImageView step2Image = ViewBindings.findChildViewById(rootView, id);
      if (step2Image == null) {
        break missingId;
      }

      id = R.id.step3;
      ImageView step3Image = ViewBindings.findChildViewById(rootView, id);
      if (step3Image == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      TextView activityText = ViewBindings.findChildViewById(rootView, id);
      if (activityText == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.tv_copy0;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.tv_day1;
      TextView day1Text = ViewBindings.findChildViewById(rootView, id);
      if (day1Text == null) {
        break missingId;
      }

      id = R.id.tv_day2;
      TextView day2Text = ViewBindings.findChildViewById(rootView, id);
      if (day2Text == null) {
        break missingId;
      }

      id = R.id.tv_day3;
      TextView day3Text = ViewBindings.findChildViewById(rootView, id);
      if (day3Text == null) {
        break missingId;
      }

      id = R.id.tv_day_point1;
      TextView dayPoint1Text = ViewBindings.findChildViewById(rootView, id);
      if (dayPoint1Text == null) {
        break missingId;
      }

      id = R.id.tv_day_point2;
      TextView dayPoint2Text = ViewBindings.findChildViewById(rootView, id);
      if (dayPoint2Text == null) {
        break missingId;
      }

      id = R.id.tv_day_point3;
      TextView dayPoint3Text = ViewBindings.findChildViewById(rootView, id);
      if (dayPoint3Text == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AlignTextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.tv_mycode;
      TextView myCodeText = ViewBindings.findChildViewById(rootView, id);
      if (myCodeText == null) {
        break missingId;
      }

      id = R.id.tv_myfriends;
      TextView myFriendsText = ViewBindings.findChildViewById(rootView, id);
      if (myFriendsText == null) {
        break missingId;
      }

      id = R.id.tv_read1;
      TextView read1Text = ViewBindings.findChildViewById(rootView, id);
      if (read1Text == null) {
        break missingId;
      }

      id = R.id.tv_read2;
      TextView read2Text = ViewBindings.findChildViewById(rootView, id);
      if (read2Text == null) {
        break missingId;
      }

      id = R.id.tv_read3;
      TextView read3Text = ViewBindings.findChildViewById(rootView, id);
      if (read3Text == null) {
        break missingId;
      }

      id = R.id.tv_skill;
      AlignTextView skillText = ViewBindings.findChildViewById(rootView, id);
      if (skillText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeed; the cast requires the root of
      // activity_invalitation to be a LinearLayout.
      return new ActivityInvalitationBinding((LinearLayout) rootView, checkButton, copyButton,
          zjfButton, inviteFrame, ruleText, jlLayout, lcLayout, noticeLayout, rewardMarquee,
          myPointsText, step1Image, step2Image, step3Image, activityText, codeText, copyText,
          day1Text, day2Text, day3Text, dayPoint1Text, dayPoint2Text, dayPoint3Text, msgText,
          myCodeText, myFriendsText, read1Text, read2Text, read3Text, skillText, titleText);
    }
    // Only a break reaches here; getResourceName gives the full resource name of the id left from
    // the last attempted lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
