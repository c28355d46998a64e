/*
 * Binds the same_book_recycleview layout, whose root is a LinearLayout, to a CardView, two
 * LinearLayouts, three CustomTextViews and a cover ImageView. Both inflate methods inflate the
 * layout and pass its root to bind. bind resolves each child by id in a fixed order and then
 * builds the instance, or throws naming the first id it could not find. Field names do not match
 * the resource ids, so the id a field comes from is visible only in bind.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.otherview.CustomTextView;

public final class SameBookRecycleviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout rootZbLayout;

  @NonNull
  public final LinearLayout zbClickLayout;

  @NonNull
  public final CustomTextView zbBookName;

  @NonNull
  public final CustomTextView zbDesc;

  @NonNull
  public final CustomTextView zpName;

  @NonNull
  public final ImageView zbBookCover;

  /**
   * Reached only from bind, once all seven lookups have returned non-null views.
   */
  private SameBookRecycleviewBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout rootZbLayout, @NonNull LinearLayout zbClickLayout,
      @NonNull CustomTextView zbBookName, @NonNull CustomTextView zbDesc,
      @NonNull CustomTextView zpName, @NonNull ImageView zbBookCover) {
    this.rootLayout = rootView;
    this.cardView = cardView;
    this.rootZbLayout = rootZbLayout;
    this.zbClickLayout = zbClickLayout;
    this.zbBookName = zbBookName;
    this.zbDesc = zbDesc;
    this.zpName = zpName;
    this.zbBookCover = zbBookCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SameBookRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SameBookRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // Passing attachToParent as true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.same_book_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SameBookRecycleviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The first null lookup leaves this block with id still set to that lookup, skipping the
    // return and falling through to the throw.
    missingId: {
      // cardView comes from card_view_banner, and the other fields map the same way: rootZbLayout
      // from ll_root_zb, zbClickLayout from ll_zb_click, zpName from tv_zp_name.
      id = R.id.card_view_banner;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ll_root_zb;
      LinearLayout rootZbLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootZbLayout == null) {
        break missingId;
      }

      id = R.id.ll_zb_click;
      LinearLayout zbClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (zbClickLayout == null) {
        break missingId;
      }

      id = R.id.tv_zb_book_name;
      CustomTextView zbBookName = ViewBindings.findChildViewById(rootView, id);
      if (zbBookName == null) {
        break missingId;
      }

      id = R.id.tv_zb_desc;
      CustomTextView zbDesc = ViewBindings.findChildViewById(rootView, id);
      if (zbDesc == null) {
        break missingId;
      }

      id = R.id.tv_zp_name;
      CustomTextView zpName = ViewBindings.findChildViewById(rootView, id);
      if (zpName == null) {
        break missingId;
      }

      id = R.id.zb_book_cover;
      ImageView zbBookCover = ViewBindings.findChildViewById(rootView, id);
      if (zbBookCover == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new SameBookRecycleviewBinding((LinearLayout) rootView, cardView, rootZbLayout,
          zbClickLayout, zbBookName, zbDesc, zpName, zbBookCover);
    }
    // getResourceName gives the full name, for example
    // "com.dallafen.novelmatthew:id/zb_book_cover" when the cover is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
