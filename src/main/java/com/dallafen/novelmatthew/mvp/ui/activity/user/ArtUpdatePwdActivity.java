/*
 * Change-password screen drawn without the base title bar. It checks the three inputs locally,
 * sends the old, new and confirm passwords through the presenter, and closes when the reply has
 * what 825. The submit button is disabled while a request is out, and any reply turns it back on.
 * finish always plays the slide-down exit animation, whether the user closes the screen or the
 * change succeeds.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ActivityUpdatePwdBinding;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.dialog.ResourceUtils;

import java.util.regex.Pattern;

import me.jessyan.art.mvp.Message;

import app.util.ModelFactory;

/**
 * 修改密码
 */
public class ArtUpdatePwdActivity extends BaseTitleBarActivity<UserPresenter> {

    private ActivityUpdatePwdBinding binding;

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    @Nullable
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ModelFactory.obtainAppComponent(this));
    }

    @Override
    protected ViewGroup getCustomContentView() {
        binding = ActivityUpdatePwdBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected String getTitleText() {
        // No title, since useBaseLayout returns false and this screen draws its own header.
        return null;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        binding.closeImage.setOnClickListener(this::onClick);
        binding.findPwdText.setOnClickListener(this::onClick);
        binding.updateText.setOnClickListener(this::onClick);
    }

    public void onClick(View v) {
        if (isFastDoubleClick()) {
            ResourceUtils.showToast(R.string.operating_busy);
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_exitupdate_pwd) {
            finish();
        } else if (id == R.id.iv_find_pwd) {
            // 找回密码时账号取当前登录用户，找回后重新登录
            Bundle bundle = new Bundle();
            bundle.putBoolean("find_pwd_to_login", true);
            ActivityUtils.startActivity(this, bundle, FindPasswordActivity.class);
        } else if (id == R.id.tv_update_pwd) {
            submit();
        }
    }

    private void submit() {
        // All three inputs are trimmed, so leading and trailing spaces never count toward the
        // length or the match.
        String oldPwd = binding.oldPwdInput.getText().toString().trim();
        String newPwd = binding.newPwdInput.getText().toString().trim();
        String confirmPwd = binding.confirmPwdInput.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            showMessage("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            showMessage("请输入新密码");
            return;
        }
        // Any 6 to 20 characters pass after trimming: "abc12" (5) fails and "abc123" passes; the
        // pattern does not check which kinds of characters are used.
        if (!Pattern.compile("^.{6,20}$").matcher(newPwd).matches()) {
            showMessage("密码由6-20位字母、数字或特殊字符组成");
            return;
        }
        // The comparison uses the trimmed values, so "abc123 " and "abc123" count as equal.
        if (!newPwd.equals(confirmPwd)) {
            showMessage("两次输入的密码不一致");
            return;
        }
        AppUtils.hideSoftKeyboard(this);
        // Disabled until a reply arrives so that a second tap cannot send another request.
        binding.updateText.setEnabled(false);
        mPresenter.updatePwd(Message.obtain(this, new Object[]{oldPwd, newPwd, confirmPwd}));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // Re-enabled on every reply; only what 825 closes the screen.
        binding.updateText.setEnabled(true);
        if (msg.what == 825) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the exit animation replaces the default one on every close
        // path.
        overridePendingTransition(0, R.anim.from_top_to_bottom);
    }
}
