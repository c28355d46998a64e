/*
 * Binds the feedback layout: a FrameLayout, a ViewPager and the LinearLayout root. The root is
 * exposed both through getRoot and as the contentLayout field. bind looks up the FrameLayout and
 * the ViewPager by id and takes contentLayout straight from the root, so only two lookups can
 * fail.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.novelmatthew.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Same object as rootView; bind sets it from the root rather than finding it by id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewPager classifyPager;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull LinearLayout contentLayout, @NonNull ViewPager classifyPager) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.contentLayout = contentLayout;
    this.classifyPager = classifyPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_ad;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // No lookup and no null check are needed, because the root itself serves as contentLayout.
      // It can't be missing, only of the wrong type, which throws ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.vp_classify;
      ViewPager classifyPager = ViewBindings.findChildViewById(rootView, id);
      if (classifyPager == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, adLayout, contentLayout,
          classifyPager);
    }
    // For example, a layout without vp_classify reports com.dallafen.novelmatthew:id/vp_classify,
    // but only once fl_ad, which is checked first, is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
