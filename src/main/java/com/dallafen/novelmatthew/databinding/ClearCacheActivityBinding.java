/*
 * Maps the clear_cache_activity layout to typed references for three LinearLayouts and three
 * TextViews under a LinearLayout root. Both inflate overloads inflate without attaching,
 * optionally add the result to the parent, and delegate to bind. bind resolves the six children in
 * declaration order, then either constructs the binding or throws, naming the first missing ID.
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

/**
 * Instances exist only through bind, so every public field refers to a view that was actually
 * found.
 */
public final class ClearCacheActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdCache;

  @NonNull
  public final LinearLayout llBookCache;

  @NonNull
  public final LinearLayout llPicCache;

  @NonNull
  public final TextView tvAdCacheSize;

  @NonNull
  public final TextView tvBookCacheSize;

  @NonNull
  public final TextView tvPicCacheSize;

  private ClearCacheActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdCache, @NonNull LinearLayout llBookCache,
      @NonNull LinearLayout llPicCache, @NonNull TextView tvAdCacheSize,
      @NonNull TextView tvBookCacheSize, @NonNull TextView tvPicCacheSize) {
    this.rootView = rootView;
    this.llAdCache = llAdCache;
    this.llBookCache = llBookCache;
    this.llPicCache = llPicCache;
    this.tvAdCacheSize = tvAdCacheSize;
    this.tvBookCacheSize = tvBookCacheSize;
    this.tvPicCacheSize = tvPicCacheSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearCacheActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it without a
   * check.
   */
  @NonNull
  public static ClearCacheActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root itself, which bind needs;
    // attaching is then done by addView.
    View root = inflater.inflate(R.layout.clear_cache_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearCacheActivityBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error after a break names that exact view.
    int id;
    // Any null lookup breaks out of this block past the return, landing on the throw; only a full
    // set of six views reaches construction.
    missingId: {
      id = R.id.ll_ad_cache;
      LinearLayout llAdCache = ViewBindings.findChildViewById(rootView, id);
      if (llAdCache == null) {
        break missingId;
      }

      id = R.id.ll_book_cache;
      LinearLayout llBookCache = ViewBindings.findChildViewById(rootView, id);
      if (llBookCache == null) {
        break missingId;
      }

      id = R.id.ll_pic_cache;
      LinearLayout llPicCache = ViewBindings.findChildViewById(rootView, id);
      if (llPicCache == null) {
        break missingId;
      }

      id = R.id.tv_ad_cache_size;
      TextView tvAdCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAdCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_book_cache_size;
      TextView tvBookCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCacheSize == null) {
        break missingId;
      }

      // Example: if only tv_pic_cache_size is absent, the first five lookups succeed and the
      // exception names tv_pic_cache_size.
      id = R.id.tv_pic_cache_size;
      TextView tvPicCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPicCacheSize == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException at this point.
      return new ClearCacheActivityBinding((LinearLayout) rootView, llAdCache, llBookCache,
          llPicCache, tvAdCacheSize, tvBookCacheSize, tvPicCacheSize);
    }
    // Converts the numeric ID to its resource name so the NullPointerException message says which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
