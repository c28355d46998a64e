/*
 * Shows a points store screen: loadData asks UserPresenter for the store data, using a logged-in
 * endpoint when a user is cached and a guest endpoint otherwise. handleMessage rebuilds one flat
 * items list into a three-column grid made of a points header, section titles, goods, cards and a
 * footer. Tapping a good runs onClickListener, which picks an exchangeState and opens a
 * GoodsTipDialog; the shared clickListener then acts on that state. The exchange reply comes back
 * through handleMessage, which updates the selected item and the balance and posts the balance on
 * AppEventBus. selectedGoods and selectedPosition link the dialog to that later reply, and
 * event-bus subscribers keep the user, phone-binding and points state current.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.fission4;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.CardBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.ExchangeGoods;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.GoodsBean;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.PointIntegral;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCommonFooter;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.model.entity.shopfission.AdPrerogativeBean;
import com.dallafen.novelmatthew.mvp.model.entity.shopfission.BaseMallsTitle;
import com.dallafen.novelmatthew.mvp.model.entity.shopfission.CardCouponBean;
import com.dallafen.novelmatthew.mvp.model.entity.shopfission.PhoneBean;
import com.dallafen.novelmatthew.mvp.model.entity.shopfission.PointsMall;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.utils.ItemClickListener;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.LoginPointsListener;
import com.dallafen.novelmatthew.utils.DateUtils;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.TimeFormatUtils;
import com.dallafen.novelmatthew.view.read.page.EventMessage;

import app.dialog.ResourceUtils;

import dialogs.TipsDialog2;
import dialogs.GoodsTipDialog;

import app.drarator.multitype.FooterBinder;
import app.malls.adapter.CardViewBinder;
import app.malls.adapter.GoodsViewBinder;
import app.malls.adapter.LoginViewBinder;
import app.malls.adapter.TitleViewBinder;
import app.util.ModelFactory;
import app.widget.MarqueeTextAdapter;

import eventbus.AppEventBus;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 积分商城
 */
public class PointsMallActivity extends BaseTitleBarActivity<UserPresenter> implements PullToRefreshView.OnRefreshListener, ItemClickListener, LoginPointsListener {
    RecyclerView recyclerView;
    PullToRefreshView refreshLayout;
    /**
     * Current points balance, taken from the store response, an exchange response or a
     * refresh_integral event; onClickListener compares it with each good's price.
     */
    private int integral;
    /**
     * Flat row list shared by the adapter and the span lookup; after each store load, index 0
     * holds the PointIntegral header, which is why the code refreshes position 0 for balance
     * changes.
     */
    List items; //数据
    MultiTypeAdapter adapter;
    private ArtUser user;
    /**
     * Phone-binding flag from the store response, set to 1 by the bind_phone event; while it is 0,
     * stype 3 goods open the bind-phone state instead of exchanging.
     */
    private int isBind;
    /**
     * Header row model, reused across loads so that changing its balance and notifying position 0
     * redraws the header without rebuilding the list.
     */
    PointIntegral pointIntegral;
    /**
     * Good whose exchange dialog is open, set only once the dialog is shown; the exchange reply
     * updates this same object in place.
     */
    GoodsBean selectedGoods;
    LoginViewBinder integralBinder;
    SimpleMarqueeView marqueeView;
    List notices;
    LinearLayout noticeLayout;
    private GoodsTipDialog.Builder dialogBuilder;
    private GoodsTipDialog exchangeDialog;
    /**
     * Grid column count: each GoodsBean row takes one column, and every other row spans all three.
     */
    private final int spanCount = 3;
    /**
     * Adapter position of selectedGoods; -1 means nothing is selected, and the exchange-reply
     * branch then returns early.
     */
    int selectedPosition = -1;
    /**
     * Dialog action chosen in onClickListener and read by clickListener: 1 and 2 already
     * exchanged, 3 not enough points, 4 exchange, 5 bind phone first; dismissing the dialog resets
     * it to 0.
     */
    private int exchangeState;
    /**
     * Shared result dialog created in initData; it is only shown when it isn't already showing.
     */
    TipsDialog2 tipsDialog;

