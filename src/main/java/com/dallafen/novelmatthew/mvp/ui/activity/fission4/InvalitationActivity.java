/*
 * Shows the invite-friends screen. loadInvitation picks an endpoint by login state and sends it to
 * the UserPresenter. handleMessage receives the result under code 889, fills the bound views and
 * caches the invite code, rule, statement and activity URL in fields. onViewClicked reads those
 * cached fields, so the copy, rule-dialog and web-page actions do nothing until a result has
 * arrived. An event-bus post tagged "finish_activity" triggers a reload, and the notice marquee
 * flips only between onResume and onPause.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.fission4;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gongwen.marqueen.MarqueeFactory;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ActivityInvalitationBinding;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.InvalitationBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.InviDayBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.ProcessBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.ReadDataBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtWebActivity;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.util.ModelFactory;

import dialogs.RuleStatementDialog;

import app.dialog.ResourceUtils;

import java.util.List;
import java.util.Locale;

import app.widget.MarqueeTextAdapter;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @description 邀请好友
 */
public class InvalitationActivity extends BaseTitleBarActivity<UserPresenter> {

    /**
     * Re-read from AppUtils.getUser() at each login-dependent step, so earlier values are never
     * relied on.
     */
    private ArtUser currentUser;
    List notices;
    /**
     * Holds the full display text with its prefix, not the bare number, and that whole text is
     * what gets copied; it is empty when the result carries no code.
     */
    String inviteCode;
    private String statement, rule;
    RuleStatementDialog ruleDialog;
    /**
     * Taken from the latest result and handed to both the friend-list screen and the web page.
     */
    String activityUrl;

    private ActivityInvalitationBinding binding;

    @NonNull
    @Override
    public UserPresenter obtainPresenter() {
        // Built lazily on first request and reused afterwards.
        if (presenter == null) {
            presenter = new UserPresenter(ModelFactory.createModel(this));
        }
        return (UserPresenter) presenter;
    }

