/*
 * Binds the password-change layout: three EditText inputs, a close ImageView, two TextViews and
 * the LinearLayout root, which also fills the container field. bind checks the required children
 * in declaration order and throws a NullPointerException naming the first missing ID. inflate only
 * inflates the layout, optionally attaches it to a parent, and hands the root to bind.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;

public final class ActivityUpdatePwdBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EditText newPwdInput;

    @NonNull
    public final EditText oldPwdInput;

    @NonNull
    public final EditText confirmPwdInput;

    @NonNull
    public final ImageView closeImage;

    /**
     * Bound from iv_find_pwd but looked up as a TextView, so treat it as text, not an image.
     */
    @NonNull
    public final TextView findPwdText;

    /**
     * Same object as the root returned by getRoot, not a separate child.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView updateText;

    /**
     * Arguments must keep this order in bind; three EditTexts in a row make a swap compile
     * silently and bind the wrong input.
     */
    private ActivityUpdatePwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etNewPwd,
                                     @NonNull EditText etOldPwd, @NonNull EditText etPasswordConfirm,
                                     @NonNull ImageView ivExitupdatePwd, @NonNull TextView ivFindPwd,
                                     @NonNull LinearLayout llUpdatePwd, @NonNull TextView tvUpdatePwd) {
        this.root = rootView;
        this.newPwdInput = etNewPwd;
        this.oldPwdInput = etOldPwd;
        this.confirmPwdInput = etPasswordConfirm;
        this.closeImage = ivExitupdatePwd;
        this.findPwdText = ivFindPwd;
        this.container = llUpdatePwd;
        this.updateText = tvUpdatePwd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params; the root is added to it by hand below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_update_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdatePwdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_new_pwd;
            EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
            if (etNewPwd == null) {
                break missingId;
            }

            id = R.id.et_old_pwd;
            EditText etOldPwd = ViewBindings.findChildViewById(rootView, id);
            if (etOldPwd == null) {
                break missingId;
            }

            id = R.id.et_password_confirm;
            EditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
            if (etPasswordConfirm == null) {
                break missingId;
            }

            id = R.id.iv_exitupdate_pwd;
            ImageView ivExitupdatePwd = ViewBindings.findChildViewById(rootView, id);
            if (ivExitupdatePwd == null) {
                break missingId;
            }

            id = R.id.iv_find_pwd;
            TextView ivFindPwd = ViewBindings.findChildViewById(rootView, id);
            if (ivFindPwd == null) {
                break missingId;
            }

            // Taken straight from rootView instead of searched for, so it cannot be missing and id
            // is not changed for it.
            LinearLayout llUpdatePwd = (LinearLayout) rootView;

            id = R.id.tv_update_pwd;
            TextView tvUpdatePwd = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdatePwd == null) {
                break missingId;
            }

            return new ActivityUpdatePwdBinding((LinearLayout) rootView, etNewPwd, etOldPwd,
                    etPasswordConfirm, ivExitupdatePwd, ivFindPwd, llUpdatePwd, tvUpdatePwd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id names the first of the six looked-up views that was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
