/*
 * Holds typed references to the eight child views of the fragment_feedback layout under a
 * RelativeLayout root: three EditTexts, a Spinner, a LinearLayout and three TextViews. inflate
 * creates the tree and hands it to bind. bind resolves each id in declaration order and returns a
 * holder only when all eight are present, and otherwise throws naming the first missing id.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etErrorCode;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final TextView tvZxkf;

  /**
   * Private, so an instance is obtained only through bind, which has already null-checked each
   * argument.
   */
  private FragmentFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull EditText etErrorCode,
      @NonNull EditText etInput, @NonNull EditText etNum, @NonNull LinearLayout llBtn,
      @NonNull Spinner spinner, @NonNull TextView tvSubmit, @NonNull TextView tvTextNum,
      @NonNull TextView tvZxkf) {
    this.rootView = rootView;
    this.etErrorCode = etErrorCode;
    this.etInput = etInput;
    this.etNum = etNum;
    this.llBtn = llBtn;
    this.spinner = spinner;
    this.tvSubmit = tvSubmit;
    this.tvTextNum = tvTextNum;
    this.tvZxkf = tvZxkf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView after inflation, so an attachToParent of true with a null
    // parent throws at that call.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_error_code;
      EditText etErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (etErrorCode == null) {
        break missingId;
      }

      // The first failing check decides the message. With et_input and tv_submit both absent, id
      // still holds et_input when the break fires.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.spinner;
      // The cast on assignment throws ClassCastException if a view that is not a Spinner sits
      // under R.id.spinner.
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_textNum;
      TextView tvTextNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNum == null) {
        break missingId;
      }

      id = R.id.tv_zxkf;
      TextView tvZxkf = ViewBindings.findChildViewById(rootView, id);
      if (tvZxkf == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws even though all eight children were
      // found.
      return new FragmentFeedbackBinding((RelativeLayout) rootView, etErrorCode, etInput, etNum,
          llBtn, spinner, tvSubmit, tvTextNum, tvZxkf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
