/*
 * Login screen that signs a user in by phone number plus area code, or by email, with a password.
 * The label on tvChangeLoginMode doubles as the mode flag: toggleLoginMode rewrites it, and
 * attemptLogin reads it back to choose which fields to validate and which presenter call to make.
 * The login button is disabled while a request is in flight and re-enabled by handleMessage. The
 * selected area code lives in a shared field that is filled by a default or by the picker's result
 * and read by phone validation and submission. An event tagged "finish_activity" closes the
 * screen.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ActivityLoginBinding;
import com.dallafen.novelmatthew.helper.activitylauncher.ActivityLauncher;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.AreaCodeBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.ThrottledClickListener;
import com.dallafen.novelmatthew.utils.ActivityUtils;

import app.dialog.ResourceUtils;

import java.util.regex.Pattern;

import me.jessyan.art.mvp.Message;

import web.view.BrowserUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import eventbus.AppEventBus;

import app.util.ModelFactory;

/**
 * 登录、注册界面
 */
public class ArtLoginActivity extends BaseTitleBarActivity<UserPresenter> {

    /**
     * Assigned only in getCustomContentView; every other method that touches a view relies on that
     * having run first.
     */
    private ActivityLoginBinding binding;

    /**
     * A label containing "手机号" means email mode is showing, so this branch switches to phone
     * fields. Each switch clears the password and the field being hidden, so no stale input
     * carries across modes.
     */
    private void toggleLoginMode() {
        if (binding.tvChangeLoginMode.getText().toString().contains("手机号")) {
            binding.tvChangeLoginMode.setText("使用邮箱登录");
            binding.etPwd.setText("");
            binding.etEmailUsername.setText("");
            binding.llEmailUsername.setVisibility(View.GONE);
            binding.llPhoneUsername.setVisibility(View.VISIBLE);
            binding.etUsername.requestFocus();
        } else {
            binding.tvChangeLoginMode.setText("使用手机号登录");
            binding.etPwd.setText("");
            binding.etUsername.setText("");
            binding.llEmailUsername.setVisibility(View.VISIBLE);
            binding.llPhoneUsername.setVisibility(View.GONE);
            binding.etEmailUsername.requestFocus();
        }
    }

    private void openAreaCodePicker() {
        Intent intent = new Intent(hostContext, ArtAreaCodeActivity.class);
        // The result arrives through the launcher callback, not onActivityResult, and is handed on
        // to onAreaCodeResult.
        ActivityLauncher.fromActivity(this).startActivityForResult(intent, (resultCode, data) -> {
            onAreaCodeResult(resultCode, data);
        });
    }

    private void openDownloadPage(View v) {
        String url = ConfigUtils2.getOfficialSiteUrl();
        BrowserUtils.startActivity(getCurrentActivity(), url);
    }

