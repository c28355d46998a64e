/*
 * Screen where a logged-in user enters an invitation code and submits it to the user presenter.
 * initData fills in the rules text and wires the submit button to onClick. onClick checks login,
 * then checks that the code is non-empty and is 5 to 10 digits, before passing the code to the
 * presenter. handleMessage reacts to message code 825 by posting a logout event and closing the
 * screen.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import event.LogoutEvent;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ActivityExchangeCodeBinding;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ActivityUtils;

import app.dialog.ResourceUtils;

import java.util.regex.Pattern;

import me.jessyan.art.mvp.Message;

import eventbus.AppEventBus;

import app.util.ModelFactory;

/**
 * Description:邀请码
 */
public class ArtExchangeCodeActivity extends BaseTitleBarActivity<UserPresenter> {

    private ActivityExchangeCodeBinding binding;

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }


    @Override
    @NonNull
    public UserPresenter obtainPresenter() {
        // Created lazily on first call and reused afterwards, so every exchange goes through one
        // presenter instance.
        if (mPresenter == null) {
            mPresenter = new UserPresenter(ModelFactory.fromContext(this));
        }
        return mPresenter;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_exchange_code;
    }

    @Override
    protected ViewGroup getCustomContentView() {
        // binding is assigned only here, and initData and onClick both read it, so they depend on
        // this having run first.
        binding = ActivityExchangeCodeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.exchange_code);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        // Other codes get only the superclass handling; 825 broadcasts a LogoutEvent tagged
        // "refreshLoginStatus" and then finishes the activity.
        if (message.what == 825){
            AppEventBus.getInstance().post(new LogoutEvent(), "refreshLoginStatus");
            finish();
        }
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Three numbered rules, with the app name read from resources and inserted into the third.
        String content = "1.新用户邀请码只能绑定一次，不可重复绑定；\n" +
                "2.首次启动阅读器后，需要在7天内绑定邀请码，否则将失效；\n" +
                "3." + ResourceUtils.getString(R.string.app_name) + "享有最终解释权；";
        binding.descText.setText(content);

        binding.exchangeText.setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View view) {
        onClick();
    }

    public void onClick() {
        // With no user, nothing is sent; the user sees a prompt and is taken to login instead.
        if (AppUtils.getUser() == null) {
            showMessage("请您先登录");
            ActivityUtils.startLogin(getCurrentActivity());
            return;
        }

        String code = binding.codeEdit.getText().toString();

        if (TextUtils.isEmpty(code)) {
            showMessage("请输入邀请码");
            return;
        }

        // The whole string must match, and the input is not trimmed: "12345" passes, while "1234",
        // "12a45", an 11-digit code or one with spaces fails.
        if (!Pattern.matches("\\d{5,10}", code)) {
            showMessage("邀请码格式不正确");
            return;
        }

        // The code travels as the only element of the message's object array, with this activity
        // as the message target.
        this.obtainPresenter().exchangeCode(Message.obtain(this.getCurrentActivity(), new Object[]{code}));
    }


}
