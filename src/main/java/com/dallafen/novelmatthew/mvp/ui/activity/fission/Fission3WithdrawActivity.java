/*
 * Withdrawal screen that turns wallet gold into a cash amount and submits a withdrawal to a payout
 * account. initData reads FissionData from the intent, requests the wallet, and restores a saved
 * payout account through initBankInfo. handleMessage case 873 converts the returned gold into
 * availableMoney. The btn_ok click runs submitWithdraw, which checks the typed amount against
 * FissionData limits and availableMoney, then calls applyWithdraw. Case 875 posts the result and
 * closes the screen. bankAccount is shared state: it is set either from encrypted preferences or
 * by the tagged event subscriber, and submission is refused while it is null.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.fission;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.Fission3WithdrawActivityBinding;
import com.dallafen.novelmatthew.mvp.base.BaseFissionTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.config.FissionData;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.ArtWallet;
import com.dallafen.novelmatthew.mvp.model.entity.other.FissionUser;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.JsonUtils;
import com.dallafen.novelmatthew.utils.MoneyInputFilter;
import com.dallafen.novelmatthew.utils.SpHelper;

import app.dialog.ResourceUtils;

import app.util.ModelFactory;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import ad.protect.CryptoUtils;

import eventbus.AppEventBus;

/**
 * <pre>
 *     desc   : 提现界面
 * </pre>
 */
public class Fission3WithdrawActivity extends BaseFissionTitleBarActivity<UserPresenter> implements PullToRefreshView.OnRefreshListener {
    /**
     * Inflated in createCustomRootView, which must run before initData touches any view.
     */
    private Fission3WithdrawActivityBinding binding;

    /**
     * Supplies exchange_money (minimum withdrawal), exchange_ratio (gold per currency unit) and
     * the remark text. Without it the screen closes in initData.
     */
    private FissionData fissionData;

    /**
     * Withdrawable amount as a decimal string. It is null until the first case 873 reply and set
     * to "0.00" when that reply fails.
     */
    private String availableMoney;

    private double txMoney;


    /**
     * Payout account whose getFissionZfb and getFissionName are sent with the withdrawal. It stays
     * null until restored or picked.
     */
    private FissionUser bankAccount;

    @Override
    @NonNull
    public UserPresenter obtainPresenter() {
        // Created lazily once and reused by every wallet and withdraw request.
        if (presenter == null) {
            presenter = new UserPresenter(ModelFactory.obtainAppComponent(this));
        }
        return presenter;
    }

    /**
     * 支付宝账号
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "tag_change_bank_count_event")
    private void setBankAccount(FissionUser event) {
        // The event is ignored unless both the account and the name are non-empty, so an
        // incomplete account never replaces the current one.
        if (null == event || TextUtils.isEmpty(event.getFissionZfb())
                || TextUtils.isEmpty(event.getFissionName())) return;
        if (binding.typeTx != null) {
            bankAccount = event;
            binding.typeTx.setText(event.getFissionZfb());
        }
    }

    private void initBankInfo() {
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText(ResourceUtils.getString(R.string.string_exchange_recode));
        toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(getHostActivity(), Fission3ExchangeRecordActivity.class);

            }
        });
        binding.exchangeRemark.setText(fissionData.getExchange_remark());
        // The saved account is stored as encrypted JSON, so it is decrypted and then parsed. Any
        // exception is only logged and leaves bankAccount as it was, but a parse that returns null
        // sets bankAccount to null.
        String encodeStr = SpHelper.getInstance().getString("encrey_bank_count");
        if (!TextUtils.isEmpty(encodeStr)) {
            try {
                String bankJson = CryptoUtils.getInstance().decrypt(encodeStr);
                if (!TextUtils.isEmpty(bankJson)) {
                    FissionUser fissionUser = JsonUtils.fromJson(bankJson, FissionUser.class);
                    this.bankAccount = fissionUser;
                    if (fissionUser != null) {
                        if (binding.typeTx != null) {
                            binding.typeTx.setText(fissionUser.getFissionZfb());
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Checks run in order: amount above zero, at least exchange_money, at most availableMoney.
     * Each rejection clears the input. Unparseable input, or availableMoney still null before the
     * wallet loads, throws, is logged and shows a message.
     */
    private void submitWithdraw() {
        // Without exchange settings no limit can be checked, so the click does nothing.
        if (fissionData == null) return;
        try {
            double tempTxMoney = Double.parseDouble(binding.moneyEt.getText().toString());
            if (tempTxMoney <= 0) {
                ResourceUtils.showToast("请输入正确的提现金额");
                resetAmountInput();
                return;
            }
            // Example: with exchange_money 10, an input of 5 is rejected here and the field is
            // cleared.
            int exchangeMon = fissionData.getExchange_money();
            if (tempTxMoney < exchangeMon) {
                ResourceUtils.showToast("累计满" + exchangeMon + "元才能提现!");
                resetAmountInput();
                return;
            }
            // Parsing again on each submit means the limit always follows the latest wallet reply.
            txMoney = Double.parseDouble(availableMoney);
            if (tempTxMoney > txMoney) {
                ResourceUtils.showToast("提现金额超过目前可提现金额!");
                resetAmountInput();
                return;
            }
            // Converts cash back to gold, and the int cast drops any fraction. Example: 10.5 at
            // ratio 100 gives 1050.
            int coinAmount = (int) (tempTxMoney * fissionData.getExchange_ratio());

            // The argument order is account, name, then gold amount.
            obtainPresenter().applyWithdraw(Message.obtain(this,
                    new Object[]{bankAccount.getFissionZfb(), bankAccount.getFissionName(), coinAmount}));
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("请输入正确的提现金额");
        }


    }

