/*
 * Binds the art_pic_guider_activity layout's login text, page indicator and ViewPager to typed
 * fields under a FrameLayout root. inflate builds the tree and calls bind, which resolves the
 * three children in order and either returns a binding through the private constructor or throws
 * naming the first missing id.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.newcircleindicator.CircleIndicator;

public final class ArtPicGuiderActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after every view has been found.
   */
  private ArtPicGuiderActivityBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLogin,
      @NonNull CircleIndicator indicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtPicGuiderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtPicGuiderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root manually if asked; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.art_pic_guider_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtPicGuiderActivityBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // CircleIndicator is a custom type, so a view of another class under indicator raises a
      // ClassCastException here instead of counting as missing.
      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The pager's id is viewpager, while the field is named viewPager.
      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ArtPicGuiderActivityBinding((FrameLayout) rootView, btnLogin, indicator,
          viewPager);
    }
    // id still holds the value set before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
