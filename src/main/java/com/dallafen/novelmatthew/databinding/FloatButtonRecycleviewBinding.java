/*
 * Wraps the float_button_recycleview layout, a LinearLayout root that holds one TextView with id
 * tv_collect. Callers either go through inflate, which creates the tree and hands it to bind, or
 * pass an already inflated tree to bind directly. bind resolves tv_collect and returns the holder,
 * or throws naming the missing id.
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

public final class FloatButtonRecycleviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCollect;

  private FloatButtonRecycleviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCollect) {
    this.rootView = rootView;
    this.tvCollect = tvCollect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatButtonRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatButtonRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach here. Passing parent only lets it resolve the root's
    // layout params, and attachToParent true needs a non-null parent because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.float_button_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatButtonRecycleviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the tree's root is not a LinearLayout.
      return new FloatButtonRecycleviewBinding((LinearLayout) rootView, tvCollect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