    /**
     * Runs when an event tagged "finish_activity" is posted; the user passed in is replaced at
     * once, because loadInvitation re-reads the stored user.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "finish_activity")
    private void loginOrRegUser(ArtUser user) {
        currentUser = user;
        loadInvitation();
    }

    private void copyInviteCode() {
        if (!TextUtils.isEmpty(inviteCode)) {
            // Nothing is copied while no code has been received or the user has no code.
            ResourceUtils.copyText(getCurrentActivity(), inviteCode, R.string.copy_suc);
        }
    }

    private void showNotices(List list) {
        // A fresh factory on each result replaces any earlier notice list.
        MarqueeFactory marqueeFactory = new MarqueeTextAdapter(hostContext);
        marqueeFactory.setData(list);
        binding.rewardMarquee.setMarqueeFactory(marqueeFactory);
    }

    private void openInviteList() {
        currentUser = AppUtils.getUser();
        // Without a stored user, the login screen opens instead of the list.
        if (currentUser == null) {
            ActivityUtils.startLogin(getCurrentActivity());
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", activityUrl);
            ActivityUtils.startActivity(hostContext, bundle, InvaliUserListActivity.class);
        }
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected ViewGroup getCustomContentView() {
        // Other methods dereference binding without a null check, so they assume this inflation
        // has already run.
        binding = ActivityInvalitationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getTitleText() {
        return "邀请好友";
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_invalitation;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The request is asynchronous; the views are filled later in handleMessage, while the
        // listeners below are attached right away.
        loadInvitation();
        binding.myCodeText.setOnClickListener(this::onViewClicked);
        binding.codeText.setOnClickListener(this::onViewClicked);
        binding.zjfButton.setOnClickListener(this::onViewClicked);
        binding.checkButton.setOnClickListener(this::onViewClicked);
        binding.ruleText.setOnClickListener(this::onViewClicked);
        binding.inviteFrame.setOnClickListener(this::onViewClicked);
        binding.copyButton.setOnClickListener(this::onViewClicked);
        binding.copyText.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding.rewardMarquee != null) {
            binding.rewardMarquee.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.rewardMarquee != null) {
            binding.rewardMarquee.startFlipping();
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        // Only messages with this code are handled here; everything else gets just the base
        // handling above.
        if (message.n == 889) {
            InvalitationBean bean = (InvalitationBean) message.obj;
            // A missing result shows the empty state and leaves the cached fields unchanged.
            if (bean == null || binding.myPointsText == null) {
                showEmpty();
                return;
            }
            notices = bean.getNotice();
            if (!AppUtils.isEmpty(notices)) {
                showNotices(notices);
                binding.noticeLayout.setVisibility(View.VISIBLE);
            } else {
                binding.noticeLayout.setVisibility(View.GONE);
            }
            binding.myPointsText.setText(String.valueOf(bean.getIntegral()));
            binding.myFriendsText.setText(String.valueOf(bean.getFriends()));
            binding.activityText.setText(bean.getActivity());
            binding.titleText.setText(bean.getTitle());
            int invitationCode = bean.getInvitation_code();
            // For example, invitation_code 0 shows the login hint, hides the copy controls and
            // clears inviteCode, and leaves the code views enabled so a tap opens login. Code
            // 12345 shows "我的邀请码：12345" and disables those views, so they no longer respond to
            // taps.
            if (invitationCode <= 0) {
                binding.myCodeText.setText("登录后查看邀请码");
                binding.codeText.setText("登录后查看邀请码");
                binding.copyText.setVisibility(View.GONE);
                binding.copyButton.setVisibility(View.GONE);
                inviteCode = "";
                binding.myCodeText.setEnabled(true);
                binding.codeText.setEnabled(true);
            } else {
                binding.copyText.setVisibility(View.VISIBLE);
                binding.copyButton.setVisibility(View.VISIBLE);
                inviteCode = "我的邀请码：" + invitationCode;
                binding.myCodeText.setText(inviteCode);
                binding.codeText.setText(inviteCode);
                binding.myCodeText.setEnabled(false);
                binding.codeText.setEnabled(false);
            }
            binding.skillText.setText(bean.getSkill());
            statement = bean.getStatement();
            rule = bean.getRule();
            activityUrl = bean.getActivity_url();
            ProcessBean process = bean.getProcess();
            if (process != null) {
                binding.msgText.setText(process.getMsg());
            }
            // Each of the three day rows is set only when its bean is present; a missing day keeps
            // whatever text the row already had. For example, a day with integral 50 and min 10
            // shows "50积分" and "好友阅读10分钟".
            ReadDataBean readDataBean = bean.getRead_data();
            if (readDataBean != null) {
                InviDayBean inviDayBean = readDataBean.getDay1();
                if (inviDayBean != null) {
                    binding.dayPoint1Text.setText(String.format(Locale.getDefault(), "%d积分", inviDayBean.getIntegral()));
                    binding.day1Text.setText(String.format(Locale.getDefault(), "第%d天", inviDayBean.getDay()));
                    binding.read1Text.setText(String.format(Locale.getDefault(), "好友阅读%d分钟", inviDayBean.getMin()));
                }
                inviDayBean = readDataBean.getDay2();
                if (inviDayBean != null) {
                    binding.dayPoint2Text.setText(String.format(Locale.getDefault(), "%d积分", inviDayBean.getIntegral()));
                    binding.day2Text.setText(String.format(Locale.getDefault(), "第%d天", inviDayBean.getDay()));
                    binding.read2Text.setText(String.format(Locale.getDefault(), "好友阅读%d分钟", inviDayBean.getMin()));
                }
                inviDayBean = readDataBean.getDay3();
                if (inviDayBean != null) {
                    binding.dayPoint3Text.setText(String.format(Locale.getDefault(), "%d积分", inviDayBean.getIntegral()));
                    binding.day3Text.setText(String.format(Locale.getDefault(), "第%d天", inviDayBean.getDay()));
                    binding.read3Text.setText(String.format(Locale.getDefault(), "好友阅读%d分钟", inviDayBean.getMin()));
                }
            }
        }
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return InvalitationActivity.this;
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // These views respond only while enabled, which happens only when no invite code was
        // received.
        if (id == R.id.tv_code || id == R.id.tv_mycode) {
            ActivityUtils.startLogin(getCurrentActivity());
            return;
        }
        if (id == R.id.csb_zjf) {
            getCurrentActivity().finish();
        } else if (id == R.id.csb_ck) {
            openInviteList();
        } else if (id == R.id.iv_rule) {
            // The dialog needs both texts, so it stays closed until both have loaded.
            if (TextUtils.isEmpty(rule) || TextUtils.isEmpty(statement)) {
                return;
            }
            // The dialog is built once with the texts current at that moment; later taps reshow it
            // without passing in any newer rule or statement.
            if (ruleDialog == null) {
                View rule_view = View.inflate(hostContext, R.layout.dialog_rule_dialog, null);
                ruleDialog = new RuleStatementDialog(hostContext, rule_view, R.style.custom_dialog);
                ruleDialog.setCancelable(true);
                ruleDialog.setContent(rule, statement);
                ruleDialog.show();
            } else {
                ruleDialog.show();
            }
        } else if (id == R.id.fr_yq) {
            currentUser = AppUtils.getUser();
            if (currentUser == null) {
                // The login screen is opened together with a prompt message; nothing else happens
                // until the user logs in.
                ActivityUtils.startLogin(hostContext);
                showMessage("请先登录!");
            } else if (!TextUtils.isEmpty(activityUrl)) {
                Intent intent = new Intent(hostContext, ArtWebActivity.class);
                intent.putExtra("param_url", activityUrl);
                // A fixed width and height pair is passed along with the page URL.
                intent.putExtra("webview_width", 750);
                intent.putExtra("webview_height", 1333);
                hostContext.startActivity(intent);
            }
        } else if (id == R.id.tv_copy0 || id == R.id.csb_copy) {
            copyInviteCode();
        }
    }

    void loadInvitation() {
        String url;
        currentUser = AppUtils.getUser();
        if (currentUser != null) {
            // A logged-in user gets the login endpoint; anyone else gets the public one.
            url = "/v2/integral/invitation_login.api";
        } else {
            url = "/v2/integral/invitation.api";
        }
        ((UserPresenter) presenter).requestData(Message.obtain(this, new Object[]{url}));
    }
}
