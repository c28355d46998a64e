/*
 * Screen for binding an invite code. initData shows the binding rules and wires the button.
 * onClick requires a logged-in user and a 5-to-10-digit code, then passes the code to the
 * presenter's bindFissionCode. When handleMessage receives 825, it posts a LogoutEvent under
 * "refreshLoginStatus" and closes the screen.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.fission4;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.ResourceUtils;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ActivityBindfissionCodeBinding;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.util.ModelFactory;

import event.LogoutEvent;

import java.util.regex.Pattern;

import me.jessyan.art.mvp.Message;

import eventbus.AppEventBus;

public class ArtBindFissionCodeActivity extends BaseTitleBarActivity<UserPresenter> {
    private ActivityBindfissionCodeBinding binding;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bindfission_code;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The rules text is built at runtime so the third line can include the app name from
        // resources.
        String desc = "1.新用户邀请码只能绑定一次，不可重复绑定；\n" +
                "2.首次启动阅读器后，需要在7天内绑定邀请码，否则将失效；\n" +
                "3." + ResourceUtils.getString(R.string.app_name) + "享有最终解释权；";
        binding.descText.setText(desc);
        binding.exchangeButton.setOnClickListener(v -> onClick());
    }

    @Override
    protected ViewGroup getCustomContentView() {
        binding = ActivityBindfissionCodeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean useBaseLayout() {
        return false;
    }

    @Override
    protected boolean isTabMode() {
        return true;
    }


    public void onClick() {
        // Without a user, the login screen opens and no code is checked.
        if (AppUtils.getUser() == null) {
            showMessage("请您先登录");
            ActivityUtils.startLogin(getCurrentActivity());
            return;
        }
        String inviteCodeStr = binding.codeEdit.getText().toString();
        if (TextUtils.isEmpty(inviteCodeStr)) {
            showMessage("请输入邀请码");
            return;
        }
        // Pattern.matches needs the whole string to match. Example: "12345" passes, while "1234"
        // and "12345678901" fail.
        boolean isValid = Pattern.matches("\\d{5,10}", inviteCodeStr);
        if (!isValid) {
            showMessage("邀请码格式不正确");
            return;
        }
        // The code is sent as the only element of the message array.
        obtainPresenter().bindFissionCode(Message.obtain(getCurrentActivity(), new Object[]{inviteCodeStr}));

    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.exchange_code);
    }

    @Override
    @NonNull
    public UserPresenter obtainPresenter() {
        // Created lazily once and then reused.
        if (mPresenter == null) {
            mPresenter = new UserPresenter(ModelFactory.obtainAppComponent(this));
        }
        return mPresenter;
    }


    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        int what = msg.what;

        // All other message codes are left to the base class.
        if (what == 825) {
            AppEventBus.getDefault().post(new LogoutEvent(), "refreshLoginStatus");
            finish();
        }
    }
}
