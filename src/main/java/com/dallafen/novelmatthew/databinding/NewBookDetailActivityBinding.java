/*
 * Binds the book detail screen layout to typed fields so callers reach its views without repeated
 * lookups. A caller either inflates the layout through one of the inflate overloads or passes an
 * already inflated root to bind; both paths end in bind. It looks up every required view by ID,
 * wraps the empty-comment include in its own binding and only then builds the binding object. If
 * any view is missing, bind throws instead of returning a partly filled binding, so every public
 * field is set once a binding exists.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterix.lib_widget.ui.ObservableScrollView;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.WanyiwanView;
import com.dallafen.novelmatthew.view.otherview.CustomTextView;

/**
 * Holds final references to the root ConstraintLayout and its named descendants; instances come
 * only from bind, so no field is ever left unset.
 */
public final class NewBookDetailActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed through getRoot so ViewBinding users get
   * it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final LinearLayout adEnd;

  @NonNull
  public final LinearLayout adMiddle;

  @NonNull
  public final LinearLayout adTop;

  @NonNull
  public final View commentLines;

  /**
   * Stores the binding of the empty-comment include rather than its bare view, so that layout's
   * children are reached through emptyView's own fields.
   */
  @NonNull
  public final LayoutEmptyCommentBinding emptyView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView ivXiala;

  @NonNull
  public final LinearLayout llAuthor;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCatalog;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final RelativeLayout llLoadingComment;

  @NonNull
  public final LinearLayout llRelevant;

  @NonNull
  public final LinearLayout llRootZb;

  @NonNull
  public final LinearLayout llZbClick;

  /**
   * This and the other RecyclerView fields are only located by bind; this class attaches no
   * adapter or layout manager to them.
   */
  @NonNull
  public final RecyclerView lvAboutAuthor;

  @NonNull
  public final RecyclerView lvComment;

  @NonNull
  public final RecyclerView lvSeeSee;

  @NonNull
  public final RelativeLayout rlRvComment;

  /**
   * Typed as ObservableScrollView from lib_widget, so the view at R.id.scrollview must be of that
   * class or bind fails with a ClassCastException.
   */
  @NonNull
  public final ObservableScrollView scrollview;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout toolbarBack;

  /**
   * CustomTextView fields such as this one need the layout to declare that class at the matching
   * ID, for the same casting reason as scrollview.
   */
  @NonNull
  public final CustomTextView toolbarTitle;

  @NonNull
  public final TextView tvAddBookShelf;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvHolder;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final CustomTextView tvSource;

  @NonNull
  public final TextView tvSynopsis;

  @NonNull
  public final TextView tvTotalCounts;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvWriteComment;

  @NonNull
  public final CustomTextView tvZbBookName;

  @NonNull
  public final CustomTextView tvZbDesc;

  @NonNull
  public final CustomTextView tvZpName;

  @NonNull
  public final View viewAd;

  @NonNull
  public final View viewAdSpace;

  @NonNull
  public final View viewFlCenter;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLines;

  @NonNull
  public final View viewMulu;

  @NonNull
  public final View viewZb;

  /**
   * Custom WanyiwanView taken from the inflated layout; this class neither creates nor configures
   * it.
   */
  @NonNull
  public final WanyiwanView wanyiwanview;

  @NonNull
  public final ImageView zbBookCover;

  /**
   * Private, so bind is the only way in; every argument has already been null-checked there, which
   * is why the assignments below perform no checks of their own.
   */
  private NewBookDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContainer, @NonNull LinearLayout adEnd,
      @NonNull LinearLayout adMiddle, @NonNull LinearLayout adTop, @NonNull View commentLines,
      @NonNull LayoutEmptyCommentBinding emptyView, @NonNull ImageView imgBack,
      @NonNull ImageView imgShare, @NonNull ImageView ivXiala, @NonNull LinearLayout llAuthor,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llCatalog,
      @NonNull LinearLayout llComment, @NonNull RelativeLayout llLoadingComment,
      @NonNull LinearLayout llRelevant, @NonNull LinearLayout llRootZb,
      @NonNull LinearLayout llZbClick, @NonNull RecyclerView lvAboutAuthor,
      @NonNull RecyclerView lvComment, @NonNull RecyclerView lvSeeSee,
      @NonNull RelativeLayout rlRvComment, @NonNull ObservableScrollView scrollview,
      @NonNull RelativeLayout titleLayout, @NonNull RelativeLayout toolbarBack,
      @NonNull CustomTextView toolbarTitle, @NonNull TextView tvAddBookShelf,
      @NonNull TextView tvFooter, @NonNull TextView tvHolder, @NonNull TextView tvRead,
      @NonNull CustomTextView tvSource, @NonNull TextView tvSynopsis,
      @NonNull TextView tvTotalCounts, @NonNull TextView tvUpdateTime,
      @NonNull TextView tvWriteComment, @NonNull CustomTextView tvZbBookName,
      @NonNull CustomTextView tvZbDesc, @NonNull CustomTextView tvZpName, @NonNull View viewAd,
      @NonNull View viewAdSpace, @NonNull View viewFlCenter, @NonNull View viewLine,
      @NonNull View viewLines, @NonNull View viewMulu, @NonNull View viewZb,
      @NonNull WanyiwanView wanyiwanview, @NonNull ImageView zbBookCover) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adEnd = adEnd;
    this.adMiddle = adMiddle;
    this.adTop = adTop;
    this.commentLines = commentLines;
    this.emptyView = emptyView;
    this.imgBack = imgBack;
    this.imgShare = imgShare;
    this.ivXiala = ivXiala;
    this.llAuthor = llAuthor;
    this.llBottom = llBottom;
    this.llCatalog = llCatalog;
    this.llComment = llComment;
    this.llLoadingComment = llLoadingComment;
    this.llRelevant = llRelevant;
    this.llRootZb = llRootZb;
    this.llZbClick = llZbClick;
    this.lvAboutAuthor = lvAboutAuthor;
    this.lvComment = lvComment;
    this.lvSeeSee = lvSeeSee;
    this.rlRvComment = rlRvComment;
    this.scrollview = scrollview;
    this.titleLayout = titleLayout;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvAddBookShelf = tvAddBookShelf;
    this.tvFooter = tvFooter;
    this.tvHolder = tvHolder;
    this.tvRead = tvRead;
    this.tvSource = tvSource;
    this.tvSynopsis = tvSynopsis;
    this.tvTotalCounts = tvTotalCounts;
    this.tvUpdateTime = tvUpdateTime;
    this.tvWriteComment = tvWriteComment;
    this.tvZbBookName = tvZbBookName;
    this.tvZbDesc = tvZbDesc;
    this.tvZpName = tvZpName;
    this.viewAd = viewAd;
    this.viewAdSpace = viewAdSpace;
    this.viewFlCenter = viewFlCenter;
    this.viewLine = viewLine;
    this.viewLines = viewLines;
    this.viewMulu = viewMulu;
    this.viewZb = viewZb;
    this.wanyiwanview = wanyiwanview;
    this.zbBookCover = zbBookCover;
  }

  /**
   * Answers ViewBinding.getRoot with the narrower ConstraintLayout type, returning the same root
   * that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: no LayoutParams come from a container and nothing is attached.
   */
  @NonNull
  public static NewBookDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates new_book_detail_activity, then binds it. The parent is handed to LayoutInflater only
   * so it can generate LayoutParams for the root; attachToRoot is always false there, and
   * attaching is done by the explicit addView below, so the returned root is the layout's own root
   * rather than the parent. With attachToParent true, parent must be non-null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static NewBookDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_book_detail_activity, parent, false);
    // Attaching happens before bind, so if bind later throws, the root stays added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Turns an existing root view into a binding; rootView must be a ConstraintLayout holding a view
   * at every ID below, or this method throws.
   */
  @NonNull
  public static NewBookDetailActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block works as a jump target: a failed lookup breaks out to the error code after
    // it, while full success returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      // Each step writes id before searching so that, on a break, id still names the view that was
      // not found; reordering a pair would report the wrong name.
      id = R.id.ad_container;
      // findChildViewById is generic and its result is cast to the declared type on assignment, so
      // a view that exists under this ID but has another class causes a ClassCastException rather
      // than a break.
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_end;
      LinearLayout adEnd = ViewBindings.findChildViewById(rootView, id);
      if (adEnd == null) {
        break missingId;
      }

      id = R.id.ad_middle;
      LinearLayout adMiddle = ViewBindings.findChildViewById(rootView, id);
      if (adMiddle == null) {
        break missingId;
      }

      id = R.id.ad_top;
      LinearLayout adTop = ViewBindings.findChildViewById(rootView, id);
      if (adTop == null) {
        break missingId;
      }

      id = R.id.comment_lines;
      View commentLines = ViewBindings.findChildViewById(rootView, id);
      if (commentLines == null) {
        break missingId;
      }

      // empty_view is looked up as a plain View because its children are bound in the next step.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The include is wrapped before the remaining lookups run; if this nested bind throws, the
      // exception leaves bind directly and skips the missingId report below.
      LayoutEmptyCommentBinding binding_emptyView = LayoutEmptyCommentBinding.bind(emptyView);

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.iv_xiala;
      ImageView ivXiala = ViewBindings.findChildViewById(rootView, id);
      if (ivXiala == null) {
        break missingId;
      }

      id = R.id.ll_author;
      LinearLayout llAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llAuthor == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_catalog;
      LinearLayout llCatalog = ViewBindings.findChildViewById(rootView, id);
      if (llCatalog == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      // ll_loading_comment is read into a RelativeLayout, so the layout must use that class at
      // this ID.
      id = R.id.ll_loading_comment;
      RelativeLayout llLoadingComment = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingComment == null) {
        break missingId;
      }

      id = R.id.ll_relevant;
      LinearLayout llRelevant = ViewBindings.findChildViewById(rootView, id);
      if (llRelevant == null) {
        break missingId;
      }

      id = R.id.ll_root_zb;
      LinearLayout llRootZb = ViewBindings.findChildViewById(rootView, id);
      if (llRootZb == null) {
        break missingId;
      }

      id = R.id.ll_zb_click;
      LinearLayout llZbClick = ViewBindings.findChildViewById(rootView, id);
      if (llZbClick == null) {
        break missingId;
      }

      id = R.id.lv_about_author;
      RecyclerView lvAboutAuthor = ViewBindings.findChildViewById(rootView, id);
      if (lvAboutAuthor == null) {
        break missingId;
      }

      id = R.id.lv_comment;
      RecyclerView lvComment = ViewBindings.findChildViewById(rootView, id);
      if (lvComment == null) {
        break missingId;
      }

      id = R.id.lv_see_see;
      RecyclerView lvSeeSee = ViewBindings.findChildViewById(rootView, id);
      if (lvSeeSee == null) {
        break missingId;
      }

      id = R.id.rl_rv_comment;
      RelativeLayout rlRvComment = ViewBindings.findChildViewById(rootView, id);
      if (rlRvComment == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ObservableScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      RelativeLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // toolbar_title and the other CustomTextView lookups below rely on the same typed assignment
      // as the first lookup.
      id = R.id.toolbar_title;
      CustomTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_addBookShelf;
      TextView tvAddBookShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBookShelf == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_holder;
      TextView tvHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvHolder == null) {
        break missingId;
      }

      // Example: if the layout lacked tv_read, every lookup before it would succeed, id would hold
      // R.id.tv_read at the break, and the exception message would end in id/tv_read.
      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_source;
      CustomTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_synopsis;
      TextView tvSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvSynopsis == null) {
        break missingId;
      }

      id = R.id.tv_totalCounts;
      TextView tvTotalCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCounts == null) {
        break missingId;
      }

      id = R.id.tv_updateTime;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_write_comment;
      TextView tvWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteComment == null) {
        break missingId;
      }

      id = R.id.tv_zb_book_name;
      CustomTextView tvZbBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvZbBookName == null) {
        break missingId;
      }

      id = R.id.tv_zb_desc;
      CustomTextView tvZbDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvZbDesc == null) {
        break missingId;
      }

      id = R.id.tv_zp_name;
      CustomTextView tvZpName = ViewBindings.findChildViewById(rootView, id);
      if (tvZpName == null) {
        break missingId;
      }

      id = R.id.view_ad;
      View viewAd = ViewBindings.findChildViewById(rootView, id);
      if (viewAd == null) {
        break missingId;
      }

      id = R.id.view_ad_space;
      View viewAdSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewAdSpace == null) {
        break missingId;
      }

      id = R.id.view_fl_center;
      View viewFlCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewFlCenter == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_lines;
      View viewLines = ViewBindings.findChildViewById(rootView, id);
      if (viewLines == null) {
        break missingId;
      }

      id = R.id.view_mulu;
      View viewMulu = ViewBindings.findChildViewById(rootView, id);
      if (viewMulu == null) {
        break missingId;
      }

      id = R.id.view_zb;
      View viewZb = ViewBindings.findChildViewById(rootView, id);
      if (viewZb == null) {
        break missingId;
      }

      // wanyiwanview is found like any other view; its custom class gets no special handling here.
      id = R.id.wanyiwanview;
      WanyiwanView wanyiwanview = ViewBindings.findChildViewById(rootView, id);
      if (wanyiwanview == null) {
        break missingId;
      }

      // zb_book_cover is the last lookup; reaching the return below means every earlier search
      // found a view.
      id = R.id.zb_book_cover;
      ImageView zbBookCover = ViewBindings.findChildViewById(rootView, id);
      if (zbBookCover == null) {
        break missingId;
      }

      // The root is cast, not searched: a root that is not a ConstraintLayout throws
      // ClassCastException here even after all children were found. The nested binding_emptyView,
      // not the raw view, goes to the constructor.
      return new NewBookDetailActivityBinding((ConstraintLayout) rootView, adContainer, adEnd,
          adMiddle, adTop, commentLines, binding_emptyView, imgBack, imgShare, ivXiala, llAuthor,
          llBottom, llCatalog, llComment, llLoadingComment, llRelevant, llRootZb, llZbClick,
          lvAboutAuthor, lvComment, lvSeeSee, rlRvComment, scrollview, titleLayout, toolbarBack,
          toolbarTitle, tvAddBookShelf, tvFooter, tvHolder, tvRead, tvSource, tvSynopsis,
          tvTotalCounts, tvUpdateTime, tvWriteComment, tvZbBookName, tvZbDesc, tvZpName, viewAd,
          viewAdSpace, viewFlCenter, viewLine, viewLines, viewMulu, viewZb, wanyiwanview,
          zbBookCover);
    }
    // Reached only through a break; getResourceName turns the failed numeric ID into its full
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException with the resource name appended, ending in
    // id/ad_container if the very first lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