    private void attemptLogin() {

        // True when the label offers phone login, which means the email fields are visible.
        boolean userEmail = binding.tvChangeLoginMode.getText().toString().contains("手机号");
        // Phone validation below calls areaCode.getRegexp_literal(), so a null code must be
        // replaced by the default first.
        ensureDefaultAreaCode();

        String userName = binding.etUsername.getText().toString().trim();
        String emailName = binding.etEmailUsername.getText().toString().trim();
        String password = binding.etPwd.getText().toString().trim();

        if (!userEmail) {
            if (TextUtils.isEmpty(userName) || userName.length() == 0) {
                showMessage("请输入手机号");
                return;
            } else {
                if (!AppUtils.matches(areaCode.getRegexp_literal(), userName)) {
                    showMessage("手机号格式不正确~");
                    return;
                }
            }
        } else {
            if (TextUtils.isEmpty(emailName) || emailName.length() == 0) {
                showMessage("请输入邮箱");
                return;
            } else {
                if (!AppUtils.isEmail(emailName)) {
                    showMessage("邮箱格式不正确~");
                    return;
                }
            }
        }

        if (TextUtils.isEmpty(password) || password.length() == 0) {
            showMessage("请输入密码");
            return;
        } else {
            // The input was trimmed, so length counts only the inner text: "abc12" (5) is rejected
            // and "abc123" (6) passes. Any characters are allowed.
            if (!Pattern.compile("^.{6,20}$").matcher(password).matches()) {
                showMessage("密码由6-20位字母、数字或特殊字符组成");
                return;
            } else {
                // Without the agreement box checked, nothing is sent; the keyboard is hidden so
                // the toast and the shake on llTip can be seen.
                if (!binding.checkboxPrivate.isChecked()) {
                    AppUtils.hideSoftKeyboard(this);
                    showToast("请点击同意用户协议及隐私政策！");
                    AppUtils.shakeView(binding.llTip);//添加晃动动画
                } else {
                    if (AppUtils.needsLoginWarning()) {

                        AppUtils.hideSoftKeyboard(this);
                        ArtLoginActivity activity = this;
                        // The first button runs the same submission as the else branch below; the
                        // second opens the official site instead of logging in.
                        ResourceUtils.showConfirmDialog(getCurrentActivity(),"立即登录",
                                "去官网下载","提示",
                                "如果登录出现闪退问题，请点击“去官网下载”，下载完成后再卸载本app，然后重新安装即可！",
                                v -> activity.retryLogin(userEmail, emailName, userName,password,v),
                                v -> activity.openDownloadPage(v));

                    } else {
                        submitLogin(userEmail, emailName, userName, password);
                    }
                }
            }
        }
    }

