/*
 * Maps the csj_rewardvideo_activity layout to typed references for two LinearLayouts and two
 * TextViews under a LinearLayout root. Inflation never attaches during inflate itself; attaching,
 * when requested, is a separate addView, after which bind checks that all four children exist.
 * bind builds the binding or throws, naming the first missing ID.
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
 * Constructed only inside bind, so the four public view fields are never null.
 */
public final class CsjRewardvideoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llRool;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvReder;

  private CsjRewardvideoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llRool, @NonNull TextView tvMsg,
      @NonNull TextView tvReder) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.llRool = llRool;
    this.tvMsg = tvMsg;
    this.tvReder = tvReder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsjRewardvideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it unguarded.
   */
  @NonNull
  public static CsjRewardvideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the layout root, not the parent, for bind to use.
    View root = inflater.inflate(R.layout.csj_rewardvideo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsjRewardvideoActivityBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a failed lookup it still names the missing
    // view.
    int id;
    // A null result breaks out of this labeled block, skipping the return and reaching the throw
    // below.
    missingId: {
      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_rool;
      LinearLayout llRool = ViewBindings.findChildViewById(rootView, id);
      if (llRool == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Example: if ll_loading, ll_rool and tv_msg are found but this lookup returns null, the
      // exception message names tv_reder.
      id = R.id.tv_reder;
      TextView tvReder = ViewBindings.findChildViewById(rootView, id);
      if (tvReder == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // here.
      return new CsjRewardvideoActivityBinding((LinearLayout) rootView, llLoading, llRool, tvMsg,
          tvReder);
    }
    // Resolves the numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
