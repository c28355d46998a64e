/*
 * Shows the user's coin balance and its cash value, and links to promotion, withdrawal, income
 * detail and exchange record screens. initData needs both the param_url and fission_data extras,
 * and it finishes the activity when either is missing. Otherwise it starts the refresh spinner and
 * asks UserPresenter for the wallet. A wallet can arrive as message 873 in handleMessage or as an
 * event tagged tag_exchange_money. Both paths end in updateWalletView, which turns gold into cash
 * using the exchange ratio from fissionData. Pulling to refresh repeats the same wallet request.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.fission;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ArtFission3ActivityBinding;
import com.dallafen.novelmatthew.mvp.base.BaseFissionTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.config.FissionData;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.ArtWallet;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.dialog.ResourceUtils;

import dialogs.CoinDialog;

import java.util.Locale;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import app.util.ModelFactory;

public class ArtFission3Activity extends BaseFissionTitleBarActivity<UserPresenter> implements PullToRefreshView.OnRefreshListener {

    private ArtFission3ActivityBinding binding;
    /**
     * Read once in initData. The cash conversion, the ratio tip and every click branch except the
     * two record screens depend on it.
     */
    private FissionData fissionData;
    /**
     * The page the promote-now button opens. initData closes the screen when it is empty.
     */
    private String url;

    @Override
    @NonNull
    public UserPresenter obtainPresenter() {
        // Created on first use and kept in the inherited presenter field, so initData and
        // onRefresh reuse one instance.
        if (presenter == null) {
            presenter = new UserPresenter(ModelFactory.obtainModel(this));
        }
        return (UserPresenter) presenter;
    }

    /**
     * Runs on the main thread. A null wallet is ignored here and leaves the view unchanged,
     * whereas handleMessage passes null through and resets the texts to 0.00.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "tag_exchange_money")
    private void setBankAccount(ArtWallet artWallet) {
        if (artWallet == null) {
            return;
        }
        updateWalletView(artWallet);
    }

    /**
     * A null wallet shows 0.00 for both coins and cash. Otherwise the raw gold count is shown, and
     * the cash text is ResourceUtils.divide of gold by the exchange ratio, with 2 passed as the
     * scale.
     */
    private void updateWalletView(ArtWallet artWallet) {
        if (artWallet == null) {
            if (binding.tvCoin != null&& binding.tvMoney != null) {
                binding.tvCoin.setText("0.00");
                binding.tvMoney.setContent("0.00");
            }
            return;
        }
        // Without fissionData there is no ratio, so the texts keep whatever they showed before.
        if (binding.tvCoin == null || fissionData == null) {
            return;
        }
        int gold = artWallet.getGold();
        binding.tvCoin.setText(String.valueOf(gold));
        String econ = ResourceUtils.divide(gold,fissionData.getExchange_ratio(),2);
        binding.tvMoney.setContent(econ);
    }

    @Override
    public void handleMessage(@NonNull Message m) {
        super.handleMessage(m);
        switch (m.n) {
            // Code 873 carries the wallet in m.x. The spinner is stopped before the null check
            // inside updateWalletView, so it ends even when no wallet came back.
            case 873:
                ArtWallet artWallet = (ArtWallet) m.x;
                if (binding.refresh != null) {
                    binding.refresh.setRefreshing(false);
                }
                updateWalletView(artWallet);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        url = intent.getStringExtra("param_url");
        String menu_name = intent.getStringExtra("param_menu_name");
        fissionData = (FissionData) intent.getSerializableExtra("fission_data");
        // Both values are required. Returning right after finish skips all view setup and the
        // wallet request.
        if (TextUtils.isEmpty(url) || fissionData == null) {
            finish();
            return;
        }
        // A null or empty menu name falls back to the app name as the toolbar title.
        if (TextUtils.isEmpty(menu_name)) {
            menu_name = ResourceUtils.getString(R.string.app_name);
        }
        toolbarTitle.setText(menu_name);

        binding.refresh.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary), Color.RED);
        binding.refresh.measure(0, 0);
        binding.refresh.setRefreshing(true);
        binding.refresh.setOnRefreshListener(this);
        // First wallet request, sent with an empty argument array. onRefresh sends the same one.
        obtainPresenter().requestWallet(Message.g(this, new Object[0]));
        // The ratio is read as coins per one yuan. For example, a ratio of 10000 reads "10000金币 =
        // 1 人民币".
        binding.tipText.setText(String.format(Locale.getDefault(),"%d金币 = 1 人民币",fissionData.getExchange_ratio()));
        // All seven views share onClick, which picks its action by view id.
        binding.tipHelp.setOnClickListener(this::onClick);
        binding.tipHelpIcon.setOnClickListener(this::onClick);
        binding.rlPromote.setOnClickListener(this::onClick);
        binding.rlCash.setOnClickListener(this::onClick);
        binding.rlEarnRecord.setOnClickListener(this::onClick);
        binding.rlGoldExchange.setOnClickListener(this::onClick);
        binding.btnNowPromote.setOnClickListener(this::onClick);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.art_fission3_activity;
    }

    @Override
    protected BaseFissionTitleBarActivity getHostActivity() {
        return this;
    }

    @Override
    protected ViewGroup createCustomRootView() {
        // binding is assigned only here, and initData, handleMessage and onClick all read it.
        binding = ArtFission3ActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected boolean useTitleBar() {
        return true;
    }

    public void onClick(View v) {
        // A tap that comes too soon after the last one only shows the busy message and does
        // nothing else.
        if (isFastDoubleClick()) {
            showMessage(ResourceUtils.getString(R.string.operating_busy));
            return;
        }
        int id = v.getId();
        if (id == R.id.tip_help || id == R.id.tip_help_icon) {
            // Both the help text and the help icon open the same dialog, filled with the cash
            // remark from fissionData.
            CoinDialog coinDialog = new CoinDialog(getHostActivity());
            coinDialog.show();
            coinDialog.showExplain("金币说明",fissionData.getCash_remark());
        }else if (id == R.id.rl_promote) {
            //推广
            if (fissionData == null) {
                return;
            }
            // An empty agent_url makes this tap do nothing.
            String agent_url = fissionData.getAgent_url();
            if (!TextUtils.isEmpty(agent_url)) {
                ActivityUtils.startWebPage(context, agent_url,fissionData);
            }
        }else if (id == R.id.rl_cash) {
            //提现
            if (fissionData == null) {
                return;
            }
            // The withdraw screen receives the same FissionData under fission_data, which is the
            // key this screen's initData reads.
            Bundle bundle = new Bundle();
            bundle.putSerializable("fission_data",fissionData);
            ActivityUtils.startActivity(context,bundle, Fission3WithdrawActivity.class);
        }else if (id == R.id.rl_earn_record) {
            //收益明细
            ActivityUtils.startActivity(getHostActivity(), Fission3IncomeDetailActivity.class);
        }else if (id == R.id.rl_gold_exchange) {
            //金币兑换记录
            ActivityUtils.startActivity(getHostActivity(), Fission3ExchangeRecordActivity.class);
        }else if (id == R.id.btn_now_promote) {
            //立即推广
            if (fissionData == null) {
                return;
            }
            // The promote page opens only when a token exists. Without one, the login screen
            // starts and a prompt asks the user to log in.
            Object token = AppUtils.getToken();
            if (token != null) {
                ActivityUtils.startWebPage(context, url,fissionData);
            }else {
                ActivityUtils.startLogin(context);
                showMessage("请您先登录!");
            }
        }
    }

    @Override
    public void onRefresh() {
        obtainPresenter().requestWallet(Message.g(this, new Object[0]));
    }
}