    /**
     * The View parameter is unused; it lets this method be used as the dialog's click callback.
     */
    private void retryLogin(boolean userEmail, String emailName, String userName,String password, View v) {
        submitLogin(userEmail, emailName, userName,password);
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity(){
        return this;
    }
    
    private void ensureDefaultAreaCode() {
        if (areaCode == null) {
            areaCode = AppUtils.getDefaultAreaCode();
        }
    }

    private void submitPhoneLogin(String userName, String password) {
        // Disabled before the request so a second tap cannot send a duplicate; case 824 in
        // handleMessage enables it again.
        binding.tvLogin.setEnabled(false);
        presenter.loginByPhone(Message.g(this, new Object[]{userName, password, areaCode.getTel()}));
    }

    private void submitLogin(boolean userEmail, String emailName, String userName,String password) {
        // 邮箱登录和手机号登录
        if (userEmail) {
            submitEmailLogin(emailName, password);
        } else {
            submitPhoneLogin(userName, password);
        }
    }

    private void submitEmailLogin(String emailName, String password) {
        binding.tvLogin.setEnabled(false);
        presenter.loginByEmail(Message.g(this, new Object[]{emailName, password}));
    }

    /**
     * resultCode is ignored. A null Intent keeps the previous area code, but an Intent without the
     * extra sets areaCode to null; attemptLogin then falls back to the default.
     */
    private void onAreaCodeResult(int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        AreaCodeBean serializableExtra = (AreaCodeBean) data.getSerializableExtra("AreaCodeBean");
        this.areaCode = serializableExtra;
         if (this.areaCode != null) {
             this.binding.tvCountryCode.setText(String.format("+%s", this.areaCode.getTel()));
             // The typed number was checked against the old code's pattern, so it is cleared.
             this.binding.etUsername.setText("");
             showMessage("已选择“" + this.areaCode.getName() + "”");
         } else {
             showMessage(AppUtils.getString(R.string.set_areacode_error));
         }

    }

    /**
     * Runs for events posted with the tag "finish_activity". A null user leaves the screen open. A
     * user who is not logged in still closes it, but only a logged-in user triggers the
     * "refreshingBookShelf" event.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "finish_activity")
    private void finishShelf(ArtUser user) {
        if (user != null) {
            if (user.isLogin()) {
                AppEventBus.getInstance()
                        .post(user, "refreshingBookShelf");

            }
            this.finish();
        }
    }

    @Nullable
    @Override
    public UserPresenter obtainPresenter() {
        // The presenter is built from the app component obtained through ModelFactory.
        return new UserPresenter(ModelFactory.obtainAppComponent(this));
    }

    @Override
    protected ViewGroup getCustomContentView() {
        // The view is inflated through view binding here, and its root is given to the base class
        // as the content.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected  String getTitleText() {

        return null;
    }

    @Override
    protected boolean useBaseLayout() {
        return false;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Takes the app's display name from resources, so the welcome line follows the app_name
        // string.
        binding.tvWelcome.setText(String.format("欢迎来到%s", ResourceUtils.getString(R.string.app_name)));

        // Login goes through ThrottledClickListener with 1500 rather than through onClick, so it
        // never reaches the isFastDoubleClick check.
        binding.tvLogin.setOnClickListener(new ThrottledClickListener(1500) {
            @Override
            public void onThrottledClick(View v) {
                ArtLoginActivity.this.attemptLogin();
            }
        });

        ensureDefaultAreaCode();
        // The agreement box always starts unchecked and must be ticked on each visit.
        binding.checkboxPrivate.setChecked(false);
        binding.ivExitLogin.setOnClickListener(this::onClick);
        binding.llTip.setOnClickListener(this::onClick);
        binding.tvCountryCode.setOnClickListener(this::onClick);
        binding.tvUseragree.setOnClickListener(this::onClick);
        binding.tvPrivacy.setOnClickListener(this::onClick);
        binding.ivReg.setOnClickListener(this::onClick);
        binding.ivFindPwd.setOnClickListener(this::onClick);
        binding.tvChangeLoginMode.setOnClickListener(this::onClick);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // Whatever the base handler does, the only code acted on here is 824, which enables the
        // login button again.
        switch (msg.n) {

            case 824: {
                // Guards against the binding's login view being null.
                if (binding.tvLogin != null) {
                    binding.tvLogin.setEnabled(true);
                }
                break;
            }
        }
    }

    public void onClick(View view) {

        // A click within the fast-double-click window shows a busy message and is otherwise
        // dropped.
        if (isFastDoubleClick()) {
            showMessage(ResourceUtils.getString(R.string.operating_busy));
        } else {

            Bundle bundle = new Bundle();
            int id = view.getId();

            if(id == R.id.ll_tip) {

                // The whole llTip row acts as the checkbox's hit area by inverting its state.
                if (binding.checkboxPrivate.isChecked()) {
                    binding.checkboxPrivate.setChecked(false);
                } else {
                    binding.checkboxPrivate.setChecked(true);
                }
            } else if (id == R.id.tv_countryCode) {

                openAreaCodePicker();
            } else if (id == R.id.iv_exitLogin) {

                finish();
            } else if (id == R.id.tv_useragree) {

                ActivityUtils.openWebPage(hostContext, AppUtils.getUserAgreementUrl());

            } else if (id == R.id.tv_privacy) {

                ActivityUtils.openWebPage(hostContext, AppUtils.getPrivacyPolicyUrl());

            } else if (id == R.id.iv_reg) {
                // The register screen opens for both iv_reg and iv_find_pwd; only the "find_pwd"
                // value differs: 2 here, 5 below.
                bundle.putInt("find_pwd", 2);
                ActivityUtils.startRegisterActivity(this,bundle);

            } else if (id == R.id.iv_find_pwd) {
                bundle.putInt("find_pwd", 5);
                ActivityUtils.startRegisterActivity(this,bundle);

            } else if (id == R.id.tv_change_login_mode) {
                toggleLoginMode();
            }
        }
    }

    /**
     * Null until ensureDefaultAreaCode runs or the picker returns a result. It is read for the
     * phone pattern and for the dialing code sent with a phone login.
     */
    AreaCodeBean areaCode;

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit uses from_top_to_bottom and no enter animation,
        // including when finish comes from the event subscriber.
        overridePendingTransition(0, R.anim.from_top_to_bottom);
    }

}
