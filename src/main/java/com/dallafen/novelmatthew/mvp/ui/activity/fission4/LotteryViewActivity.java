/*
 * Shows a points lottery screen: it loads prize, notice, video and tutorial data, builds a prize
 * wheel, and runs one draw per spin. On start, initData picks the logged-in or guest endpoint and
 * asks the presenter for lottery info. handleMessage then fills the page from the 887 reply and
 * handles draw results under 888. A spin on the wheel calls back into onSpinStart, which requests
 * a draw; the 888 reply picks the wheel index to stop on, and onPrizeWon opens a notice screen and
 * applies the saved draw result. Fields such as integral, lotteryCount, prizeItems and lotteryPos
 * carry state between these steps.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.fission4;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.LotteryviewActivityBinding;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.PointIntegral;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.ActivityUrlBean;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.LotteryGoodsBean;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.LotteryPosBean;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.MyGoodsBean;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.PointsLottery;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.VideoBean;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.VideoUser;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.view.lottery.LotteryItem;
import com.dallafen.novelmatthew.view.lottery.LotteryView;
import com.dallafen.novelmatthew.view.read.page.EventMessage;

import app.dialog.ResourceUtils;

import dialogs.TipsDialog2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import eventbus.AppEventBus;
import app.util.ModelFactory;
import app.widget.MarqueeTextAdapter;

import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 *  积分抽奖界面
 */
public class LotteryViewActivity extends BaseTitleBarActivity<UserPresenter> {

    /**
     * Single click handler for the page buttons, dispatched by view id. Opening the mall posts
     * "tag_go_lottery" and then finishes this screen, so the event goes out before the activity
     * closes.
     */
    public void onClick(View v) {
        int r_id = v.getId();
        if (r_id == R.id.tv_more_malls) {
            // 去到商城
            AppEventBus.getInstance().post(new EventMessage(), "tag_go_lottery");
            getCurrentActivity().finish();
        } else if (r_id == R.id.iv_rule) {
            // 活动规则
            if (!TextUtils.isEmpty(ruleUrl)) {
                // The app name is appended as an appName query parameter, so a rule URL like
                // "/rule" becomes "/rule?appName=<app name>".
                ActivityUtils.openWebPage(getCurrentActivity(), ruleUrl + "?appName="
                        + ResourceUtils.getString(R.string.app_name));
            }
        } else if (r_id == R.id.iv_video || r_id == R.id.iv_more_video) {
            // 视频连接
            if (!TextUtils.isEmpty(moreVideoUrl)) {
                // Both the video image and the "more video" image open the same moreVideoUrl,
                // which is only set once the 887 reply has a video section.
                ActivityUtils.openWebPage(getCurrentActivity(), moreVideoUrl);
            }
        } else if (r_id == R.id.btn_invlide) {
            // 点击了我的奖品按钮
            if (user == null) {
                // Guests are sent to login; a later "finish_activity" event restarts this screen
                // as the logged-in user.
                ActivityUtils.startLogin(getCurrentActivity());
            } else {
                // 如果有消息数据，现示信息内容
                if (!TextUtils.isEmpty(myGoodsMsg)) {
                    // The shared tips dialog is reused and is only shown when it is not already
                    // open, so a second message while it is showing is dropped.
                    if (tipsDialog != null && !tipsDialog.isShowing()) {
                        tipsDialog.setContent(myGoodsMsg, "提示");
                        tipsDialog.show();
                    }
                }
            }
        }
    }

    // 线面是转盘界面需要的数据
    LotteryView lotteryView;
    /**
     * Created in getCustomContentView; every binding.* access later in the file depends on that
     * having run first.
     */
    private LotteryviewActivityBinding binding;
    TextView ruleText;
    View rightView;
    View leftView;

    // 关于积分等数据
    private int integral;
    /**
     * Overwritten by each 888 draw result, and copied into each LotteryItem when the wheel is
     * rebuilt.
     */
    int lotteryIntegral;         // 单次抽奖积分
    /**
     * Taken from the 887 reply and then raised by one locally for each 888 draw result, without
     * re-querying the server.
     */
    int lotteryCount;            // 当天已抽奖次数
    int lotteryMaxCount;         // 当天可抽奖次数

