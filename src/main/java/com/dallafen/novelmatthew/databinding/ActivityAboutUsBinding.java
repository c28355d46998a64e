/*
 * Holds typed references to the thirteen views of the about-us layout, so callers can reach them
 * without repeated id lookups. A caller either inflates the layout with one of the two inflate
 * methods or passes an already inflated tree to bind. Both paths end in bind, which finds every
 * view by id and only then calls the private constructor. If any view is absent, bind throws
 * instead of returning a partial object, so every public field of a returned instance is non-null.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.otherview.LongPressView;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView icpText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout haopingLayout;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final LinearLayout updateLayout;

  @NonNull
  public final LinearLayout websiteLayout;

  @NonNull
  public final TextView kefuText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView siteText;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final TextView versionText;

  /**
   * Typed as plain View, so whatever widget class the layout declares for view_line is accepted.
   */
  @NonNull
  public final View dividerLine;

  /**
   * Typed as the app's LongPressView, so the element with id view_line1 must be that class or a
   * subclass, otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LongPressView lineLongPress;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView icpText,
      @NonNull ImageView logoImage, @NonNull LinearLayout haopingLayout,
      @NonNull LinearLayout serviceLayout, @NonNull LinearLayout updateLayout,
      @NonNull LinearLayout websiteLayout, @NonNull TextView kefuText,
      @NonNull TextView privacyText, @NonNull TextView siteText, @NonNull TextView userAgreementText,
      @NonNull TextView versionText, @NonNull View dividerLine,
      @NonNull LongPressView lineLongPress) {
    this.rootView = rootView;
    this.icpText = icpText;
    this.logoImage = logoImage;
    this.haopingLayout = haopingLayout;
    this.serviceLayout = serviceLayout;
    this.updateLayout = updateLayout;
    this.websiteLayout = websiteLayout;
    this.kefuText = kefuText;
    this.privacyText = privacyText;
    this.siteText = siteText;
    this.userAgreementText = userAgreementText;
    this.versionText = versionText;
    this.dividerLine = dividerLine;
    this.lineLongPress = lineLongPress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top view of the inflated tree; its type is LinearLayout because bind casts the
    // root to it.
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root below, so bind receives the
    // inflated root rather than the parent; passing parent still lets the inflater build layout
    // parameters from it. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so after a break it holds exactly the failing id. A
    // later missing view is not reported until every earlier one exists.
    missingId: {
      id = R.id.icp_text;
      TextView icpText = ViewBindings.findChildViewById(rootView, id);
      if (icpText == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.ll_haoping;
      LinearLayout haopingLayout = ViewBindings.findChildViewById(rootView, id);
      if (haopingLayout == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.ll_website;
      LinearLayout websiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (websiteLayout == null) {
        break missingId;
      }

      id = R.id.tv_kefu;
      TextView kefuText = ViewBindings.findChildViewById(rootView, id);
      if (kefuText == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tv_sebsite;
      TextView siteText = ViewBindings.findChildViewById(rootView, id);
      if (siteText == null) {
        break missingId;
      }

      id = R.id.tv_useragree;
      TextView userAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.view_line1;
      LongPressView lineLongPress = ViewBindings.findChildViewById(rootView, id);
      if (lineLongPress == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root of the tree is not a LinearLayout.
      return new ActivityAboutUsBinding((LinearLayout) rootView, icpText, logoImage, haopingLayout,
          serviceLayout, updateLayout, websiteLayout, kefuText, privacyText, siteText,
          userAgreementText, versionText, dividerLine, lineLongPress);
    }
    // getResourceName gives the full name, e.g. com.dallafen.novelmatthew:id/icp_text when
    // the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the rule that a returned binding has no null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
