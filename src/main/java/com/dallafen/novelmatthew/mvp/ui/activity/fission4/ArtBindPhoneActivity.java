/*
 * Phone-binding screen built on two steps. First, typing a phone number runs phoneTextWatcher,
 * which enables the get-code button once the number fits the selected area code. Pressing that
 * button sends requestVerificationCode, and a 856 reply starts a 60-second countdown and enables
 * the bind button. Second, the bind button runs validateInputs and then bindPhone, and a 825 reply
 * closes the screen. selectedAreaCode is shared by every step; it starts from the default and is
 * replaced through the area-code picker.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.fission4;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.ResourceUtils;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ArtBindphoneActivityBinding;
import com.dallafen.novelmatthew.helper.activitylauncher.ActivityLauncher;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.AreaCodeBean;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.user.ArtAreaCodeActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.SmsCountDownTimer;

import app.util.ModelFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.art.mvp.Message;

/**
 * 去绑定手机
 */
public class ArtBindPhoneActivity extends BaseTitleBarActivity<UserPresenter> {
    private ArtBindphoneActivityBinding binding;
    private SmsCountDownTimer myCountDownTimer;
    /**
     * Runs on every edit of the phone field and decides whether the get-code button is enabled.
     */
    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit disables both buttons first. The bind button comes back only after a 856
            // reply, so changing the number requires a new code.
            binding.tvReg.setEnabled(false);
            binding.tvGetCode.setEnabled(false);
            binding.tvGetCode.setTextColor(ResourceUtils.getColor(R.color.dddddd));
            ensureAreaCode();
            // This also fires when the picker clears the field, so the empty-input message appears
            // after choosing an area.
            if (TextUtils.isEmpty(s) || s.length() == 0) {
                showMessage("请输入手机号");
                return;
            }
            // When the area defines a length above 4, checking waits for exactly that length.
            // Example: with length 11, ten digits return here and leave the button disabled.
            if (selectedAreaCode.getLen() > 4) {
                if (selectedAreaCode.getLen() != s.length()) return;
            }
            // For shorter or unset lengths, the regex runs on every keystroke, so partial numbers
            // can show the format toast.
            boolean isValid = AppUtils.matches(selectedAreaCode.getRegexp_literal(), s.toString());
            if (!isValid) {
                ResourceUtils.showToast("手机号格式不正确~");
                return;
            }
            binding.tvGetCode.setEnabled(true);
            binding.tvGetCode.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.art_bindphone_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Starts with the default area so validation has a regex before the picker is used.
        selectedAreaCode = AppUtils.getDefaultAreaCode();
        binding.etUsername.requestFocus();
        binding.cusInfo.setText("请绑定手机号");
        binding.tvReg.setText("立即绑定");
        binding.tvGetCode.setEnabled(false);
        binding.tvGetCode.setTextColor(ResourceUtils.getColor(R.color.dddddd));
        binding.etUsername.addTextChangedListener(phoneTextWatcher);
        binding.tvCountryCode.setOnClickListener(v -> onClick(v));
        binding.ivExitreg.setOnClickListener(v -> onClick(v));
        binding.tvReg.setOnClickListener(v -> onClick(v));
        binding.tvGetCode.setOnClickListener(v -> onClick(v));

    }


    /**
     * The picked area arrives through the ActivityLauncher callback rather than onActivityResult.
     */
    private void openAreaCodePicker() {
        Intent intent = new Intent(hostContext, ArtAreaCodeActivity.class);
        ActivityLauncher.fromActivity(this)
                .startActivityForResult(intent, (resultCode, data) -> {
                    onAreaCodeResult(resultCode, data);
                });
    }

    /**
     * This can become null after a picker result without an area, so ensureAreaCode restores the
     * default before each use.
     */
    AreaCodeBean selectedAreaCode;

    private void ensureAreaCode() {
        if (selectedAreaCode == null) {
            selectedAreaCode = AppUtils.getDefaultAreaCode();
        }

    }


    /**
     * Checks run in order (phone present, phone matches the area regex, code present, code
     * format), and the first failure shows its message and returns false. The phone and code are
     * trimmed first.
     */
    private boolean validateInputs() {
        String phone = binding.etUsername.getText().toString().trim();
        String smsCode = binding.etSmsCode.getText().toString().trim();
        ensureAreaCode();
        if (TextUtils.isEmpty(phone) || phone.length() == 0) {
            showMessage("请输入手机号");
            return false;
        }
        boolean isValid = AppUtils.matches(selectedAreaCode.getRegexp_literal(), phone);
        if (!isValid) {
            ResourceUtils.showToast("手机号格式不正确~");
            return false;
        }

        if (TextUtils.isEmpty(smsCode) || smsCode.length() == 0) {
            showMessage("请输入验证码");
            return false;
        }

        // The code must be exactly six digits. Example: "123456" passes, while "12345" and
        // "12345a" fail.
        Pattern verigy = Pattern.compile("^[0-9]{6}$");

        Matcher verigyMatcher = verigy.matcher(smsCode);
        if (!verigyMatcher.matches()) {
            showMessage("验证码只能是6位数字");
            return false;
        }
        return true;
    }

    /**
     * The result code is ignored. A null intent keeps the current area.
     */
    private void onAreaCodeResult(int code, Intent data) {
        if (data == null) {
            return;
        }
        AreaCodeBean areaCode = (AreaCodeBean) data.getSerializableExtra("AreaCodeBean");
        this.selectedAreaCode = areaCode;
        if (areaCode != null) {
            binding.tvCountryCode.setText(String.format("+%s", areaCode.getTel()));
            // Clearing the number forces it to be re-entered and re-checked against the new area's
            // rules.
            binding.etUsername.setText("");
            showMessage("已选择“" + areaCode.getName() + "”");
        } else {
            showMessage(AppUtils.getString(R.string.set_areacode_error));
        }
    }

    @Override
    protected ViewGroup getCustomContentView() {
        binding = ArtBindphoneActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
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
    protected String getTitleText() {
        return "绑定手机号";
    }

    @Override
    @NonNull
    public UserPresenter obtainPresenter() {
        if (mPresenter == null) {
            mPresenter = new UserPresenter(ModelFactory.obtainAppComponent(this));
        }
        return mPresenter;
    }


    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        int what = msg.what;

        // Any 825 reply simply closes the screen.
        if (what == 825) {
            finish();
            return;
        }


        if (what == 856) {
            binding.tvGetCode.setEnabled(false);
            // The countdown runs on tvGetCode for 60000 ms in 1000 ms ticks and is cancelled in
            // onDestroy.
            myCountDownTimer = new SmsCountDownTimer(binding.tvGetCode, 60000L, 1000L);
            myCountDownTimer.start();
            binding.etSmsCode.setEnabled(true);
            binding.etSmsCode.requestFocus();
            binding.tvReg.setEnabled(true);

        }

    }


    public void onClick(View v) {
        if (isFastDoubleClick()) {
            showMessage(ResourceUtils.getString(R.string.operating_busy));
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.tv_countryCode) {
            openAreaCodePicker();
        } else if (viewId == R.id.iv_exitreg) {
            finish();

        } else if (viewId == R.id.tv_reg) {
            boolean isValid = validateInputs();
            if (!isValid) return;
            ensureAreaCode();
            // The trimmed phone, the trimmed code and the area's tel are sent in that order.
            mPresenter.bindPhone(Message.obtain(this, new Object[]{
                    binding.etUsername.getText().toString().trim(),
                    binding.etSmsCode.getText().toString().trim(),
                    selectedAreaCode.getTel()}));
        } else if (viewId == R.id.tv_getCode) {
            ensureAreaCode();
            // Unlike binding, the phone is sent untrimmed, followed by the constant 4 and the
            // area's tel.
            mPresenter.requestVerificationCode(Message.obtain(this, new Object[]{binding.etUsername.getText().toString(),
                    4,
                    selectedAreaCode.getTel()}));
        }


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer and detaching the watcher keeps them from running after the screen is
        // gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if(null!=binding.etUsername && null!=phoneTextWatcher) {
            binding.etUsername.removeTextChangedListener(phoneTextWatcher);
        }
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }


}
