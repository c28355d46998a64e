/*
 * Binds the guiderdaoliu_activity layout to typed references. Either inflate overload builds the
 * view tree and hands it to bind, which looks up three required children. It then wraps them with
 * the RelativeLayout root in an immutable binding. Callers reach the views through the public
 * final fields once a static factory returns.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;

public final class GuiderdaoliuActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnKnown;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final TextView tvInfo;

  private GuiderdaoliuActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnKnown, @NonNull ImageView ivStep, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnKnown = btnKnown;
    this.ivStep = ivStep;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuiderdaoliuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuiderdaoliuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView below does the attaching, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.guiderdaoliu_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuiderdaoliuActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_kown;
      TextView btnKnown = ViewBindings.findChildViewById(rootView, id);
      if (btnKnown == null) {
        break missingId;
      }

      id = R.id.iv_step;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root element to be a RelativeLayout.
      return new GuiderdaoliuActivityBinding((RelativeLayout) rootView, btnKnown, ivStep, tvInfo);
    }
    // id still holds the last id tried, so the message names the first missing child. With
    // btn_kown present and iv_step absent, it names iv_step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
