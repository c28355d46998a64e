/*
 * Builds typed references to the twelve views of the dialog_add_book layout, under a
 * RelativeLayout root. inflate creates the tree from the layout resource and hands it to bind.
 * bind resolves each id in turn and returns a binding whose fields are all filled, or throws a
 * NullPointerException that names the first missing id. Because bind is public, a view tree built
 * elsewhere from the same layout can also be wrapped.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;

public final class DialogAddBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView btnAddShelf;

  @NonNull
  public final TextView btnExit;

  /**
   * Filled from the view whose id is ff, so the field name does not match the layout id.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAuthor;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDiandian;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Reached only from bind, after all twelve lookups have succeeded.
   */
  private DialogAddBookBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bookCover,
      @NonNull TextView btnAddShelf, @NonNull TextView btnExit, @NonNull FrameLayout frame,
      @NonNull ImageView ivClose, @NonNull View line, @NonNull LinearLayout llAuthor,
      @NonNull LinearLayout llClose, @NonNull TextView tvAuthor, @NonNull TextView tvDiandian,
      @NonNull TextView tvTips, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.btnAddShelf = btnAddShelf;
    this.btnExit = btnExit;
    this.frame = frame;
    this.ivClose = ivClose;
    this.line = line;
    this.llAuthor = llAuthor;
    this.llClose = llClose;
    this.tvAuthor = tvAuthor;
    this.tvDiandian = tvDiandian;
    this.tvTips = tvTips;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand with addView rather than passed to the inflater, so the
    // inflater always returns the layout's own root, which bind can then cast to RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_add_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBookBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it is the first one not found. Lookups run in
    // field order, so with tv_tips missing the ten before it succeed, id is left at R.id.tv_tips,
    // and tv_word_count is never checked.
    int id;
    missingId: {
      id = R.id.book_cover;
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.btn_add_shelf;
      TextView btnAddShelf = ViewBindings.findChildViewById(rootView, id);
      if (btnAddShelf == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.ff;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_author;
      LinearLayout llAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llAuthor == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_diandian;
      TextView tvDiandian = ViewBindings.findChildViewById(rootView, id);
      if (tvDiandian == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and it runs only
      // after every child lookup has passed.
      return new DialogAddBookBinding((RelativeLayout) rootView, bookCover, btnAddShelf, btnExit,
          frame, ivClose, line, llAuthor, llClose, tvAuthor, tvDiandian, tvTips, tvWordCount);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
