/*
 * Runs one screen that either registers a new account or resets a password, by phone number or by
 * email, using a verification code. The intent extra find_pwd picks the mode, and the label on
 * tvChangeRegMode records whether the phone or the email form is showing. Edits go through the
 * shared TextWatcher, which enables the code button. That button's click calls requestSmsCode, and
 * the presenter answers through handleMessage, which unlocks the submit button. Submitting calls
 * submitRegister or submitPhoneResetPwd. The fields areaCode, savedTel and findPwdMode hold state
 * that several of these steps read.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.user;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ActivityRegBinding;
import com.dallafen.novelmatthew.helper.activitylauncher.ActivityLauncher;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.other.AreaCodeBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.JsonUtils;
import com.dallafen.novelmatthew.utils.SmsCountDownTimer;
import com.dallafen.novelmatthew.utils.SpHelper;

import app.dialog.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

import web.view.BrowserUtils;

import com.umeng.message.PushAgent;

import app.util.ModelFactory;

import manager.ActivityStack;

/**
 * Activity without the base title layout. Every network action goes through UserPresenter as a
 * Message with a positional Object array, and the presenter's replies come back to handleMessage.
 */
public class ArtRegActivity extends BaseTitleBarActivity<UserPresenter> {

    private ActivityRegBinding binding;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private SmsCountDownTimer myCountDownTimer;
    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    @Nullable
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ModelFactory.obtainAppComponent(this));
    }

    @Override
    protected boolean useBaseLayout() {
        return false;
    }

    /**
     * Dialing-region rules for phone input. It can become null after a failed pick, so readers
     * call ensureAreaCode first.
     */
    AreaCodeBean areaCode;
    /**
     * Country code loaded from preferences for a locked, stored user. When it is set, it takes
     * priority over areaCode.getTel() in the code request and in the reset request.
     */
    String savedTel;
    /**
     * 2 means register, which is also the value used when the extra is missing. 5 makes tv_reg
     * submit a reset. Any other value shows the reset layout, but tv_reg then does nothing.
     */
    int findPwdMode;
    boolean findPwdToLogin = false;
    /**
     * Attached to both the phone field and the email field. s is the text of whichever field
     * changed, and it is checked against the rules of the mode the label shows.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit first disables both buttons. tvReg stays disabled until the code-sent
            // reply arrives, so the user must request a code again after any change.
            binding.tvReg.setEnabled(false);
            binding.tvGetCode.setEnabled(false);
            binding.tvGetCode.setTextColor(ResourceUtils.getColor(R.color.dddddd));
            ensureAreaCode();
            // If the label offers switching to the phone number, the email form is the one
            // showing.
            if(binding.tvChangeRegMode.getText().toString().contains("手机号")) {
                // A failed check returns here and leaves the code button grey.
                if (!validateEmail(s)) return;
            } else {
                if (!validatePhone(s)) return;
            }
            binding.tvGetCode.setEnabled(true);
            binding.tvGetCode.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.from_top_to_bottom);
    }

    private boolean validateEmail(CharSequence s) {
        // Empty input shows a prompt. Input of four characters or fewer, such as "a@b.", returns
        // false with no message, so the user is not warned while still typing.
        if (TextUtils.isEmpty(s) || s.length() == 0) {
            showMessage("请输入邮箱");
            return false;
        }
        if (s.length() <= 4) return false;
        if (!AppUtils.isEmail(s.toString())) {
            showMessage("邮箱格式不正确~");
            return false;
        }
        return true;
    }

    private boolean validatePhone(CharSequence s) {
        if (TextUtils.isEmpty(s) || s.length() == 0) {
            showMessage("请输入手机号");
            return false;
        }
        if (s.length() <= 4) return false;
        // The length check applies only to regions whose fixed length is greater than 4. For a
        // region with len 11, a 10-digit entry fails silently, before the regex check runs.
        if (areaCode.getLen() > 4 && areaCode.getLen() != s.length()) return false;
        if (!AppUtils.matches(areaCode.getRegexp_literal(), s.toString())) {
            showMessage("手机号格式不正确~");
            return false;
        }
        return true;
    }

    @Override
    protected ViewGroup getCustomContentView() {
        // The inflated binding is what the base class shows, which is why initView's layout id
        // goes unused here.
        binding = ActivityRegBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_reg;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A null intent shows an error and finishes, but the click listeners below are still
        // attached.
        final Intent intent = getIntent();
        if (null != intent) {
            binding.tvGetCode.setEnabled(false);
            binding.tvGetCode.setTextColor(ResourceUtils.getColor(R.color.dddddd));
            binding.etUsername.addTextChangedListener(textWatcher);
            binding.etEmailUsername.addTextChangedListener(textWatcher);
            // The extra code row appears only when a validation-code config is present. Reset mode
            // hides it again below.
            if (!TextUtils.isEmpty(ConfigUtils2.getValiCodeConfig())) {
                binding.llValicode.setVisibility(View.VISIBLE);
            } else {
                binding.llValicode.setVisibility(View.GONE);
            }
            areaCode = AppUtils.getDefaultAreaCode();
            binding.etUsername.requestFocus();
            findPwdMode = intent.getIntExtra("find_pwd", 2);
            findPwdToLogin = intent.getBooleanExtra("find_pwd_to_login", false);
            if (2 == findPwdMode) {
                // Register mode starts with the phone form and shows the invite-code field and the
                // agreement row. The agreement checkbox starts unchecked.
                binding.cusInfo.setText(String.format("欢迎注册使用%s", ResourceUtils.getString(R.string.app_name)));
                binding.tvReg.setText("立即注册");
                binding.tvChangeRegMode.setText("使用邮箱注册");
                binding.llTip.setVisibility(View.VISIBLE);
                binding.etInvitationCode.setVisibility(View.VISIBLE);
                binding.viewLineInvli.setVisibility(View.VISIBLE);
                binding.checkboxPrivate.setChecked(false);
            } else {
                binding.cusInfo.setText("找回后可不要再忘了哦~");
                binding.tvReg.setText("找回密码");
                binding.tvChangeRegMode.setText("使用邮箱找回密码");
                binding.llTip.setVisibility(View.GONE);
                binding.llValicode.setVisibility(View.GONE);
                binding.etInvitationCode.setVisibility(View.GONE);
                binding.viewLineInvli.setVisibility(View.GONE);
                ArtUser user = AppUtils.getUser();
                // The stored country code, which defaults to "86" when nothing is saved.
                String tel = SpHelper.getInstance().getString("tel", "86");
                // When the user came from the logged-in flow to reset the password, the account
                // field is filled in and locked, and the mode switch is hidden.
                if (null != user && findPwdToLogin && !TextUtils.isEmpty(tel)) {
                    if (AppUtils.isEmail(user.getUser())) {
                        // The label is set before setText so that the watcher fired by setText
                        // validates the text as an email. The explicit enable that follows then
                        // turns the code button on in any case.
                        binding.tvChangeRegMode.setVisibility(View.GONE);
                        binding.tvChangeRegMode.setText("使用手机号找回密码");
                        binding.etEmailUsername.setText(user.getUser());
                        binding.etEmailUsername.setEnabled(false);
                        binding.tvGetCode.setEnabled(true);
                        binding.tvGetCode.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
                        binding.llPhoneUsername.setVisibility(View.GONE);
                        binding.llEmailUsername.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvChangeRegMode.setVisibility(View.GONE);
                        binding.tvChangeRegMode.setText("使用邮箱找回密码");
                        binding.etUsername.setText(user.getUser());
                        binding.etUsername.setEnabled(false);
                        binding.tvCountryCode.setText(String.format("+%s", tel));
                        // Remembering the stored code makes later requests ignore areaCode, even
                        // though the locked field was never validated against it.
                        savedTel = tel;
                        binding.tvCountryCode.setTextColor(ResourceUtils.getColor(R.color.text_99));
                        binding.tvCountryCode.setEnabled(false);
                        binding.tvGetCode.setEnabled(true);
                        binding.tvGetCode.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
                        // Greys the picker's arrow to match the disabled country code.
                        tintHintDrawable(binding.tvCountryCode);
                        binding.llPhoneUsername.setVisibility(View.VISIBLE);
                        binding.llEmailUsername.setVisibility(View.GONE);
                    }
                }
            }
            // Device-identifier setup and push start run only after the user has accepted the
            // privacy terms.
            if (SpHelper.getInstance().getBoolean("user_agree_pri", false)) {
                ArtApplication.getAppContext().initDeviceIdentifier();
                PushAgent.getInstance(getApplication()).onAppStart();
            }
        } else {
            showMessage("参数异常");
            finish();
        }
        binding.tvCountryCode.setOnClickListener(this::onClick);
        binding.llTip.setOnClickListener(this::onClick);
        binding.ivExitreg.setOnClickListener(this::onClick);
        binding.tvReg.setOnClickListener(this::onClick);
        binding.tvUseragree.setOnClickListener(this::onClick);
        binding.tvPrivacy.setOnClickListener(this::onClick);
        binding.tvGetCode.setOnClickListener(this::onClick);
        binding.tvChangeRegMode.setOnClickListener(this::onClick);
    }

    public void onClick(View v) {
        // Shared throttle that drops rapid repeat taps with a busy message.
        if (BaseTitleBarActivity.isFastDoubleClick()) {
            showMessage(ResourceUtils.getString(R.string.operating_busy));
            return;
        }
        int key = v.getId();
        if (key == R.id.ll_tip) {
            // The whole tip row toggles the checkbox, giving it a larger tap area.
            if (binding.checkboxPrivate.isChecked())
                binding.checkboxPrivate.setChecked(false);
            else
                binding.checkboxPrivate.setChecked(true);
        } else if (key == R.id.tv_countryCode) {
            openAreaCodePicker();
        } else if (key == R.id.iv_exitreg) {
            finish();
        } else if (key == R.id.tv_useragree) {
            ActivityUtils.openWebPage(hostContext, AppUtils.getUserAgreementUrl());
        } else if (key == R.id.tv_privacy) {
            ActivityUtils.openWebPage(hostContext, AppUtils.getPrivacyPolicyUrl());
        } else if (key == R.id.tv_reg) {
            // Registration checks the input, then the agreement, then collects the books currently
            // being read.
            if (2 == findPwdMode) {
                ensureAreaCode();
                String book_ids = "";
                List<Integer> tmp = new ArrayList<>();
                if (isInputValid()) {
                    if (!binding.checkboxPrivate.isChecked()) {
                        AppUtils.hideSoftKeyboard(this);
                        showToast("请点击同意用户协议及隐私政策！");
                        AppUtils.shakeView(binding.llTip);
                        return;
                    }
                    // The reading list's book ids are sent with the registration as a JSON array.
                    // For example, books 12 and 40 give "[12,40]". An empty list leaves book_ids
                    // as "".
                    List<ArtBook> list = AppDatabase.getInstance().bookDao().getAllBooksByReading();
                    if (!AppUtils.isEmpty(list)) {
                        for (ArtBook item : list) {
                            tmp.add(item.getBook_id());
                        }
                    }
                    if (!AppUtils.isEmpty(tmp)) {
                        book_ids = JsonUtils.toJson(tmp);
                    }
                    final String finalBooKIds = book_ids;
                    // When a warning is needed, the dialog decides what happens. One callback
                    // registers and the other opens the official site. The return stops a second,
                    // direct submit.
                    if (AppUtils.needsLoginWarning()) {
                        AppUtils.hideSoftKeyboard(this);
                        ResourceUtils.showConfirmDialog(getCurrentActivity(), "立即注册",
                                "去官网下载", "提示",
                                "如果注册出现闪退问题，请点击“去官网下载”，下载完成后再卸载本app，然后重新安装即可！",
                                view -> onOfficialDownload(finalBooKIds, view),
                                this::copyDownloadLink);
                        return;
                    }
                    submitRegister(book_ids);
                }
            } else if (5 == findPwdMode) {
                if (isInputValid()) {
                    // ensureAreaCode runs after validation here, but isInputValid already calls it
                    // itself.
                    ensureAreaCode();
                    submitPhoneResetPwd();
                }
            }
        } else if (key == R.id.tv_getCode) {
            // The code request may read areaCode.getTel(), so a null left by a failed pick is
            // replaced first.
            ensureAreaCode();
            requestSmsCode();
        } else if (key == R.id.tv_change_reg_mode) {
            if (2 == findPwdMode) {
                toggleRegMode();
            } else {
                toggleFindPwdMode();
            }
        }
    }

    /**
     * Opens the region list and routes its result back through the launcher callback instead of
     * onActivityResult.
     */
    private void openAreaCodePicker() {
        final Intent intent = new Intent(hostContext, ArtAreaCodeActivity.class);
        final ArtRegActivity activity = this;
        ActivityLauncher.fromActivity(activity)
                .startActivityForResult(intent,
                        (resultCode, data) -> {
                            activity.onAreaCodePicked(resultCode, data);
                        });
    }

    private void onAreaCodePicked(int resultCode, Intent data) {
        // resultCode is ignored. Only a null intent leaves the current region unchanged.
        if (null == data) return;
        AreaCodeBean tmp = (AreaCodeBean) data.getSerializableExtra("AreaCodeBean");
        // The pick is stored even when the extra is missing, which leaves areaCode null until
        // ensureAreaCode restores the default.
        areaCode = tmp;
        if (null != areaCode) {
            binding.tvCountryCode.setText(String.format("+%s", areaCode.getTel()));
            // Clearing the number runs the watcher again, so the code button is rechecked against
            // the new region's length and regex.
            binding.etUsername.setText("");
            showMessage("已选择“" + areaCode.getName() + "”");
        } else {
            showMessage(AppUtils.getString(R.string.set_areacode_error));
        }
    }

    private void submitPhoneResetPwd() {
        if(binding.tvChangeRegMode.getText().toString().contains("手机号")) {
            // Reset arrays are ordered account, code, password, with the country code added only
            // for phone. Registration orders them account, password, code, so the presenter must
            // read each layout by position.
            mPresenter.findPwdByEmail(Message.g(this, new Object[]{
                    binding.etEmailUsername.getText().toString().trim(),
                    binding.etSmsCode.getText().toString().trim(),
                    binding.etPwd.getText().toString().trim()
            }));
        } else {
            mPresenter.findPwdByPhone(Message.g(this, new Object[]{
                    binding.etUsername.getText().toString().trim(),
                    binding.etSmsCode.getText().toString().trim(),
                    binding.etPwd.getText().toString().trim(),
                    null != savedTel ? savedTel : areaCode.getTel()
            }));
        }
    }

    private Drawable copyDrawable(Drawable source) {
        // Building a new instance from the constant state, then calling mutate, keeps the tint
        // from reaching other views that share the same drawable state.
        Drawable.ConstantState constantState = source.getConstantState();
        return DrawableCompat.wrap(constantState != null ? constantState.newDrawable() : source).mutate();
    }

    public Drawable tintListDrawable(@NonNull Drawable d, ColorStateList tintColor) {
        // Returns a tinted copy and leaves the caller's drawable untouched.
        Drawable res_drawable = copyDrawable(d);
        DrawableCompat.setTintList(res_drawable, tintColor);
        return res_drawable;
    }

    /**
     * Restores the default region whenever areaCode is null, so later getTel and getLen calls have
     * a value to read.
     */
    private void ensureAreaCode() {
        if (null == areaCode) {
            areaCode = AppUtils.getDefaultAreaCode();
        }
    }

    private void requestSmsCode() {
        if(binding.tvChangeRegMode.getText().toString().contains("手机号")) {
            // The mode is sent with the request, so the server gets the value from the intent
            // extra.
            mPresenter.sendEmailCode(Message.g(this, new Object[]{binding.etEmailUsername.getText().toString().trim(), findPwdMode}));
        } else {
            mPresenter.sendPhoneCode(Message.g(this, new Object[]{
                    binding.etUsername.getText().toString().trim(),
                    findPwdMode,
                    null != savedTel ? savedTel : areaCode.getTel()
            }));
        }
    }

    private void submitRegister(String book_ids) {
        boolean isEmailMode = binding.tvChangeRegMode.getText().toString().contains("手机号");
        // Disabled to stop repeat submits. Replies 823 and 824 enable it again.
        binding.tvReg.setEnabled(false);
        if(isEmailMode) {
            mPresenter.registerByEmail(Message.g(this, new Object[]{
                    binding.etEmailUsername.getText().toString().trim(),
                    binding.etPwd.getText().toString().trim(),
                    binding.etSmsCode.getText().toString().trim(),
                    book_ids,
                    binding.etInvitationCode.getText().toString().trim(),
                    AppUtils.getDeviceId(),
                    AppUtils.getDeviceInfo()
            }));
        } else {
            mPresenter.registerByPhone(Message.g(this, new Object[]{
                    binding.etUsername.getText().toString().trim(),
                    binding.etPwd.getText().toString().trim(),
                    binding.etSmsCode.getText().toString().trim(),
                    book_ids,
                    binding.etInvitationCode.getText().toString().trim(),
                    areaCode.getTel(),
                    AppUtils.getDeviceId(),
                    AppUtils.getDeviceInfo()
            }));
        }
    }

    private boolean isInputValid() {
        boolean isRegEmailMode = binding.tvChangeRegMode.getText().toString().contains("手机号");
        final String username = binding.etUsername.getText().toString().trim();
        final String emailUser = binding.etEmailUsername.getText().toString().trim();
        final String pwd = binding.etPwd.getText().toString().trim();
        final String smsCode = binding.etSmsCode.getText().toString().trim();
        ensureAreaCode();
        if(isRegEmailMode) {
            // The field checks, and any messages they show, are delegated to ResourceUtils for the
            // active form.
            return ResourceUtils.checkEmailInput(emailUser, pwd, smsCode);
        } else {
            return ResourceUtils.checkPhoneInput(
                    areaCode, username, pwd, smsCode
            );
        }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // The base handler runs first, and then this screen reacts to the reply codes below.
        super.handleMessage(msg);
        switch (msg.n) {
            case 856:
                // After a code is sent, a 60-second countdown with 1-second ticks runs on
                // tvGetCode. The code and password inputs are shown, and tvReg is enabled.
                binding.tvGetCode.setEnabled(false);
                myCountDownTimer = new SmsCountDownTimer(binding.tvGetCode, 60000L, 1000L);
                myCountDownTimer.start();
                binding.etSmsCode.setEnabled(true);
                binding.etSmsCode.requestFocus();
                binding.viewCodeline.setVisibility(View.VISIBLE);
                binding.etPwd.setVisibility(View.VISIBLE);
                binding.tvReg.setEnabled(true);
                showMessage("已发送，请检查您的收件箱或垃圾邮件");
                break;
            case 823:
                // On 823 the button comes back, and the screen closes only when the payload holds
                // an ArtUser.
                ArtUser user = (ArtUser) msg.x;
                //用户注册返回账号
                if (null != binding.tvReg) binding.tvReg.setEnabled(true);
                if (null != user) {
                    ActivityUtils.finishActivity(getCurrentActivity());
                }
                break;
            case 824:
                // On 824 only the button comes back, so the entered data stays for another
                // attempt.
                if (null != binding.tvReg) binding.tvReg.setEnabled(true);
                break;
            case 858:
                // A reset reached from the logged-in flow closes the related account screens, logs
                // the user out and opens login. In every case this screen then finishes.
                if (findPwdToLogin) {
                    if (AppUtils.getUser() != null) {
                        ActivityStack.getInstance().finishActivities(ArtModifyUserActivity.class, ArtRegActivity.class,
                                ArtUpdatePwdActivity.class);
                        // A logout count above zero counts as success. Otherwise an error is shown
                        // and no login screen opens.
                        if (AppUtils.logoutUser() > 0) {
                            showMessage("成功退出账号，请重新登录");
                            ActivityUtils.startLogin(getCurrentActivity());
                        } else {
                            showMessage("账号退出异常，请重试！");
                        }
                    } else {
                        showMessage("登录参数异常，请退出重新登录!");
                    }
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the configured official site URL in a browser. The view argument is unused.
     */
    private void copyDownloadLink(View view) {
        final String base_url = ConfigUtils2.getOfficialSiteUrl();
        BrowserUtils.startActivity(getCurrentActivity(), base_url);
    }

    /**
     * Dialog callback that registers with the book ids captured when the dialog was shown.
     */
    private void onOfficialDownload(String book_ids, View view) {
        submitRegister(book_ids);
    }

    private void tintHintDrawable(TextView tv_edit_area_code) {
        // Greys all compound drawables of the given view with one tint list.
        tv_edit_area_code.setCompoundDrawableTintList(getColorStateList(R.color.text_99));
    }

    private void toggleFindPwdMode() {
        // The label is changed before the fields are cleared, so any watcher callback they fire
        // checks the text under the new mode.
        boolean isRegEmailMode = binding.tvChangeRegMode.getText().toString().contains("手机号");
        binding.tvReg.setEnabled(false);
        binding.tvGetCode.setEnabled(false);
        binding.tvGetCode.setTextColor(ResourceUtils.getColor(R.color.dddddd));
        // Leaving email for phone clears the email, password and code fields. Both buttons are
        // turned off again until the user re-enters valid input.
        if (isRegEmailMode) {
            binding.tvChangeRegMode.setText("使用邮箱找回密码");
            binding.etEmailUsername.setText("");
            binding.etPwd.setText("");
            binding.etSmsCode.setText("");
            binding.llEmailUsername.setVisibility(View.GONE);
            binding.llPhoneUsername.setVisibility(View.VISIBLE);
            binding.etUsername.requestFocus();
        } else {
            binding.tvChangeRegMode.setText("使用手机号找回密码");
            binding.etUsername.setText("");
            binding.etPwd.setText("");
            binding.etSmsCode.setText("");
            binding.llEmailUsername.setVisibility(View.VISIBLE);
            binding.llPhoneUsername.setVisibility(View.GONE);
            binding.etEmailUsername.requestFocus();
        }
    }

    private void toggleRegMode() {
        // Same switching logic as the reset version, but with the registration label texts.
        boolean isRegEmailMode = binding.tvChangeRegMode.getText().toString().contains("手机号");
        binding.tvReg.setEnabled(false);
        binding.tvGetCode.setEnabled(false);
        binding.tvGetCode.setTextColor(ResourceUtils.getColor(R.color.dddddd));
        if(isRegEmailMode) {
            binding.tvChangeRegMode.setText("使用邮箱注册");
            binding.etEmailUsername.setText("");
            binding.etPwd.setText("");
            binding.etSmsCode.setText("");
            binding.llEmailUsername.setVisibility(View.GONE);
            binding.llPhoneUsername.setVisibility(View.VISIBLE);
            binding.etUsername.requestFocus();
        } else {
            // Switching to email clears the phone, password and code fields and moves focus to the
            // email field.
            binding.tvChangeRegMode.setText("使用手机号注册");
            binding.etUsername.setText("");
            binding.etPwd.setText("");
            binding.etSmsCode.setText("");
            binding.llEmailUsername.setVisibility(View.VISIBLE);
            binding.llPhoneUsername.setVisibility(View.GONE);
            binding.etEmailUsername.requestFocus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating tvGetCode after the screen is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        // Only the phone field's listener is removed here. The email field's listener is not
        // removed.
        if (null != binding.etUsername) {
            if (null != textWatcher)
                binding.etUsername.removeTextChangedListener(textWatcher);
        }
    }
}
