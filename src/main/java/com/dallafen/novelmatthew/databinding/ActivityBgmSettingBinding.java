/*
 * Binds the background-music settings layout: a checkbox, two LinearLayout rows, a seek bar and
 * two labels, all under a LinearLayout root. Both inflate overloads produce a view tree and pass
 * it to bind. bind looks up each of the six views by id and constructs the binding only when all
 * are found, so a returned instance never has a null field.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;

public final class ActivityBgmSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox bgmSwitch;

  @NonNull
  public final LinearLayout findBgmLayout;

  @NonNull
  public final LinearLayout selectorBgmLayout;

  /**
   * Its value range comes from the layout, since this class sets nothing on the seek bar.
   */
  @NonNull
  public final SeekBar bgmSeekBar;

  @NonNull
  public final TextView bgmVolumeText;

  /**
   * Bound to the id tv_current_gbm_name, so renaming that id in the layout requires changing the
   * lookup in bind.
   */
  @NonNull
  public final TextView currentBgmNameText;

  private ActivityBgmSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox bgmSwitch,
      @NonNull LinearLayout findBgmLayout, @NonNull LinearLayout selectorBgmLayout,
      @NonNull SeekBar bgmSeekBar, @NonNull TextView bgmVolumeText,
      @NonNull TextView currentBgmNameText) {
    this.rootView = rootView;
    this.bgmSwitch = bgmSwitch;
    this.findBgmLayout = findBgmLayout;
    this.selectorBgmLayout = selectorBgmLayout;
    this.bgmSeekBar = bgmSeekBar;
    this.bgmVolumeText = bgmVolumeText;
    this.currentBgmNameText = currentBgmNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBgmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBgmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching happens below, so bind always
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_bgm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBgmSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order the fields are declared. With several views missing, the error
    // names the earliest one, starting with cb_bgm_switch.
    missingId: {
      id = R.id.cb_bgm_switch;
      CheckBox bgmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bgmSwitch == null) {
        break missingId;
      }

      id = R.id.ll_find_bgm;
      LinearLayout findBgmLayout = ViewBindings.findChildViewById(rootView, id);
      if (findBgmLayout == null) {
        break missingId;
      }

      id = R.id.ll_selector_bgm;
      LinearLayout selectorBgmLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectorBgmLayout == null) {
        break missingId;
      }

      id = R.id.seekBar_bgm;
      SeekBar bgmSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bgmSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_bgm_volume;
      TextView bgmVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (bgmVolumeText == null) {
        break missingId;
      }

      id = R.id.tv_current_gbm_name;
      TextView currentBgmNameText = ViewBindings.findChildViewById(rootView, id);
      if (currentBgmNameText == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ActivityBgmSettingBinding((LinearLayout) rootView, bgmSwitch, findBgmLayout,
          selectorBgmLayout, bgmSeekBar, bgmVolumeText, currentBgmNameText);
    }
    // For example, a layout lacking cb_bgm_switch reports
    // com.dallafen.novelmatthew:id/cb_bgm_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