    String ruleUrl;              // 活动规则url
    String moreVideoUrl;         // 更多视频url
    String myGoodsMsg;           // 我的商品提示信息
    String exchangeMsg;          // 中奖转跳提示信息

    /**
     * Marquee texts; applyLotteryPos appends the notice text of each new win to this same list.
     */
    List<String> notices;
    List<LotteryGoodsBean> lotteryGoods;
    /**
     * Built in the same order as lotteryGoods, including the inserted placeholder, so an index
     * into this list is the wheel position passed to spinTo and received in onPrizeWon.
     */
    List<LotteryItem> prizeItems;
    MyGoodsBean myGoods;
    private ArtUser user;

    TipsDialog2 tipsDialog;

    /**
     * Set just before the win notice screen opens so onPause keeps the marquee flipping; onResume
     * clears it again.
     */
    boolean isNotJumpToNoticeActivity = false;

    // 保存最近一次的抽奖结果
    LotteryPosBean lotteryPos;

    /**
     * Creates the presenter on first call and returns the same instance afterwards.
     */
    @NonNull
    @Override
    public UserPresenter obtainPresenter() {
        if (presenter == null) {
            presenter = new UserPresenter(ModelFactory.obtainAppComponent(this));
        }

        return presenter;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    protected ViewGroup getCustomContentView() {
        // Inflates the view binding that the base layout hosts as this page's content.
        binding = LotteryviewActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getTitleText() {
        return "积分抽奖";
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.lotteryview_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // These three views are looked up by id rather than through the binding; only their
        // colours and rule text are set here.
        ruleText = findViewById(R.id.tv_bottom_text);
        rightView = findViewById(R.id.view_right);
        leftView = findViewById(R.id.view_left);

        // The user is read before loadLotteryData so the endpoint choice matches the current login
        // state.
        user = AppUtils.getUser();
        toolbarRightView.setVisibility(View.VISIBLE);
        toolbarRightView.setText("抽奖记录");

        // The toolbar's right text ("抽奖记录") opens the points detail screen and is also passed
        // there as the screen title.
        toolbarRightView.setOnClickListener(v -> onRecordClick(v));
        loadLotteryData();

        // 配置提示框
        View dialogView = View.inflate(hostContext, R.layout.dialog_tips_dialog, null);
        // Built after the load request; every use of it checks for null first.
        tipsDialog = new TipsDialog2(hostContext, dialogView, R.style.custom_dialog);
        tipsDialog.setCancelable(true);

        // 配置颜色
        int color = ResourceUtils.getColor(R.color.text_66);
        leftView.setBackgroundColor(color);
        rightView.setBackgroundColor(color);
        ruleText.setTextColor(color);

        // 下面更换首字母内容
        String content = String.format(ResourceUtils.getString(R.string.string_rule),
                ResourceUtils.getString(R.string.app_name));
        ruleText.setText(content);

        binding.moreMallsText.setOnClickListener(this::onClick);
        binding.ruleText.setOnClickListener(this::onClick);
        binding.videoImage.setOnClickListener(this::onClick);
        binding.moreVideoImage.setOnClickListener(this::onClick);
        binding.invalidButton.setOnClickListener(this::onClick);
    }

    /**
     * Guests and logged-in users use different endpoints. A loading dialog is shown here, and the
     * 887 branch of handleMessage dismisses it.
     */
    void loadLotteryData() {
        // 通过加载`lottery.api`
        String url = user == null ? "/v2/integral/lottery.api"
                : "/v2/integral/lottery_login.api";
        showLoadingWithMessage("正在加载中...");
        presenter.getLotteryInfo(Message.g(this, new Object[]{url}));
    }

    /**
     * 转跳到积分明细界面
     */
    private void goToConsumeDetail() {

        // Without a user the detail screen is not opened; a toast shows and login starts instead.
        if (user == null) {
            showMessage("请您先登录");
            // 转到登录界面
            ActivityUtils.startLogin(getCurrentActivity());
            return;
        }

        Bundle extras = new Bundle();
        // 将数据传递至详情界面
        extras.putInt("consume_type", 1);
        extras.putString("key_multitle", toolbarRightView.getText().toString());

        // 跳转到积分明细界面
        ActivityUtils.startActivity(hostContext, extras, ConsumeTypeDetailActivity.class);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        // Two replies are handled here: 887 carries a PointsLottery for the page, and 888 carries
        // a LotteryPosBean for one draw.
        switch (message.n) {
            case 887: {    // 查询奖品
                dismissMessageDialog();
                PointsLottery lottery = (PointsLottery) message.x;
                // A null reply, or no tutorial layout in the binding, shows the empty state and
                // skips all the page setup below.
                if (lottery == null || binding.tutorialImageLayout == null) {
                    showEmpty();
                    return;
                }

                // 消息提示信息
                myGoodsMsg = lottery.getMy_goods_msg();

                // 配置公告滚动
                notices = lottery.getNotice();
                // The notice bar is shown only when the reply has at least one notice; otherwise
                // it is hidden.
                if (!AppUtils.isEmpty(notices)) {
                    showNotices(notices);
                    binding.noticeLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.noticeLayout.setVisibility(View.GONE);
                }

                // Sets the integral field as well as the label, and the wheel built below reads
                // that field.
                showIntegral(lottery.getIntegral());
                ActivityUrlBean activityUrlBean = lottery.getActivity_url();
                if (activityUrlBean != null) {
                    ruleUrl = activityUrlBean.getUrl();
                    String urlImage = activityUrlBean.getImage();
                    if (!TextUtils.isEmpty(urlImage)) {
                        // Image paths are relative and are joined to the image base URL with
                        // "%s%s"; the yellow colour is used as placeholder and fallback.
                        imageLoader.b(hostContext,
                                ImageConfigImpl.builder()
                                        .placeholder(R.color.color_ffd401)
                                        .url(String.format("%s%s", AppUtils.getImageBaseUrl(), urlImage))
                                        .fallback(ResourceUtils.getColor(R.color.color_ffd401))
                                        .imageView(binding.lotteryviewTopImage)
                                        .build());
                    } else {
                        binding.lotteryviewTopImage.setBackgroundColor(ResourceUtils.getColor(R.color.color_ffd401));
                    }
                }

                // 加载视频用户列表
                VideoBean videoUserBean = lottery.getVideo();
                // With no video section at all, none of the video views below are touched and
                // moreVideoUrl keeps its old value.
                if (videoUserBean != null) {
                    moreVideoUrl = videoUserBean.getMore_url();
                    List<VideoUser> videoUsers = videoUserBean.getVideo();
                    if (!AppUtils.isEmpty(videoUsers)) {
                        // 有视频展示，图片、视频、按钮
                        binding.spImage.setVisibility(View.VISIBLE);
                        binding.videoLayout.setVisibility(View.VISIBLE);
                        binding.videoImage.setVisibility(View.VISIBLE);
                        binding.videoRootLayout.setVisibility(View.VISIBLE);
                        binding.moreVideoImage.setVisibility(View.VISIBLE);
                        // The two user slots are filled only when there are at least two users.
                        // With exactly one user the video views are made visible but neither slot
                        // is populated.
                        if (videoUsers.size() >= 2) {
                            VideoUser videoUser1 = videoUsers.get(0);
                            imageLoader.b(hostContext, ImageConfigImpl.builder()
                                    .url(String.format("%s%s", AppUtils.getImageBaseUrl(), videoUser1.getUrl()))
                                    .fallback(ResourceUtils.getColor(R.color.color_ffd401))
                                    .imageView(binding.userImage1)
                                    .build());
                            binding.userText1.setText(videoUser1.getMsg());

                            VideoUser videoUser2 = videoUsers.get(1);
                            imageLoader.b(hostContext, ImageConfigImpl.builder()
                                    .url(String.format("%s%s", AppUtils.getImageBaseUrl(), videoUser2.getUrl()))
                                    .fallback(ResourceUtils.getColor(R.color.color_ffd401))
                                    .imageView(binding.userImage2)
                                    .build());
                            binding.userText2.setText(videoUser2.getMsg());
                        }
                    } else {
                        binding.spImage.setVisibility(View.GONE);
                        binding.videoImage.setVisibility(View.GONE);
                        binding.videoLayout.setVisibility(View.GONE);
                    }
                }

                // 这里是添加显示图片内容
                List<String> imageTutorialList = lottery.getTutorial_image();
                // Old tutorial images are removed first so reloading the data does not stack a
                // second copy of every image.
                if (binding.tutorialImageLayout.getChildCount() > 0) {
                    binding.tutorialImageLayout.removeAllViews();
                }
                if (!AppUtils.isEmpty(imageTutorialList)) {
                    binding.tutorialImageLayout.setVisibility(View.VISIBLE);
                    binding.lqglImage.setVisibility(View.VISIBLE);
                    // 显示图片内容布局，下面把内容区域添加进去
                    for (String imageUrl : imageTutorialList) {
                        ImageView imageView = new ImageView(getCurrentActivity());
                        // Each image fills the width and, with adjustViewBounds and FIT_XY, takes
                        // a height that follows the loaded image.
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setAdjustViewBounds(true);

                        imageLoader.b(hostContext, ImageConfigImpl.builder()
                                .url(String.format("%s%s", AppUtils.getImageBaseUrl(), imageUrl))
                                .fallback(ResourceUtils.getColor(R.color.color_ffd401))
                                .imageView(imageView).build());
                        binding.tutorialImageLayout.addView(imageView);
                    }
                } else {
                    binding.tutorialImageLayout.setVisibility(View.GONE);
                    binding.lqglImage.setVisibility(View.GONE);
                }

                // 配置用户当前的商品
                myGoods = lottery.getMy_goods();
                // When the reply has no my_goods, the old myGoods text and image stay as they
                // were.
                if (myGoods != null) {
                    refreshMyGoodsText();

                    // 加载商品图片
                    imageLoader.b(hostContext,
                            ImageConfigImpl.builder()
                                    .url(String.format("%s%s", AppUtils.getImageBaseUrl(),
                                            myGoods.getImage()))
                                    .fallback(ResourceUtils.getColor(R.color.color_ffd401))
                                    .imageView(binding.mygoodsUrlImage)
                                    .build());
                }

                // 下面是加载转盘的内容
                lotteryGoods = lottery.getLottery_goods();

                // These three values must be set before bindLotteryWheel, which copies them into
                // the wheel and its items.
                lotteryIntegral = lottery.getLottery_integral();
                lotteryCount = lottery.getLottery_count();
                lotteryMaxCount = lottery.getLottery_max_count();
                // true inserts the centre placeholder into the freshly received goods list.
                bindLotteryWheel(true);
                break;
            }

            case 888: {  // 抽奖
                // Dismisses the loading dialog that onSpinStart opened for the draw request.
                dismissMessageDialog();
                // 在这个方法里面可以获取到转盘的位置, 也获取到了最新的积分和抽奖状态
                lotteryPos = (LotteryPosBean) message.x;
                // A null draw result leaves the wheel unspun and shows no dialog.
                if (lotteryPos == null) {
                    return;
                }

                // Marks that a refresh is needed after a draw; the value 2 is passed to AppUtils
                // as it stands.
                AppUtils.setRefreshState(2);

                // 新的积分和抽奖次数
                integral = lotteryPos.getIntegral();
                lotteryIntegral = lotteryPos.getLottery_integral();
                lotteryCount = lotteryCount + 1;

                // Broadcasts the new point total and the per-draw cost under "refresh_integral"
                // for other screens.
                AppEventBus.getInstance().post(new PointIntegral(true, integral, lotteryIntegral), "refresh_integral");

                // 下面配置用户的消息
                exchangeMsg = lotteryPos.getExchange_msg();

                int index = -1;
                if (lotteryView != null && !AppUtils.isEmpty(prizeItems)) {
                    // 确定当前用户停止的位置
                    for (int i = 0; i < prizeItems.size(); i++) {
                        LotteryItem tempItem = prizeItems.get(i);
                        if (lotteryPos.getGoods_id() == tempItem.getId()) {
                            index = i;
                        }
                    }
                    // The wheel gets the updated points and count before spinning, so its own
                    // checks and labels use the post-draw values.
                    lotteryView.setLotteryInfo(user == null, integral, lotteryIntegral, lotteryMaxCount, lotteryCount);
                    if (index >= 0) {
                        lotteryView.spinTo(index, lotteryIntegral);
                    } else {
                        // A goods id that matches no item is shown as a loss rather than a spin.
                        showNotWonDialog();
                    }
                } else {
                    // 如果没有。则当前用户可能没有中奖
                    showNotWonDialog();
                }
                break;
            }
        }
    }

    /**
     * 显示具体积分信息
     */
    private void showIntegral(int integral) {
        TextView totalPointText = binding.totalPointText;
        if (totalPointText != null) {
            // The field is updated only when the label exists, so integral and the shown text
            // change together.
            this.integral = integral;
            totalPointText.setText(String.format(Locale.getDefault(), "当前积分：%d", integral));
        }
    }

    /**
     * 提示用户没有中奖
     */
    private void showNotWonDialog() {
        if (tipsDialog != null && !tipsDialog.isShowing()) {
            tipsDialog.setContent("很遗憾，本次没有中奖!", "提示");
            tipsDialog.show();
        }
    }

    /**
     * 登录或注册成功后重新打开当前界面
     */
    @Subscriber(mode = ThreadMode.POST, tag = "finish_activity")
    private void loginOrRegUser(ArtUser user) {
        this.user = user;
        finish();

        ActivityUtils.startActivity(hostContext, LotteryViewActivity.class);
    }

    /**
     * 刷新转盘，或模拟点击转盘
     */
    @Subscriber(mode = ThreadMode.POST, tag = "tag_refesh_lottery_view")
    private void refreshLottery(EventMessage message) {
        // Ignored until wheel data exists. Type 2 fakes a tap on the wheel; type 1 rebuilds it
        // from the current lotteryGoods without adding a second placeholder.
        if (message != null && binding.lotteryCardView != null
                && !AppUtils.isEmpty(lotteryGoods)) {
            if (message.getType() == 2) {
                simulateTouch(lotteryView, lotteryView.getX(), lotteryView.getY());
            } else if (1 == message.getType()) {
                // 刷新抽奖积分数，目前当前数据变化
                bindLotteryWheel(false);
            }
        }
    }

    /**
     * Sends a down event and then an up event stamped 500 ms later straight to the view's
     * onTouchEvent, both at the given coordinates.
     */
    private void simulateTouch(View view, float x, float y) {
        // 模拟触摸事件
        long downTime = SystemClock.uptimeMillis();
        long upTime = downTime + 500;
        MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent upEvent = MotionEvent.obtain(upTime, upTime,
                MotionEvent.ACTION_UP, x, y, 0);
        view.onTouchEvent(downEvent);
        view.onTouchEvent(upEvent);
    }

    /**
     * 这里是跳转到抽奖记录界面
     */
    private void onRecordClick(View v) {
        goToConsumeDetail();
    }

    /**
     * 绑定转盘的界面
     */
    private void bindLotteryWheel(final boolean isAdd) {
        // Rebuilds the whole wheel each time. It runs from the 887 reply with isAdd true and from
        // refresh events with isAdd false.
        ViewGroup lotteryCardView = binding.lotteryCardView;
        // 是否有数据
        if (AppUtils.isEmpty(lotteryGoods)) {
            if (lotteryCardView != null) {
                lotteryCardView.setVisibility(View.GONE);
            }
            return;
        }

        // 少于8个奖品时不显示转盘
        if (lotteryGoods.size() < 8) {
            if (lotteryCardView != null) {
                lotteryCardView.setVisibility(View.GONE);
            }
            return;
        }

        if (lotteryCardView != null) {
            lotteryCardView.setVisibility(View.VISIBLE);
        }

        // 默认配置图片
        Bitmap defaultBmp = BitmapFactory.decodeResource(getResources(), R.drawable.card_view_bg);

        // 在转盘中间插入一个占位项
        if (isAdd) {
            LotteryGoodsBean bean = new LotteryGoodsBean(0, "", defaultBmp);
            // With 8 goods, inserting at index 4 gives 9 items with the placeholder fifth, in the
            // middle. isAdd must be false on rebuilds of the same list, or a second placeholder
            // would be added.
            lotteryGoods.add(4, bean);
        }

        // 加载当前的界面
        prizeItems = new ArrayList<>();

        for (LotteryGoodsBean bean : lotteryGoods) {
            // A goods entry without a bitmap uses the card background as its picture.
            Bitmap bitmap = bean.getBitmap();
            // 如果当前没有获取到则采用默认的
            if (bitmap == null) {
                bitmap = defaultBmp;
            }

            String count = bean.getCount();
            String url = String.format("%s%s", AppUtils.getImageBaseUrl(), bean.getImage());
            LotteryItem prizeItem = new LotteryItem();
            prizeItem.setColor(-1);
            prizeItem.setBitmap(bitmap);
            prizeItem.setImageUrl(url);
            prizeItem.setId(bean.getId());
            prizeItem.setStype(bean.getStype());
            prizeItem.setIntegral(lotteryIntegral);
            // A count is added to the name with "X", e.g. name "Coin" and count "2" give "CoinX2";
            // an empty count leaves just the name.
            if (TextUtils.isEmpty(count)) {
                prizeItem.setName(bean.getName());
            } else {
                prizeItem.setName(String.format("%sX%s", bean.getName(), count));
            }
            prizeItems.add(prizeItem);
        }

        // A new LotteryView replaces the old one, so the lotteryView field always points at the
        // wheel currently attached.
        lotteryView = new LotteryView(getCurrentActivity());
        lotteryView.setLotteryInfo(user == null, integral, lotteryIntegral, lotteryMaxCount, lotteryCount);
        lotteryView.setPadding(15, 15, 15, 15);

        // 这是布局下面比例获取高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(20, 20, 20, 20);

        // Old wheel views are removed so only one wheel is ever in the card.
        if (lotteryCardView.getChildCount() > 0) {
            lotteryCardView.removeAllViews();
        }
        lotteryCardView.addView(lotteryView, params);
        // The wheel is set to draw above other surfaces in the window.
        lotteryView.setZOrderMediaOverlay(true);
        lotteryView.setPrizes(prizeItems);
        lotteryView.setOnTransferWinningListener(new LotteryView.TransferWinningListener() {

            @Override
            public void onSpinStart() {
                // 开始抽奖，请求抽奖结果
                if (presenter != null) {
                    // The loading dialog is posted to the UI thread, so it can be shown whichever
                    // thread the wheel calls back on. The draw result comes back as 888.
                    getCurrentActivity().runOnUiThread(() -> showLoadingWithMessage("加载中..."));
                    presenter.drawLottery(Message.g(LotteryViewActivity.this, new Object[0]));
                }
            }

            @Override
            public void onNeedLogin() {
                ActivityUtils.startLogin(getCurrentActivity());
            }

            @Override
            public void onPrizeWon(int prizeIndex) {
                // A negative index, or a closing activity, skips the notice screen and the data
                // refresh.
                if (prizeIndex < 0 || isFinishing()) {
                    return;
                }

                // 把抽奖提醒信息更新掉
                if (TextUtils.isEmpty(exchangeMsg)) {
                    exchangeMsg = prizeItems.get(prizeIndex).getName();
                }

                // 刷新我的礼品数据
                if (prizeItems.get(prizeIndex).getStype() == 2) {
                    AppEventBus.getInstance().post(new EventMessage(), "refresh_user_center");
                }

                // Set before startActivity so the onPause this triggers does not stop the marquee.
                isNotJumpToNoticeActivity = true;
                Intent intent = new Intent(getCurrentActivity(), LotteryNoticeDialogActivity.class);
                Bundle extras = new Bundle();
                extras.putString("title", exchangeMsg);
                extras.putString("url", prizeItems.get(prizeIndex).getImageUrl());
                // The notice activity is started with CLEAR_TOP and NEW_TASK flags and gets the
                // win message as "title" and the prize image as "url".
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                getCurrentActivity().startActivity(intent.putExtras(extras));

                // 转跳到消息提醒界面, 把所有抽奖数据刷新掉
                applyLotteryPos(lotteryPos);
            }

            @Override
            public void onNoTimes() {
                if (tipsDialog != null && !tipsDialog.isShowing()) {
                    tipsDialog.setContent("当天抽奖次数已用完，请明天再来", "提示");
                    tipsDialog.show();
                }
            }

            @Override
            public void onNotEnoughPoints() {
                if (tipsDialog != null && !tipsDialog.isShowing()) {
                    tipsDialog.setContent("积分不足", "提示");
                    tipsDialog.show();
                }
            }
        });
    }

    /**
     * A new adapter is made and set on each call, so the marquee always shows the whole list
     * passed in.
     */
    private void showNotices(List data) {
        MarqueeTextAdapter marqueeAdapter = new MarqueeTextAdapter(hostContext);
        marqueeAdapter.setData(data);
        binding.rewardMarqueeView.setMarqueeFactory(marqueeAdapter);
    }

    /**
     * Applies a draw result to the page: it shows the new points, updates the shard on the current
     * goods, and adds the win notice to the marquee.
     */
    private void applyLotteryPos(LotteryPosBean bean) {
        // 积分信息刷新数据
        int oldIntegral = bean.getIntegral();
        showIntegral(oldIntegral);

        String shard = bean.getShard();
        // The shard is only applied when there is a current goods entry and its label exists;
        // otherwise it is dropped.
        if (!TextUtils.isEmpty(shard)) {
            if (myGoods != null && binding.mygoodsNameText != null) {
                myGoods.setShard(shard);
                refreshMyGoodsText();
            }
        }

        // 处理中奖消息提醒内容
        String noticeMsg = bean.getNotice_msg();
        // Without a notice text, or a notice layout, the marquee is left unchanged.
        if (binding.noticeLayout == null || TextUtils.isEmpty(noticeMsg)) {
            return;
        }

        if (AppUtils.isEmpty(notices)) {
            notices = new ArrayList<>();
        }

        // The new notice is appended to the existing list, so it joins the end of the marquee
        // instead of replacing the server notices.
        notices.add(noticeMsg);
        if (!AppUtils.isEmpty(notices)) {
            showNotices(notices);
            binding.noticeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.noticeLayout.setVisibility(View.GONE);
        }
    }

    private void refreshMyGoodsText() {
        TextView mygoodsText = binding.mygoodsNameText;
        if (mygoodsText != null && myGoods != null) {
            // Formats as "name x shard", e.g. "Card x 3".
            mygoodsText.setText(String.format("%s x %s",
                    myGoods.getName(), myGoods.getShard()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from any screen, including the win notice, clears the flag so the next pause
        // stops the marquee.
        isNotJumpToNoticeActivity = false;
        if (binding.rewardMarqueeView != null) {
            binding.rewardMarqueeView.startFlipping();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The marquee stops on pause unless the pause was caused by opening the win notice screen.
        if (!isNotJumpToNoticeActivity && binding.rewardMarqueeView != null) {
            binding.rewardMarqueeView.stopFlipping();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Once the layout has a width, the wheel card is made square, e.g. a width of 1000 px sets
        // the height to 1000 px.
        if (hasFocus) {
            // 转盘高度设为与宽度相同
            ViewGroup.LayoutParams params = binding.lotteryCardView.getLayoutParams();
            int width = binding.lotteryCardView.getWidth();
            params.height = width;
            binding.lotteryCardView.requestLayout();
        }
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        // Gives the base class and the listeners this activity as their context.
        return LotteryViewActivity.this;
    }
}
