/*
 * Maps the bookstore_fragment layout to typed references for sixteen child views plus its
 * RelativeLayout root. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to the parent, and pass the root to bind. bind looks up each required child by ID in a
 * fixed order. It either builds an immutable binding holding all of them or throws, naming the
 * first ID it could not find. Callers then use the public final fields, and getRoot for the root,
 * with no further lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.xtablayout.XTabLayout;

public final class BookstoreFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast from the view given to bind; being final, it stays the same
   * for the binding's lifetime.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and cannot be null, because bind
   * refuses to build a binding when any lookup fails.
   */
  @NonNull
  public final RelativeLayout banner1Head;

  @NonNull
  public final LinearLayout banner2Head;

  @NonNull
  public final ImageView imgBanner1;

  @NonNull
  public final ImageView imgBanner2;

  @NonNull
  public final ImageView imgFenlei;

  @NonNull
  public final ImageView imgRank;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final SimpleMarqueeView marqueeRewardView;

  @NonNull
  public final RelativeLayout rlFenlei;

  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final XTabLayout tbSelectBanner1;

  @NonNull
  public final XTabLayout tbSelectBanner2;

  @NonNull
  public final TextView tvFenlei;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final ViewPager vpClassify;

  /**
   * Private, so bind is the only way to create an instance, which guarantees that all sixteen
   * views were found before construction.
   */
  private BookstoreFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout banner1Head, @NonNull LinearLayout banner2Head,
      @NonNull ImageView imgBanner1, @NonNull ImageView imgBanner2, @NonNull ImageView imgFenlei,
      @NonNull ImageView imgRank, @NonNull LinearLayout llBar,
      @NonNull SimpleMarqueeView marqueeRewardView, @NonNull RelativeLayout rlFenlei,
      @NonNull RelativeLayout rlRank, @NonNull RelativeLayout rlSearch,
      @NonNull XTabLayout tbSelectBanner1, @NonNull XTabLayout tbSelectBanner2,
      @NonNull TextView tvFenlei, @NonNull TextView tvRank, @NonNull ViewPager vpClassify) {
    this.rootView = rootView;
    this.banner1Head = banner1Head;
    this.banner2Head = banner2Head;
    this.imgBanner1 = imgBanner1;
    this.imgBanner2 = imgBanner2;
    this.imgFenlei = imgFenlei;
    this.imgRank = imgRank;
    this.llBar = llBar;
    this.marqueeRewardView = marqueeRewardView;
    this.rlFenlei = rlFenlei;
    this.rlRank = rlRank;
    this.rlSearch = rlSearch;
    this.tbSelectBanner1 = tbSelectBanner1;
    this.tbSelectBanner2 = tbSelectBanner2;
    this.tvFenlei = tvFenlei;
    this.tvRank = tvRank;
    this.vpClassify = vpClassify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: passes a null parent and false, so the layout is inflated standalone and
   * gets no layout params from any container.
   */
  @NonNull
  public static BookstoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers passing attachToParent true must also pass a non-null parent, since addView is called
   * on it directly.
   */
  @NonNull
  public static BookstoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so inflate returns the layout's own root rather
    // than the parent; the parent only supplies layout params here, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.bookstore_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root goes through the same checked lookup path as a view bound directly.
    return bind(root);
  }

  @NonNull
  public static BookstoreFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies exactly which view
    // was missing.
    int id;
    // Labeled block: any failed lookup breaks out past the return and falls through to the throw
    // below; reaching the return means every view was found.
    missingId: {
      id = R.id.banner1_head;
      // findChildViewById searches beneath rootView for the ID and yields null when nothing
      // matches, which is the only failure signal checked here.
      RelativeLayout banner1Head = ViewBindings.findChildViewById(rootView, id);
      if (banner1Head == null) {
        break missingId;
      }

      id = R.id.banner2_head;
      LinearLayout banner2Head = ViewBindings.findChildViewById(rootView, id);
      if (banner2Head == null) {
        break missingId;
      }

      id = R.id.img_banner1;
      ImageView imgBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner1 == null) {
        break missingId;
      }

      id = R.id.img_banner2;
      ImageView imgBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner2 == null) {
        break missingId;
      }

      id = R.id.img_fenlei;
      ImageView imgFenlei = ViewBindings.findChildViewById(rootView, id);
      if (imgFenlei == null) {
        break missingId;
      }

      id = R.id.img_rank;
      ImageView imgRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRank == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      // Example: if this marqueerewardview lookup fails, the eight lookups before it have
      // succeeded and id still holds R.id.marqueerewardview when the block is left.
      id = R.id.marqueerewardview;
      SimpleMarqueeView marqueeRewardView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeRewardView == null) {
        break missingId;
      }

      id = R.id.rl_fenlei;
      RelativeLayout rlFenlei = ViewBindings.findChildViewById(rootView, id);
      if (rlFenlei == null) {
        break missingId;
      }

      id = R.id.rl_rank;
      RelativeLayout rlRank = ViewBindings.findChildViewById(rootView, id);
      if (rlRank == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tb_select_banner1;
      XTabLayout tbSelectBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (tbSelectBanner1 == null) {
        break missingId;
      }

      id = R.id.tb_select_banner2;
      XTabLayout tbSelectBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (tbSelectBanner2 == null) {
        break missingId;
      }

      id = R.id.tv_fenlei;
      TextView tvFenlei = ViewBindings.findChildViewById(rootView, id);
      if (tvFenlei == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.vp_classify;
      ViewPager vpClassify = ViewBindings.findChildViewById(rootView, id);
      if (vpClassify == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of any other type raises ClassCastException here,
      // even after every child lookup succeeded.
      return new BookstoreFragmentBinding((RelativeLayout) rootView, banner1Head, banner2Head,
          imgBanner1, imgBanner2, imgFenlei, imgRank, llBar, marqueeRewardView, rlFenlei, rlRank,
          rlSearch, tbSelectBanner1, tbSelectBanner2, tvFenlei, tvRank, vpClassify);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message is the fixed prefix followed by
    // that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
