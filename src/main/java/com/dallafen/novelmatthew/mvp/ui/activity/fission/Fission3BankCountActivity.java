/*
 * Edits the withdrawal account, a real name plus an account number. Both are kept as one encrypted
 * JSON string under the preference key encrey_bank_count. initData decrypts and parses any saved
 * value to prefill the two fields, then wires the save button. onClick checks the input, then
 * encrypts and stores it. It then posts the FissionUser with tag tag_change_bank_count_event and
 * closes the screen. No presenter is used.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.fission;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ActivityFissionBankcountBinding;
import com.dallafen.novelmatthew.mvp.base.BaseFissionTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.FissionUser;
import com.dallafen.novelmatthew.utils.JsonUtils;
import com.dallafen.novelmatthew.utils.SpHelper;

import ad.protect.CryptoUtils;

import eventbus.AppEventBus;

import me.jessyan.art.mvp.b_2;

public class Fission3BankCountActivity extends BaseFissionTitleBarActivity {

    private  ActivityFissionBankcountBinding binding;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // When nothing has been stored yet, both fields start empty.
        String token = SpHelper.getInstance().getString("encrey_bank_count");
        if (!TextUtils.isEmpty(token)) {
            try {
                String origin = CryptoUtils.getInstance().decrypt(token);
                if (!TextUtils.isEmpty(origin)) {
                    FissionUser account = (FissionUser) JsonUtils.fromJson(origin, FissionUser.class);
                    if (account != null && binding.etRealName != null) {
                        binding.etRealName.setText(account.getFissionName());
                        binding.zfbAccountText.setText(account.getFissionZfb());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        binding.btnSaveCount.setOnClickListener(this::onViewClick);
    }

    private void onViewClick(View v) {
        onClick();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fission_bankcount;
    }

    @Override
    protected BaseFissionTitleBarActivity getHostActivity() {
        return this;
    }

    @Override
    protected ViewGroup createCustomRootView() {
        binding = ActivityFissionBankcountBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getTitleText() {
        return "提现账号";
    }

    @Override
    @Nullable
    public b_2 obtainPresenter() {
        return null;
    }

    @Override
    protected boolean useTitleBar() {
        return true;
    }

    /**
     * Only null or zero-length text is rejected, so a field holding just spaces passes this check.
     */
    public void onClick() {
        String name = binding.etRealName.getText().toString();
        String account = binding.zfbAccountText.getText().toString();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(account)) {
            showMessage("请输入必要信息");
            return;
        }

        try {
            FissionUser backCount = new FissionUser(name, account);
            // The JSON is turned into bytes with the platform default charset before encryption.
            String encryptedToken = CryptoUtils.getInstance().encrypt(JsonUtils.toJson(backCount).getBytes());
            SpHelper.getInstance().putString("encrey_bank_count",encryptedToken);
            // Posting, the success message and finish all come after the store. If encryption
            // throws, nothing is saved or posted, and the screen stays open with the failure
            // message.
            AppEventBus.getInstance().post(backCount, "tag_change_bank_count_event");
            showMessage("账号信息保存成功!");
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("账号信息保存失败!");
        }

    }
}
