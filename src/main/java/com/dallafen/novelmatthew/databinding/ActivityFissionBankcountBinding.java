/*
 * Holds the views of the activity_fission_bankcount layout: a LinearLayout root, a
 * CommonShapeButton and two EditTexts. Both inflate overloads build the view tree and pass its
 * root to bind, which looks up each child by id and constructs the holder only when all three are
 * present; otherwise it throws, naming the first missing id. The public final fields and getRoot
 * then give direct access to those views.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.view.otherview.CommonShapeButton;

public final class ActivityFissionBankcountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonShapeButton btnSaveCount;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final EditText zfbAccountText;

  private ActivityFissionBankcountBinding(@NonNull LinearLayout rootView,
      @NonNull CommonShapeButton btnSaveCount, @NonNull EditText etRealName,
      @NonNull EditText zfbAccountText) {
    this.rootView = rootView;
    this.btnSaveCount = btnSaveCount;
    this.etRealName = etRealName;
    this.zfbAccountText = zfbAccountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFissionBankcountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFissionBankcountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching
    // happens below, and passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_fission_bankcount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFissionBankcountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_save_count;
      CommonShapeButton btnSaveCount = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCount == null) {
        break missingId;
      }

      id = R.id.et_real_name;
      EditText etRealName = ViewBindings.findChildViewById(rootView, id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.zfb_account_tv;
      EditText zfbAccountText = ViewBindings.findChildViewById(rootView, id);
      if (zfbAccountText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityFissionBankcountBinding((LinearLayout) rootView, btnSaveCount, etRealName,
          zfbAccountText);
    }
    // Reached by a break, so id still holds the id whose lookup returned null, and getResourceName
    // expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