    @NonNull
    @Override
    public UserPresenter obtainPresenter() {
        // Creates the presenter once, so later calls return the same instance.
        if (mPresenter == null) {
            mPresenter = new UserPresenter(ModelFactory.create(this));
        }
        return mPresenter;
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected String getTitleText() {
        return "积分商城";
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    //设置走马灯
    private void showNotices(List notices) {
        MarqueeFactory marqueeFactory = new MarqueeTextAdapter(hostContext);
        marqueeFactory.setData(notices);
        marqueeView.setMarqueeFactory(marqueeFactory);
    }

    /**
     * Picks the endpoint by login state and sends it as the message payload; Message.obtain(this,
     * ...) targets this activity, whose handleMessage reads the store data under 881.
     */
    void loadData() {
        String url = "";
        if (user != null) {
            url = "/v2/integral/shop_login.api";
        } else {
            url = "/v2/integral/shop.api";
        }
        mPresenter.getPointsMall(Message.obtain(this, new Object[]{url}));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // The refresh spinner is stopped for every message, whether it is a store load or an
        // exchange reply.
        super.handleMessage(message);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        switch (message.what) {
            case 881:
                PointsMall pointsMall = (PointsMall) message.obj;
                // A null store shows the empty state and leaves the current rows as they are.
                if (pointsMall == null) {
                    showEmpty();
                    return;
                }
                isBind = pointsMall.getIs_bind();
                AppUtils.isEmpty(notices = pointsMall.getNotice());
                boolean hasProclamation = false;
                if (hasProclamation) {
                    showNotices(notices);
                    noticeLayout.setVisibility(View.VISIBLE);
                } else {
                    noticeLayout.setVisibility(View.GONE);
                }
                // Clears the old rows so that a pull-to-refresh doesn't append a second copy of
                // every section.
                if (!AppUtils.isEmpty(items)) {
                    items.clear();
                }
                if (pointIntegral == null) {
                    pointIntegral = new PointIntegral();
                }
                // The header gets the server balance; the binder also gets the current user, which
                // can change after a login event.
                integral = pointsMall.getIntegral();
                pointIntegral.setIntegralBean(integral);
                pointIntegral.setRefreshLottery_integral(false);
                integralBinder.setUser(user);
                items.add(0, pointIntegral);

                // The phone section is inserted at index 1, right after the header. Its goods are
                // kept as GoodsBean, so each takes one grid column; for example, 4 kept goods fill
                // one row of three plus one row of one.
                PhoneBean phone = pointsMall.getPhone();
                if (null != phone && !AppUtils.isEmpty(phone.getGoods())) {
                    BaseMallsTitle mallsTitle = new BaseMallsTitle(phone.getTitle(), phone.getShard(), phone.getSubtitle(), phone.getShard_num());
                    items.add(1, mallsTitle);
                    List<GoodsBean> cachedPhones = new ArrayList<>();
                    for (GoodsBean ar : phone.getGoods()) {
                        int os = ar.getOs();
                        // Only goods with os 0 or 1 are listed; other values are skipped, so a
                        // section can show its title with no goods under it.
                        if (os == 0 || os == 1) {
                            cachedPhones.add(ar);
                        }
                    }
                    items.addAll(cachedPhones);
                }

                // Ad goods are appended as new CardBean copies, which the span lookup gives the
                // full row width.
                AdPrerogativeBean adPrerogative = pointsMall.getAd_prerogative();
                if (null != adPrerogative && !AppUtils.isEmpty(adPrerogative.getGoods())) {
                    BaseMallsTitle mallsTitle = new BaseMallsTitle(adPrerogative.getTitle(), adPrerogative.getShard(), adPrerogative.getSubtitle(), adPrerogative.getShard_num());
                    items.add(mallsTitle);
                    for (GoodsBean ar : adPrerogative.getGoods()) {
                        int os = ar.getOs();
                        if (os == 0 || os == 1) {
                            CardBean card = new CardBean(ar.getId(), ar.getName(), ar.getImage(), ar.getIntegral(), ar.getStype(), ar.getType(), ar.getOs(), ar.getState(), ar.getIs_exchange(), ar.getTips());
                            items.add(card);
                        }
                    }
                }

                // Coupon goods follow the same os filter and CardBean conversion as the ad
                // section.
                CardCouponBean couponBean = pointsMall.getCard_coupon();
                if (null != couponBean && !AppUtils.isEmpty(couponBean.getGoods())) {
                    BaseMallsTitle mallsTitle = new BaseMallsTitle(couponBean.getTitle(), couponBean.getShard(), couponBean.getSubtitle(), couponBean.getShard_num());
                    items.add(mallsTitle);
                    for (GoodsBean ar : couponBean.getGoods()) {
                        int os = ar.getOs();
                        if (os == 0 || os == 1) {
                            CardBean card = new CardBean(ar.getId(), ar.getName(), ar.getImage(), ar.getIntegral(), ar.getStype(), ar.getType(), ar.getOs(), ar.getState(), ar.getIs_exchange(), ar.getTips());
                            items.add(card);
                        }
                    }
                }
                // The rules footer is always the last row, with the app name formatted into the
                // rule text.
                items.add(new ArtCommonFooter(String.format(ResourceUtils.getString(R.string.string_rule), ResourceUtils.getString(R.string.app_name))));
                // Lets RecyclerView keep as many off-screen rows as there are items, so scrolling
                // back doesn't rebind them.
                recyclerView.setItemViewCacheSize(items.size());
                // The adapter is given the same list instance again, then fully redrawn.
                if (adapter != null) {
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 886:
                ExchangeGoods exchangeGoods = (ExchangeGoods) message.obj;
                // An exchange reply is ignored unless onClickListener has shown a dialog and
                // recorded a selection, and the list has rows.
                if (AppUtils.isEmpty(items) || adapter == null || selectedPosition == -1 || selectedGoods == null) {
                    return;
                }
                if (exchangeGoods != null) {
                    // For goods that aren't stype 2, the server's exchange message is shown; stype
                    // 2 builds its own message further down.
                    if (tipsDialog != null && !tipsDialog.isShowing()) {
                        if (2 != selectedGoods.getStype()) {
                            String tips = exchangeGoods.getExchange_msg();
                            tipsDialog.setContent(tips, "提示");
                            tipsDialog.show();
                        }
                    }
                    // Stype 1 goods are marked as exchanged on any reply; other goods only when
                    // their state is 1. Only a change from 0 to 1 redraws the row, so a repeated
                    // reply causes no extra redraw.
                    if (1 == selectedGoods.getStype()) {
                        if (selectedGoods.getIs_exchange() == 0) {//设置当前item已兑换
                            selectedGoods.setIs_exchange(1);
                            adapter.notifyItemChanged(selectedPosition);
                        }
                    } else {
                        if (1 == selectedGoods.getState()) {
                            if (selectedGoods.getIs_exchange() == 0) {//设置当前item已兑换
                                selectedGoods.setIs_exchange(1);
                                adapter.notifyItemChanged(selectedPosition);
                            }
                        }
                    }
                    // For stype 2, the ad end time is saved together with the server time, and the
                    // tips show the parsed end time formatted for display. After 2000 ms,
                    // refreshCloseTips is posted.
                    if (2 == selectedGoods.getStype()) {

                        String adEndTime = exchangeGoods.getAd_end_datetime();
                        String serverTime = exchangeGoods.getServer_time();
                        if (!TextUtils.isEmpty(adEndTime) && !TextUtils.isEmpty(serverTime)) {
                            AppUtils.saveAdEndTime(adEndTime, serverTime);
                            long millis = DateUtils.parseDateTime(adEndTime);
                            if (tipsDialog != null && !tipsDialog.isShowing()) {
                                String tips = "兑换成功" + "\n" + "免广告到期时间：" + TimeFormatUtils.formatDateTime(millis);
                                tipsDialog.setContent(tips, "提示");
                                tipsDialog.show();
                            }
                            new Handler().postDelayed(() -> postCloseTipsRefresh(), 2000);
                        }
                    }
                    // The new balance replaces the local one and is broadcast under
                    // refresh_integral, then the header at position 0 is redrawn.
                    integral = exchangeGoods.getIntegral();
                    if (pointIntegral == null) {
                        pointIntegral = new PointIntegral();
                    }
                    pointIntegral.setIntegralBean(integral);
                    pointIntegral.setRefreshLottery_integral(false);
                    AppEventBus.getDefault().post(pointIntegral, "refresh_integral");
                    adapter.notifyItemChanged(0);

                    // Position 1 holds the phone section's title only when that section was
                    // loaded, hence the instanceof check before its shard is updated for stype 1
                    // goods.
                    Object titleObj = items.get(1);
                    if (1 == selectedGoods.getStype()) {
                        if (titleObj instanceof BaseMallsTitle) {
                            BaseMallsTitle titleBean = (BaseMallsTitle) titleObj;
                            titleBean.setShard(exchangeGoods.getShard());
                            adapter.notifyItemChanged(1);
                        }
                    }

                    String notice_msg = "";
                    notice_msg = exchangeGoods.getNotice_msg();
                    boolean hasNotice = false;
                    if (hasNotice && !TextUtils.isEmpty(notice_msg)) {
                        if (AppUtils.isEmpty(notices)) {
                            notices = new ArrayList<>();
                        }
                        notices.add(notice_msg);
                        AppUtils.isEmpty(notices);
                        boolean showNotice = false;
                        if (showNotice) {
                            showNotices(notices);
                            noticeLayout.setVisibility(View.VISIBLE);
                        } else {
                            noticeLayout.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Static helper for the delayed post; it reads no activity state.
     */
    private static void postCloseTipsRefresh() {
        AppEventBus.getDefault().post(new EventMessage(), "refreshCloseTips");
    }

    private void onExchangeRecordClick(View view) {
        openExchangeRecord();
    }

    //兑换记录
    private void openExchangeRecord() {
        if (user != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("consume_type", 2);
            bundle.putString("key_multitle", toolbarRightView.getText().toString());
            ActivityUtils.startActivity(hostContext, bundle, ConsumeTypeDetailActivity.class);
        } else {
            showMessage("请您先登录");
            ActivityUtils.startLogin(hostContext);
        }
    }

    @Subscriber(mode = ThreadMode.POST, tag = "bind_phone")
    private void bindPhone(EventMessage eventMessage) {
        if (eventMessage == null) {
            return;
        }
        isBind = 1;
    }

    @Subscriber(mode = ThreadMode.POST, tag = "tag_go_lottery")
    private void goLottery(EventMessage eventMessage) {
        if (eventMessage == null) {
            return;
        }
        getCurrentActivity().finish();
    }

    @Subscriber(mode = ThreadMode.POST, tag = "finish_activity")
    private void loginOrRegUser(ArtUser user) {
        this.user = user;
        loadData();
    }

    @Subscriber(mode = ThreadMode.POST, tag = "refresh_integral")
    private void refreshIntegral(PointIntegral pointIntegral) {
        if (pointIntegral != null) {
            integral = pointIntegral.getIntegralBean();
            this.pointIntegral.setIntegralBean(integral);
            this.pointIntegral.setRefreshLottery_integral(false);
            if (adapter != null) {
                adapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (marqueeView != null) marqueeView.stopFlipping();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (marqueeView != null) marqueeView.startFlipping();
    }

    @Override
    public void pointsListener() {
        if (user == null) {
            ActivityUtils.startLogin(this);
        } else {
            ActivityUtils.startActivity(hostContext, Fission4PointDetailActivity.class);
        }
    }

    @Override
    public void loginListener() {
        if (null == user) {
            ActivityUtils.startLogin(this);
        } else {
            getCurrentActivity().finish();
        }
    }

    //积分商城-兑换按钮点击对话框
    @Override
    public void onClickListener(GoodsBean ar, int position, String msgs) {
        // The checks run in a fixed order: a valid id and presenter first, then the guest check
        // for non-type-1 goods, then the check for an account logged in on another device, then
        // the lottery redirect. Only after these is an exchangeState chosen.
        if (ar != null && ar.getId() > 0 && mPresenter != null) {
            //非抽奖时，游客模式不允许兑换
            if (1 != ar.getType()) {
                if (null == user) {
                    ActivityUtils.startLogin(getCurrentActivity());
                    showMessage("请您先登录");
                    return;
                }
            }

            if (null != user) {
                if (user.getAd_style() == 2) {
                    showMessage("该账号已在其它设备登录，请退出后重新登录!");
                    return;
                }
            }
            //积分抽奖走抽奖页面
            if (1 == ar.getStype() && 1 == ar.getType()) {
                ActivityUtils.startActivity(hostContext, LotteryViewActivity.class);
                return;
            }
            // A new builder is made for every tap; the dialog itself is rebuilt below.
            dialogBuilder = new GoodsTipDialog.Builder(hostContext);
            if (exchangeDialog != null && !exchangeDialog.isShowing()) {
                return;
            }
            // Goods already exchanged never reach the exchange state; the message depends on
            // stype, with stype 1 counted per day.
            if (1 == ar.getIs_exchange()) { //是否已兑换 0未兑换 1已兑换
                if (1 == ar.getStype()) {
                    exchangeState = 1;
                    msgs = "当天已经兑换";
                } else {
                    exchangeState = 2;
                    msgs = "兑换次数已满";
                }
            } else {
                // Id 22 with stype 2 skips the points check; for example, it gets state 4 even
                // when the balance is 0.
                if (22 == ar.getId() && 2 == ar.getStype()) { //id == 22 时忽略积分，直接确认兑换
                    exchangeState = 4;
                } else {
                    // A balance of 0 or less always gives state 3, even for a good priced at 0.
                    // Example: balance 50, price 80, stype 0 gives state 3, while balance 80 with
                    // the same good gives state 4.
                    if (integral > 0) {
                        if (integral >= ar.getIntegral()) {
                            if (3 == ar.getStype()) { //绑定手机
                                if (isBind == 0) {
                                    exchangeState = 5;
                                    msgs = "请先绑定手机号";
                                } else {
                                    exchangeState = 4;
                                }
                            } else {
                                exchangeState = 4;
                            }
                        } else {
                            //积分不足状态
                            exchangeState = 3;
                            msgs = "积分不足,去赚积分";
                        }
                    } else {
                        exchangeState = 3;
                        msgs = "积分不足,去赚积分";
                    }
                }
            }
            // The close icon and the action button both go to clickListener, which tells them
            // apart by view id; msgs becomes the dialog text.
            exchangeDialog = dialogBuilder.setCancelOnTouchOutside(true)
                    .setLayout(R.layout.exchange_tips_dialogs)
                    .setGoods(ar, msgs)
                    .setOnClickListener2(R.id.iv_close, clickListener)
                    .setOnClickListener2(R.id.shape_go, clickListener)
                    .build();
            // The selection is recorded only when the dialog is actually shown, so a later
            // exchange reply always refers to the good shown in the dialog.
            if (dialogBuilder.getGoods() != null && !exchangeDialog.isShowing()) {
                exchangeDialog.show();
                selectedGoods = ar;
                selectedPosition = position;
            }
            // The dismiss listener is set after showing, so every dismissal, including a tap
            // outside, runs the reset below.
            exchangeDialog.setOnDismissListener(this::onExchangeDialogDismiss);
        } else {
            showMessage("参数异常");
        }
    }

    private void onExchangeDialogDismiss(DialogInterface dialogInterface) {
        // Clearing the builder, the dialog and the state means the next tap starts fresh. State 0
        // makes a stale action tap behave like close.
        dialogBuilder = null;
        exchangeDialog = null;
        exchangeState = 0;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Handles both dialog buttons: the close icon always just dismisses, and the action
            // button depends on exchangeState.
            int id = view.getId();
            if (id == R.id.iv_close) {
                hideExchangeDialog();
            } else if (id == R.id.shape_go) {
                switch (exchangeState) {
                    case 0:
                    case 1:
                    case 2:
                        hideExchangeDialog();
                        break;
                    case 3:
                        // Not enough points: the dialog is dismissed and the store screen closes.
                        hideExchangeDialog();
                        //积分不足，去赚积分
                        getCurrentActivity().finish();
                        break;
                    case 4:
                        //兑换
                        if (selectedGoods != null && mPresenter != null) {
                            // Sends the exchange request for the selected id; its ExchangeGoods
                            // reply in handleMessage relies on selectedGoods and selectedPosition
                            // still being set.
                            mPresenter.exchangeGoods(Message.obtain(PointsMallActivity.this, new Object[]{selectedGoods.getId()}));
                        }
                        hideExchangeDialog();
                        break;
                    case 5:
                        //跳转绑定手机
                        ActivityUtils.startActivity(hostContext, ArtBindPhoneActivity.class);
                        hideExchangeDialog();
                        break;
                }
            }
        }
    };

    private void hideExchangeDialog() {
        // Dismissing here triggers onExchangeDialogDismiss, which resets the state for the next
        // dialog.
        if (exchangeDialog != null && exchangeDialog.isShowing()) {
            exchangeDialog.dismiss();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets up in order: views, then the list and adapter, then the user and the first load,
        // then binders, grid and toolbar. The spinner shows until the first message arrives.
        recyclerView = findViewById(android.R.id.list);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        marqueeView = findViewById(R.id.marqueerewardview);
        noticeLayout = findViewById(R.id.ll_notice);
        LinearLayoutManager ln = new LinearLayoutManager(hostContext);
        recyclerView.setLayoutManager(ln);
        recyclerView.setItemAnimator(null);
        refreshLayout.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary), Color.RED);
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);

        // The list and adapter exist before loadData runs, since handleMessage adds rows to items
        // and hands them to the adapter.
        items = new ArrayList<>();
        adapter = new MultiTypeAdapter();

        user = AppUtils.getUser();
        // Creates the header model here so refreshIntegral can update it even before the first
        // store load.
        pointIntegral = new PointIntegral();
        loadData();
        integralBinder = new LoginViewBinder(this);
        integralBinder.setUser(user);
        adapter.register(PointIntegral.class, integralBinder);
        adapter.register(BaseMallsTitle.class, new TitleViewBinder());
        adapter.register(GoodsBean.class, new GoodsViewBinder(imageLoader, this));
        adapter.register(CardBean.class, new CardViewBinder(this));
        adapter.register(ArtCommonFooter.class, new FooterBinder());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(hostContext, spanCount);
        // Reads items at call time, so widths follow the latest list: for example, the header gets
        // span 3 and each phone good gets span 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items.get(position) instanceof GoodsBean) {
                    return 1;
                } else {
                    return spanCount;
                }
            }
        });
        // Replaces the linear layout manager set above with the grid, before the adapter is
        // attached.
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);

        toolbarRightView.setVisibility(View.VISIBLE);
        toolbarRightView.setText("兑换记录");
        // The toolbar's right-hand button opens the exchange record, and its text is reused as
        // that page's title.
        toolbarRightView.setOnClickListener(view -> onExchangeRecordClick(view));

        View tipsView = View.inflate(hostContext, R.layout.dialog_tips_dialog, null);
        // One tips dialog is built up front and reused for every exchange result.
        tipsDialog = new TipsDialog2(hostContext, tipsView, R.style.custom_dialog);
        tipsDialog.setCancelable(true);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout that holds the list, the refresh view, the marquee and the notice bar found in
        // initData.
        return R.layout.activity_malls;
    }
}
