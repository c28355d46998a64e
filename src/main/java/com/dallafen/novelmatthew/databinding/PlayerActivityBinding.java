/*
 * Binds the player screen layout, whose root is a ConstraintLayout, to seventeen typed child views
 * held in public final fields. Callers either inflate the layout with one of the two inflate
 * methods or pass an already inflated root to bind. Both routes end in bind, which looks up every
 * child by id and builds the instance through the private constructor. The fields never change
 * after construction, so an instance always refers to the views found at bind time. A layout that
 * lacks any required id makes bind throw rather than return a binding with empty fields.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.otherview.PlayPauseView;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class PlayerActivityBinding implements ViewBinding {
  /**
   * The inflated root, kept private so that callers reach it only through getRoot from the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout detailView;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final MaterialIconView nextPlayIv;

  @NonNull
  public final ImageView operateSongIv;

  @NonNull
  public final AppCompatImageView playModeIv;

  @NonNull
  public final PlayPauseView playPauseIv;

  @NonNull
  public final MaterialIconView playQueueIv;

  @NonNull
  public final ImageView playingBgIv;

  @NonNull
  public final MaterialIconView prevPlayIv;

  @NonNull
  public final SeekBar progressSb;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final ImageView searchLyricIv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleIv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Unlike the other fields, this one is found under an id spelled with underscores,
   * tv_speed_rate, so renaming it in the layout means editing that lookup in bind.
   */
  @NonNull
  public final TextView tvSpeedRate;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of these
   * arguments reaches it as null.
   */
  private PlayerActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull LinearLayout detailView, @NonNull TextView durationTv,
      @NonNull MaterialIconView nextPlayIv, @NonNull ImageView operateSongIv,
      @NonNull AppCompatImageView playModeIv, @NonNull PlayPauseView playPauseIv,
      @NonNull MaterialIconView playQueueIv, @NonNull ImageView playingBgIv,
      @NonNull MaterialIconView prevPlayIv, @NonNull SeekBar progressSb,
      @NonNull TextView progressTv, @NonNull ImageView searchLyricIv,
      @NonNull TextView subTitleTv, @NonNull TextView titleIv, @NonNull Toolbar toolbar,
      @NonNull TextView tvSpeedRate) {
    this.rootLayout = rootView;
    this.backIv = backIv;
    this.detailView = detailView;
    this.durationTv = durationTv;
    this.nextPlayIv = nextPlayIv;
    this.operateSongIv = operateSongIv;
    this.playModeIv = playModeIv;
    this.playPauseIv = playPauseIv;
    this.playQueueIv = playQueueIv;
    this.playingBgIv = playingBgIv;
    this.prevPlayIv = prevPlayIv;
    this.progressSb = progressSb;
    this.progressTv = progressTv;
    this.searchLyricIv = searchLyricIv;
    this.subTitleTv = subTitleTv;
    this.titleIv = titleIv;
    this.toolbar = toolbar;
    this.tvSpeedRate = tvSpeedRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params for the root, so the
    // root's layout attributes only take effect once it is added to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params suited
    // to parent from the root's attributes, and the attach is done separately below.
    View root = inflater.inflate(R.layout.player_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout missing a required id surfaces here as the NullPointerException thrown by bind,
    // after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView rather than rootView itself, in the fixed
   * order below, and stops at the first one that is absent.
   */
  @NonNull
  public static PlayerActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Breaking out skips the return, so control reaches the throw with id still holding the id of
    // the lookup that failed. Each lookup assigns id before searching, so id always names the
    // current view.
    missingId: {
      // If both backIv and toolbar were missing, the block would break here with id = R.id.backIv,
      // and the message would name backIv only.
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.detailView;
      LinearLayout detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.durationTv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.nextPlayIv;
      MaterialIconView nextPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (nextPlayIv == null) {
        break missingId;
      }

      id = R.id.operateSongIv;
      ImageView operateSongIv = ViewBindings.findChildViewById(rootView, id);
      if (operateSongIv == null) {
        break missingId;
      }

      id = R.id.playModeIv;
      AppCompatImageView playModeIv = ViewBindings.findChildViewById(rootView, id);
      if (playModeIv == null) {
        break missingId;
      }

      id = R.id.playPauseIv;
      PlayPauseView playPauseIv = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIv == null) {
        break missingId;
      }

      id = R.id.playQueueIv;
      MaterialIconView playQueueIv = ViewBindings.findChildViewById(rootView, id);
      if (playQueueIv == null) {
        break missingId;
      }

      id = R.id.playingBgIv;
      ImageView playingBgIv = ViewBindings.findChildViewById(rootView, id);
      if (playingBgIv == null) {
        break missingId;
      }

      id = R.id.prevPlayIv;
      MaterialIconView prevPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (prevPlayIv == null) {
        break missingId;
      }

      id = R.id.progressSb;
      SeekBar progressSb = ViewBindings.findChildViewById(rootView, id);
      if (progressSb == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.searchLyricIv;
      ImageView searchLyricIv = ViewBindings.findChildViewById(rootView, id);
      if (searchLyricIv == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleIv;
      TextView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_speed_rate;
      TextView tvSpeedRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedRate == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new PlayerActivityBinding((ConstraintLayout) rootView, backIv, detailView, durationTv,
          nextPlayIv, operateSongIv, playModeIv, playPauseIv, playQueueIv, playingBgIv, prevPlayIv,
          progressSb, progressTv, searchLyricIv, subTitleTv, titleIv, toolbar, tvSpeedRate);
    }
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.dallafen.novelmatthew:id/backIv".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of storing null keeps the @NonNull promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
