/*
 * Binds the art_setting_activity layout's rows, toggles, value labels and divider views to typed
 * fields under a ScrollView root. inflate builds the tree and passes it to bind, which resolves
 * eighteen children in a fixed order. On the first absent id, bind breaks out and throws with that
 * id's resource name; when all are present it builds the binding through the private constructor.
 * The fields are final and set once, so a binding reflects the tree it was bound to.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;

public final class ArtSettingActivityBinding implements ViewBinding {
  /**
   * bind casts the passed view to ScrollView, so the layout's top element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llCheckVersion;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llKeepAlive;

  @NonNull
  public final LinearLayout llSetNotupdateDay;

  @NonNull
  public final LinearLayout llTtsEngine;

  @NonNull
  public final LinearLayout llTtsModel;

  /**
   * Typed as the platform Switch, so a view of another class under these ids fails the assignment
   * in bind with a ClassCastException.
   */
  @NonNull
  public final Switch switchAllClickNext;

  @NonNull
  public final Switch switchAutoNight;

  @NonNull
  public final Switch switchCsj;

  @NonNull
  public final Switch switchJpush;

  @NonNull
  public final Switch switchVolumeKey;

  @NonNull
  public final TextView tvNotUpdateDay;

  @NonNull
  public final TextView tvTtsEngine;

  @NonNull
  public final TextView tvTtsModel;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed as plain View, so any widget carrying view_line or view_line1 is accepted as long as it
   * exists.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  /**
   * Private, so each argument has already passed its null check in bind.
   */
  private ArtSettingActivityBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llCheckVersion, @NonNull LinearLayout llClearCache,
      @NonNull LinearLayout llKeepAlive, @NonNull LinearLayout llSetNotupdateDay,
      @NonNull LinearLayout llTtsEngine, @NonNull LinearLayout llTtsModel,
      @NonNull Switch switchAllClickNext, @NonNull Switch switchAutoNight,
      @NonNull Switch switchCsj, @NonNull Switch switchJpush, @NonNull Switch switchVolumeKey,
      @NonNull TextView tvNotUpdateDay, @NonNull TextView tvTtsEngine, @NonNull TextView tvTtsModel,
      @NonNull TextView tvVersion, @NonNull View viewLine, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.llAbout = llAbout;
    this.llCheckVersion = llCheckVersion;
    this.llClearCache = llClearCache;
    this.llKeepAlive = llKeepAlive;
    this.llSetNotupdateDay = llSetNotupdateDay;
    this.llTtsEngine = llTtsEngine;
    this.llTtsModel = llTtsModel;
    this.switchAllClickNext = switchAllClickNext;
    this.switchAutoNight = switchAutoNight;
    this.switchCsj = switchCsj;
    this.switchJpush = switchJpush;
    this.switchVolumeKey = switchVolumeKey;
    this.tvNotUpdateDay = tvNotUpdateDay;
    this.tvTtsEngine = tvTtsEngine;
    this.tvTtsModel = tvTtsModel;
    this.tvVersion = tvVersion;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand when attachToParent is true, so the
    // binding wraps the layout root; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.art_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtSettingActivityBinding bind(@NonNull View rootView) {
    // The id of the first missing view is reported in the exception.
    int id;
    // Lookups run from ll_about to view_line1, and each writes its id before searching; if
    // switch_csj is absent, the nine earlier checks pass and id is left as R.id.switch_csj.
    missingId: {
      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_check_version;
      LinearLayout llCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (llCheckVersion == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.ll_keep_alive;
      LinearLayout llKeepAlive = ViewBindings.findChildViewById(rootView, id);
      if (llKeepAlive == null) {
        break missingId;
      }

      id = R.id.ll_set_notupdate_day;
      LinearLayout llSetNotupdateDay = ViewBindings.findChildViewById(rootView, id);
      if (llSetNotupdateDay == null) {
        break missingId;
      }

      id = R.id.ll_tts_engine;
      LinearLayout llTtsEngine = ViewBindings.findChildViewById(rootView, id);
      if (llTtsEngine == null) {
        break missingId;
      }

      id = R.id.ll_tts_model;
      LinearLayout llTtsModel = ViewBindings.findChildViewById(rootView, id);
      if (llTtsModel == null) {
        break missingId;
      }

      // The five toggles are checked after the seven row layouts, so a missing row is reported
      // before any missing toggle.
      id = R.id.switch_all_click_next;
      Switch switchAllClickNext = ViewBindings.findChildViewById(rootView, id);
      if (switchAllClickNext == null) {
        break missingId;
      }

      id = R.id.switch_auto_night;
      Switch switchAutoNight = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoNight == null) {
        break missingId;
      }

      id = R.id.switch_csj;
      Switch switchCsj = ViewBindings.findChildViewById(rootView, id);
      if (switchCsj == null) {
        break missingId;
      }

      id = R.id.switch_jpush;
      Switch switchJpush = ViewBindings.findChildViewById(rootView, id);
      if (switchJpush == null) {
        break missingId;
      }

      id = R.id.switch_volume_key;
      Switch switchVolumeKey = ViewBindings.findChildViewById(rootView, id);
      if (switchVolumeKey == null) {
        break missingId;
      }

      id = R.id.tv_not_update_day;
      TextView tvNotUpdateDay = ViewBindings.findChildViewById(rootView, id);
      if (tvNotUpdateDay == null) {
        break missingId;
      }

      id = R.id.tv_tts_engine;
      TextView tvTtsEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvTtsEngine == null) {
        break missingId;
      }

      id = R.id.tv_tts_model;
      TextView tvTtsModel = ViewBindings.findChildViewById(rootView, id);
      if (tvTtsModel == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // A View lookup cannot fail on type, only on an absent id.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups return a view; the cast to ScrollView happens here,
      // after the lookups.
      return new ArtSettingActivityBinding((ScrollView) rootView, llAbout, llCheckVersion,
          llClearCache, llKeepAlive, llSetNotupdateDay, llTtsEngine, llTtsModel, switchAllClickNext,
          switchAutoNight, switchCsj, switchJpush, switchVolumeKey, tvNotUpdateDay, tvTtsEngine,
          tvTtsModel, tvVersion, viewLine, viewLine1);
    }
    // Runs only after a break, turning the last id set into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