    private void resetAmountInput() {
        if (binding.moneyEt != null) {
            binding.moneyEt.setText("");
            binding.moneyEt.setHint("0.00");
            // After clearing, the length is 0, so the cursor goes to the start.
            binding.moneyEt.setSelection(binding.moneyEt.getText().toString().length());

        }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 873:
                ArtWallet fission4Wallet = (ArtWallet) msg.obj;
                // The spinner is stopped before the checks, so it ends on both success and
                // failure.
                if (binding.refreshView != null) {
                    binding.refreshView.setRefreshing(false);
                }
                if (fission4Wallet == null || binding.totalAccountTx == null || fissionData == null) {
                    showMessage("获取零钱信息失败!!");
                    // Falling back to "0.00" keeps availableMoney parseable for "take all" and the
                    // upper-limit check.
                    availableMoney = "0.00";
                    binding.totalAccountTx.setText(String.format("可提现金额 ￥%s", availableMoney));
                    return;
                }
                // Gold is divided by exchange_ratio with scale 2, giving the amount shown and
                // later parsed as the limit.
                availableMoney = ResourceUtils.divide(fission4Wallet.getGold(), fissionData.getExchange_ratio(), 2);
                binding.totalAccountTx.setText(String.format("可提现金额 ￥%s", availableMoney));

                break;
            case 875:
                ArtWallet resp = (ArtWallet) msg.obj;
                if (null == resp) {
                    showMessage("提现申请处理失败,请重试!");
                    return;
                }
                // The ArtWallet is broadcast under "tag_exchange_money" before the screen
                // finishes.
                AppEventBus.getDefault().post(resp, "tag_exchange_money");
                showMessage("提现申请成功,请耐心等待审核!");
                finish();
                break;
            default:

        }

    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fission3_withdraw_activity;
    }

    @Override
    protected BaseFissionTitleBarActivity getHostActivity() {
        return this;
    }

    @Override
    protected ViewGroup createCustomRootView() {
        binding = Fission3WithdrawActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing intent returns silently, while a missing FissionData shows an error and
        // finishes.
        Intent bundle = getIntent();
        if (bundle == null) return;
        fissionData = (FissionData) bundle.getSerializableExtra("fission_data");
        if (fissionData == null) {
            showMessage("参数异常!");
            finish();
            return;
        }
        binding.refreshView.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary),
                Color.RED);
        binding.refreshView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The spinner is shown at once because a wallet request is sent a few lines below.
        binding.refreshView.setRefreshing(true);
        binding.refreshView.setOnRefreshListener(this);
        binding.moneyEt.requestFocus();
        // First wallet load. The reply arrives in handleMessage case 873.
        obtainPresenter().getWalletInfo(Message.obtain(this, new Object[0]));
        binding.moneyEt.setFilters(new InputFilter[]{
                new MoneyInputFilter()
        });
        // Runs after fissionData is set, because the remark comes from it.
        initBankInfo();
        binding.typeRly.setOnClickListener(v -> onClick(v));
        binding.takeAllTx.setOnClickListener(v -> onClick(v));
        binding.btnOk.setOnClickListener(v -> onClick(v));


    }

    @Override
    protected boolean useTitleBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.fissio3_withdraw);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the wallet request, and the case 873 reply stops the spinner.
        obtainPresenter().getWalletInfo(Message.obtain(this, new Object[0]));
    }


    public void onClick(View v) {

        // Fast repeated taps are rejected with a busy message before any view is dispatched.
        if (isFastDoubleClick()) {
            showMessage(ResourceUtils.getString(R.string.operating_busy));
            return;
        }
        int i = v.getId();
        if (i == R.id.type_rly) {
            ActivityUtils.startActivity(getHostActivity(), Fission3BankCountActivity.class);

        } else if (i == R.id.take_all_tx) {
            try {
                // Parsing first means a null or bad availableMoney throws and is logged before the
                // field is filled.
                txMoney = Double.parseDouble(availableMoney);

                binding.moneyEt.setText(String.valueOf(availableMoney));
                binding.moneyEt.setSelection(binding.moneyEt.getText().toString().length());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (i == R.id.btn_ok) {
            // A payout account is required, and this check also protects the bankAccount access in
            // submitWithdraw.
            if (this.bankAccount == null) {
                showMessage("请先设置到账方式");
                return;
            }
            submitWithdraw();
        }
    }
}
