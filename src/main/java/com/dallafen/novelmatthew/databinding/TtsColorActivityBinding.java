/*
 * Binds the tts_color_activity layout, a LinearLayout root holding two TextViews and an
 * XColorPicker. Both inflate methods end in bind, which finds the three children by id in a fixed
 * order and throws naming the first one that is absent. contentLayout is not looked up at all; it
 * is the root itself, so contentLayout and getRoot return the same object.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.colorpicker.XColorPicker;

public final class TtsColorActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Holds the same instance as rootLayout, because bind sets it from the cast root view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView testTv;

  @NonNull
  public final TextView themeTitleTv;

  @NonNull
  public final XColorPicker colorPicker;

  private TtsColorActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView testTv,
      @NonNull TextView themeTitleTv, @NonNull XColorPicker colorPicker) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.testTv = testTv;
    this.themeTitleTv = themeTitleTv;
    this.colorPicker = colorPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TtsColorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtsColorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it;
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.tts_color_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtsColorActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child is present. It needs no null check because it is
      // the rootView passed in.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_test;
      TextView testTv = ViewBindings.findChildViewById(rootView, id);
      if (testTv == null) {
        break missingId;
      }

      id = R.id.tv_theme_title;
      TextView themeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (themeTitleTv == null) {
        break missingId;
      }

      id = R.id.xcolorpicker;
      XColorPicker colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      return new TtsColorActivityBinding((LinearLayout) rootView, contentLayout, testTv,
          themeTitleTv, colorPicker);
    }
    // Turns the failed id into its full resource name for the message. For example, if only the
    // picker is missing, the message names the xcolorpicker id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
