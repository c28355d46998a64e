/*
 * Binds the phone-number change layout: a ScrollView root holding two EditText inputs, two
 * LinearLayouts and four TextViews. The inflate overloads hand the inflated root to bind, which
 * finds the eight children in a fixed order and throws a NullPointerException naming the first one
 * absent. Because the constructor is private, a binding exists only after every lookup has
 * succeeded.
 */
package com.dallafen.novelmatthew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallafen.novelmatthew.R;

public final class ArtAcChangePhoneBinding implements ViewBinding {

    /**
     * Root is a ScrollView, unlike most of the other bindings here, so getRoot returns a
     * ScrollView.
     */
    @NonNull
    private final ScrollView root;

    @NonNull
    public final EditText smsCodeInput;

    @NonNull
    public final EditText usernameInput;

    /**
     * Distinct from root: a LinearLayout child found by ll_root, while the real root is the
     * ScrollView.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout tipLayout;

    @NonNull
    public final TextView changeTipsText;

    /**
     * Bound from tv_countryCode.
     */
    @NonNull
    public final TextView countryCodeText;

    @NonNull
    public final TextView getCodeText;

    /**
     * Bound from tv_reg.
     */
    @NonNull
    public final TextView registerText;

    /**
     * Argument order must match the call in bind; the four TextViews in a row compile in any
     * order, so a swap there binds the wrong text silently.
     */
    private ArtAcChangePhoneBinding(@NonNull ScrollView rootView, @NonNull EditText etSmsCode,
                                    @NonNull EditText etUsername, @NonNull LinearLayout llRoot,
                                    @NonNull LinearLayout llTip, @NonNull TextView tvChangeTips,
                                    @NonNull TextView tvCountryCode, @NonNull TextView tvGetCode,
                                    @NonNull TextView tvReg) {
        this.root = rootView;
        this.smsCodeInput = etSmsCode;
        this.usernameInput = etUsername;
        this.contentLayout = llRoot;
        this.tipLayout = llTip;
        this.changeTipsText = tvChangeTips;
        this.countryCodeText = tvCountryCode;
        this.getCodeText = tvGetCode;
        this.registerText = tvReg;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ArtAcChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtAcChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; the root is added to parent by hand below only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.art_ac_change_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtAcChangePhoneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ID names use mixed case, such as et_smsCode, and must match the layout exactly or
            // the lookup returns null.
            id = R.id.et_smsCode;
            EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (etSmsCode == null) {
                break missingId;
            }

            id = R.id.et_username;
            EditText etUsername = ViewBindings.findChildViewById(rootView, id);
            if (etUsername == null) {
                break missingId;
            }

            id = R.id.ll_root;
            LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            id = R.id.ll_tip;
            LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
            if (llTip == null) {
                break missingId;
            }

            id = R.id.tv_change_tips;
            TextView tvChangeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeTips == null) {
                break missingId;
            }

            id = R.id.tv_countryCode;
            TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }

            id = R.id.tv_getCode;
            TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R.id.tv_reg;
            TextView tvReg = ViewBindings.findChildViewById(rootView, id);
            if (tvReg == null) {
                break missingId;
            }

            // rootView is cast to ScrollView without a check, so a root of another type fails with
            // ClassCastException after all eight lookups pass.
            return new ArtAcChangePhoneBinding((ScrollView) rootView, etSmsCode, etUsername,
                    llRoot, llTip, tvChangeTips, tvCountryCode, tvGetCode, tvReg);
        }
        // id holds the first of the eight IDs whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
