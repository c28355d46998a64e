/*
 * Holds typed references to the twenty child views of the fragment_bookshelf layout, whose root is
 * a RelativeLayout. The inflate overloads create the tree from R.layout.fragment_bookshelf and
 * pass it to bind. bind looks up each id in a fixed order and either returns a fully populated
 * instance or throws on the first absent view. Every public field is final and set once in the
 * private constructor, so a holder never points at a partial set of views.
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
import com.dallafen.novelmatthew.view.otherview.CustomTextView;

public final class FragmentBookshelfBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and reached only through getRoot, which narrows
   * the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivColseNotice;

  @NonNull
  public final ImageView ivLaba;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final LinearLayout llBookShelf;

  @NonNull
  public final LinearLayout llBookSize;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final ImageView redIbtn;

  @NonNull
  public final RelativeLayout rlTopbar;

  @NonNull
  public final FrameLayout shelfTopAd;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeleteOk;

  @NonNull
  public final TextView tvNotice;

  /**
   * Declared as the app's CustomTextView, so bind throws ClassCastException if the view found
   * under tv_sologon is of another class.
   */
  @NonNull
  public final CustomTextView tvSologon;

  /**
   * Typed as plain View, so any view class under view_left satisfies bind, and viewRight works the
   * same way.
   */
  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentBookshelfBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivColseNotice, @NonNull ImageView ivLaba, @NonNull ImageView ivMenu,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llBar, @NonNull LinearLayout llBookShelf,
      @NonNull LinearLayout llBookSize, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llNotice, @NonNull ImageView redIbtn,
      @NonNull RelativeLayout rlTopbar, @NonNull FrameLayout shelfTopAd,
      @NonNull TextView tvBottomText, @NonNull TextView tvCheckAll, @NonNull TextView tvDelete,
      @NonNull TextView tvDeleteOk, @NonNull TextView tvNotice,
      @NonNull CustomTextView tvSologon, @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.ivColseNotice = ivColseNotice;
    this.ivLaba = ivLaba;
    this.ivMenu = ivMenu;
    this.ivSearch = ivSearch;
    this.llBar = llBar;
    this.llBookShelf = llBookShelf;
    this.llBookSize = llBookSize;
    this.llDelete = llDelete;
    this.llNotice = llNotice;
    this.redIbtn = redIbtn;
    this.rlTopbar = rlTopbar;
    this.shelfTopAd = shelfTopAd;
    this.tvBottomText = tvBottomText;
    this.tvCheckAll = tvCheckAll;
    this.tvDelete = tvDelete;
    this.tvDeleteOk = tvDeleteOk;
    this.tvNotice = tvNotice;
    this.tvSologon = tvSologon;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout params are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand through addView rather than by the inflater. parent must
    // be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned holder wraps the same root that now sits
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBookshelfBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are absent only the first is named
      // in the error. For example, with iv_colse_notice and tv_delete both missing,
      // iv_colse_notice is reported.
      id = R.id.iv_colse_notice;
      ImageView ivColseNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivColseNotice == null) {
        break missingId;
      }

      id = R.id.iv_laba;
      ImageView ivLaba = ViewBindings.findChildViewById(rootView, id);
      if (ivLaba == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.ll_bookShelf;
      LinearLayout llBookShelf = ViewBindings.findChildViewById(rootView, id);
      if (llBookShelf == null) {
        break missingId;
      }

      id = R.id.ll_book_size;
      LinearLayout llBookSize = ViewBindings.findChildViewById(rootView, id);
      if (llBookSize == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.red_ibtn;
      ImageView redIbtn = ViewBindings.findChildViewById(rootView, id);
      if (redIbtn == null) {
        break missingId;
      }

      id = R.id.rl_topbar;
      // The lookup result is cast to the declared type on assignment, so a view of a different
      // class under rl_topbar throws ClassCastException instead of reaching the null check.
      RelativeLayout rlTopbar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopbar == null) {
        break missingId;
      }

      id = R.id.shelf_top_ad;
      FrameLayout shelfTopAd = ViewBindings.findChildViewById(rootView, id);
      if (shelfTopAd == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tv_checkAll;
      TextView tvCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_ok;
      TextView tvDeleteOk = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteOk == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_sologon;
      CustomTextView tvSologon = ViewBindings.findChildViewById(rootView, id);
      if (tvSologon == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if bind is handed a tree whose root is not a
      // RelativeLayout, even when every child id was found.
      return new FragmentBookshelfBinding((RelativeLayout) rootView, ivColseNotice, ivLaba, ivMenu,
          ivSearch, llBar, llBookShelf, llBookSize, llDelete, llNotice, redIbtn, rlTopbar,
          shelfTopAd, tvBottomText, tvCheckAll, tvDelete, tvDeleteOk, tvNotice, tvSologon, viewLeft,
          viewRight);
    }
    // getResourceName turns the numeric id back into its full name. If tv_notice was the first
    // view not found, the message ends with com.dallafen.novelmatthew:id/tv_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
