/*
 * Renders the personal-center screen from a view binding: the logged-in user's avatar, nickname
 * and username, or a logged-out placeholder, plus extra menu rows built from the configured
 * fission entries. The user field is read from AppUtils in loadData and replaced by event-bus
 * subscribers on login and logout, and refreshUserInfo redraws the header from it. Menu taps all
 * go through onMenuClick, which dispatches by view id and sends the user to login when a target
 * needs an account. The night-mode switch changes the app theme and has the host activity reapply
 * its eye mode. Pull-to-refresh hands off to ArtMainActivity once enough minutes have passed since
 * a stored timestamp.
 */
package com.dallafen.novelmatthew.mvp.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import event.LogoutEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.app.config.entity.ContactData;
import com.dallafen.novelmatthew.databinding.FragmentMineNewBinding;
import com.dallafen.novelmatthew.mvp.base.BaseArtFragment;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.devtest.DevTestFragmentActivity;
import com.dallafen.novelmatthew.mvp.model.entity.config.Fission;
import com.dallafen.novelmatthew.mvp.model.entity.config.FissionData;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.ArtWallet;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.RedPacketGold;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.presenter.ConfigPresenter;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtSettingActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtUserCollectThemeListActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtUserReadHistoryActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.feedback.ArtFeedBackActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.fission.ArtFission3Activity;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.user.ArtExchangeCodeActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.user.ArtModifyUserActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.user.ArtNoticeMsgActivity;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.utils.AdControlManager;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.ReadThemeManager;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.view.materialshowcaseview.MaterialShowcaseView;
import com.dallafen.novelmatthew.view.materialshowcaseview.ShowcaseBuilder;
import com.dallafen.novelmatthew.view.materialshowcaseview.ShowcaseConfig;
import com.dallafen.novelmatthew.view.materialshowcaseview.ShowcaseListener;
import com.dallafen.novelmatthew.view.otherview.BadgeView;
import com.dallafen.novelmatthew.view.otherview.PersonalItemView;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;

import app.dialog.AppState;
import app.dialog.ResourceUtils;

import app.util.ModelFactory;

import java.util.ArrayList;

import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import shape.HighlightShape;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.request.target.Target;
import web.view.BrowserUtils;

/**
 * 个人中心页面
 */
public class MineFragment extends BaseArtFragment<UserPresenter> implements PullToRefreshView.OnRefreshListener {
    /**
     * Created in createRootView; every other method dereferences it, so they depend on
     * createRootView having run first.
     */
    private FragmentMineNewBinding binding;
    /**
     * A null value means logged out; click handlers use it to choose between the login screen and
     * the target screen.
     */
    private ArtUser user;
    /**
     * Copied once from the "is_auto_night_model" preference in initViews and read by the
     * night-switch handlers.
     */
    private boolean autoNightEnabled = false;

    private boolean visibleToUser = false;
    /** 更改了colorstyle */
    boolean colorStyleChanged = false;

    /**
     * Shown as a badge only when above zero, passed on as "tip_number", and reset to 0 when its
     * badge is hidden on tap.
     */
    private int feedbackCount;

    /**
     * 需要执行showCaseView，先初始化设置为false
     */
    private boolean canShowShowcase = false;

    /**
     * Overwritten for every entry in addFissionItems, so it reflects only the last fission entry:
     * schemes [4, 1] leave it false, [1, 4] leave it true. refreshUserInfo hides the fission list
     * when it is true.
     */
    boolean scheme4Active;

    /** 求书消息数量 */
    private int requestBookCount;
    /** 求书提醒 */
    private BadgeView requestBookBadge;
    /** 反馈消息提醒 */
    private BadgeView feedbackBadge;


    @Override
    protected ViewGroup createRootView() {
        // The inflated binding's root becomes the fragment's root view.
        binding = FragmentMineNewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    /**
     * 距上次保存的时间超过配置的间隔后才重新获取用户信息
     */
    @Override
    public void onRefresh() {
        // Without an activity or a logged-in user nothing is fetched, and the spinner must be
        // stopped here or it would keep spinning.
        if (getActivity() == null || AppUtils.getUser() == null) {
            binding.refreshView.setRefreshing(false);
            return;
        }
        // Times are in seconds. A missing timestamp defaults to now, so the gap is 0 and the
        // refresh is skipped. Example: stored 1000, now 1250 gives 250 s, and 250 / 60 truncates
        // to 4 minutes; with an interval of 5 the spinner stops, otherwise
        // ArtMainActivity.getUserIndex is called on the cast activity.
        long now = System.currentTimeMillis() / 1000;
        long saveTimeM = SpHelper.getInstance().getLong("minefragment_time", now);
        long result = now - saveTimeM;
        //1分钟有60秒，化成分钟
        if (result / 60 < ConfigUtils2.getRefreshInterval()) {
            binding.refreshView.setRefreshing(false);
            return;
        }
        ((ArtMainActivity) getActivity()).getUserIndex(false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The showcase may only start while the page is visible, so hiding the page also blocks
        // any pending showcase request.
        visibleToUser = isVisibleToUser;
        canShowShowcase = isVisibleToUser;
        if (isVisibleToUser) {
            // A colorStyle event received while hidden resyncs the switch once on becoming
            // visible. The flag is then cleared so later visibility changes do not repeat the
            // resync.
            if (colorStyleChanged && binding.daynight != null) {
                binding.daynight.post(new Runnable() {
                    @Override
                    public void run() {
                        // Re-checked because the runnable runs later on the view's message queue.
                        if (binding.daynight != null)
                            binding.daynight.setChecked(AppUtils.isNightMode());
                    }
                });
                colorStyleChanged = false;
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Snapshot of the stored user; the click handlers and refreshUserInfo read this field, not
        // AppUtils.
        user = AppUtils.getUser();
        canShowShowcase = true;

        // An empty or missing fission list hides the container instead of leaving stale rows.
        ArrayList<Fission> fissions = ConfigUtils2.getFissions();
        //只有在暂时可获取到menu的条件下，在拼装view
        if (!AppUtils.isEmpty(fissions)) {
            addFissionItems(fissions);
        } else {
            if (binding.llFission != null) {
                binding.llFission.setVisibility(View.GONE);
                binding.llFission.setVisibility(View.GONE);
            }
        }
        // Must run after addFissionItems, because refreshUserInfo reads the scheme4Active flag
        // that the loop sets.
        refreshUserInfo();
        updateBadges();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_new;
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ModelFactory.obtainRepository(context));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The settings object is captured by the switch listener and used to mark night-mode
        // changes.
        ReadSettings settings = ReadSettings.getInstance(context);
        boolean isAutoNight = SpHelper.getInstance().getBoolean("is_auto_night_model", false);
        autoNightEnabled = isAutoNight;
        if (binding.daynight != null) {
            // Posted so the checked state is applied from the message queue. isAutoNight equals
            // autoNightEnabled here, so the switch shows on when night mode or auto-night is on.
            binding.daynight.post(() -> updateNightSwitch(isAutoNight));
            binding.daynight.setOnCheckedChangeListener((view, isChecked) -> onNightModeChanged(settings, view, isChecked));

        }


        // Three cases set up the contact row. For the default source type it shows emailA with no
        // click action. Otherwise, with a blank online-service URL it shows email, and with a URL
        // it clears the description and opens that URL in a browser on tap.
        ContactData contactData = AdControlManager.INSTANCE.getContactData();
        String onlineServiceUrl = contactData.getOnline_service();
        if (AppState.isDefaultSourceType()) {
            binding.constructDes.setText(contactData.getEmailA());
            binding.constructTv.setText("联系客服");
        } else {
            if (onlineServiceUrl.isBlank()) {
                binding.constructDes.setText(contactData.getEmail());
                binding.constructTv.setText("联系客服");
            } else {
                binding.constructDes.setText("");
                binding.constructTv.setText("点击联系客服");
                binding.construct.setOnClickListener(view -> openOnlineService(onlineServiceUrl, view));
            }
        }

        // 设置色彩
        binding.refreshView.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary),
                Color.RED);
        binding.refreshView.setOnRefreshListener(this);
        // The feedback row is hidden for the default source type; the test button is hidden but
        // keeps its listeners below.
        boolean buWei = AppState.isDefaultSourceType();
        binding.pivFeedback.setVisibility(buWei ? View.GONE : View.VISIBLE);
        binding.testBtn.setVisibility(View.GONE);

        // Every menu row shares onMenuClick, which tells them apart by view id; some rows are
        // looked up through rootView rather than the binding.
        binding.llFission.setOnClickListener(this::onMenuClick);
        binding.ivUserImg.setOnClickListener(this::onMenuClick);
        binding.tvUser.setOnClickListener(this::onMenuClick);
        binding.pivUserRequestbook.setOnClickListener(this::onMenuClick);
        rootView.findViewById(R.id.piv_readhistory).setOnClickListener(this::onMenuClick);
        rootView.findViewById(R.id.piv_user_collectlist).setOnClickListener(this::onMenuClick);
        binding.pivFeedback.setOnClickListener(this::onMenuClick);
        binding.pivExchangeCode.setOnClickListener(this::onMenuClick);
        rootView.findViewById(R.id.piv_share).setOnClickListener(this::onMenuClick);
        rootView.findViewById(R.id.piv_setting).setOnClickListener(this::onMenuClick);

        binding.testBtn.setOnClickListener(this::onMenuClick);
        binding.testBtn.setOnLongClickListener(this::onTestLongClick);
    }

    private void updateNightSwitch(boolean byUser) {
        if (binding.daynight != null) {
            // Example: night mode off, byUser true and auto-night on gives checked; byUser false
            // gives checked only when night mode is already on.
            boolean nightOn = (AppUtils.isNightMode() || (byUser && autoNightEnabled));
            binding.daynight.setChecked(nightOn);
        }
    }

    private void onNightModeChanged(ReadSettings mSettings, View v, boolean isChecked) {
        // When auto-night is on, toggling shows a toast and flags the reading settings as changed.
        // Turning the switch off also clears the auto-night preference and reapplies the current
        // page style. In every case the app night mode follows the switch.
        if (isChecked) {
            if (autoNightEnabled) {
                showMessage("夜间模式已开启");
                mSettings.setNightModeChanged(true);
            }
            AppUtils.setNightMode(true);
        } else {
            if (autoNightEnabled) {
                SpHelper.getInstance().putBoolean("is_auto_night_model", false);
                showMessage("夜间模式已关闭");
                mSettings.setNightModeChanged(true);
                mSettings.setPageStyle(mSettings.getPageStyle());
            }
            AppUtils.setNightMode(false);
        }
        FragmentActivity act = getActivity();
        // The host's transparency flag is cleared before setEyeMode so the eye mode is reapplied
        // with that setting; other host types are skipped.
        if (act != null && act instanceof BaseTitleBarActivity) {
            BaseTitleBarActivity titleBarActivity = (BaseTitleBarActivity) act;
            titleBarActivity.SET_TRANSPARENT_FOR_WINDOWNOT_FULLSCREEN = false;
            titleBarActivity.setEyeMode();
        }
    }

    private void openOnlineService(String url, View v) {
        BrowserUtils.startActivity(requireContext(), url);
    }

    private boolean onTestLongClick(View view) {
        // A fresh ConfigPresenter requests the app config with a message carrying Boolean.TRUE.
        // Returning true consumes the long press.
        ConfigPresenter configPresenter = new ConfigPresenter(ModelFactory.obtainRepository(getContext()));
        Message message = Message.obtain(this, new Object[]{Boolean.TRUE});
        configPresenter.requestAppConfig(message);
        return true;
    }

    private void onFissionItemClick(Fission fission, int scheme, View view) {
        String url = fission.getMenu_url();

        FissionData fd = fission.getFission_data();
        // Items without a URL or fission data do nothing on tap.
        if (TextUtils.isEmpty(url) || fd == null) {
            return;
        }
        // Scheme 1 and any unknown scheme open a web page, and scheme 2 does nothing. Scheme 3
        // needs a login and otherwise opens ArtFission3Activity with the URL, menu name and data
        // bundled. Scheme 4 never arrives here because addFissionItems skips it.
        switch (scheme) {
            case 1:
                ActivityUtils.startWebPage(context, url, fd);
                break;
            case 2:
                break;
            case 3:
                if (user == null) {
                    showMessage("请您先登录");
                    ActivityUtils.startLogin(context);
                } else {
                    Bundle param = new Bundle();
                    param.putString("param_url", url);
                    param.putString("param_menu_name", fission.getMenu_name());
                    param.putSerializable("fission_data", fd);
                    ActivityUtils.startActivity(context, param, ArtFission3Activity.class);
                }
                break;
            default:
                ActivityUtils.startWebPage(context, url, fd);
                break;
        }
    }

    /**
     * 添加裂变广告栏目
     */
    private void addFissionItems(ArrayList<Fission> fissionList) {
        // Existing rows are removed first so a repeated loadData does not duplicate them.
        if (binding.llFission == null || context == null) return;
        if (binding.llFission.getChildCount() > 0) binding.llFission.removeAllViews();
        for (Fission fission : fissionList) {
            scheme4Active = fission.getScheme() == 4;
            // Scheme-4 entries get no row; the container becomes visible only when at least one
            // other entry is added.
            if (fission.getScheme() == 4) continue;

            binding.llFission.setVisibility(View.VISIBLE);

            PersonalItemView myItem = new PersonalItemView(context);
            // Scheme 3 gets the wallet icon, and scheme 1 and all other schemes get the
            // task-center icon.
            int id = R.drawable.icon_taskcenter;
            int scheme = fission.getScheme();
            if (scheme == 1) {
                id = R.drawable.icon_taskcenter;
            } else if (scheme == 3) {
                id = R.drawable.mine_walte;
            }
            myItem.setData(fission.getMenu_remark(), fission.getMenu_name(), id);
            myItem.setBackgroundColor(Color.WHITE);
            myItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The lambda captures this entry and its scheme, so each row opens its own target.
            myItem.setOnClickListener(view -> onFissionItemClick(fission, scheme, view));

            // A failed addView is only logged, and the loop goes on with the remaining entries.
            try {
                binding.llFission.addView(myItem);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 877 carries an ArtWallet in msg.x; null is ignored. Otherwise the host activity
        // hides the bookshelf red packet and shows a dialog with the wallet's gold.
        switch (msg.n) {
            case 877:
                //红包领取结束
                ArtWallet artWallet = (ArtWallet) msg.x;
                if (artWallet == null) return;
                ArtMainActivity activity = (ArtMainActivity) getActivity();
                if (activity != null) {
                    activity.disBookShelfRedPacket();
                    activity.showMoneyDialog(artWallet.getGold());
                }
                break;
        }
    }

    private void updateBadges() {
        // The request-book row is hidden for the default source type. Badges appear only for
        // positive counts, and their references are kept so onMenuClick can hide them.
        binding.pivUserRequestbook.setVisibility(AppState.isDefaultSourceType() ? View.GONE : View.VISIBLE);
        if (binding.pivUserRequestbook != null && requestBookCount > 0)
            requestBookBadge = binding.pivUserRequestbook.showBadge("" + requestBookCount);
        if (binding.pivFeedback != null && feedbackCount > 0)
            feedbackBadge = binding.pivFeedback.showBadge("" + feedbackCount);
    }

    public void onMenuClick(View view) {
        // Taps that come too quickly show a busy toast and are dropped.
        if (BaseArtFragment.isFastClick()) {
            ResourceUtils.showToast(R.string.operating_busy);
            return;
        }
        int vId = view.getId();
        // Avatar and name taps go to login when logged out, otherwise to profile editing.
        if (vId == R.id.iv_userImg || vId == R.id.tv_user) {
            if (user == null) {
                ActivityUtils.startLogin(context);
            } else {
                ActivityUtils.startActivity(context, ArtModifyUserActivity.class);
            }
        } else if (vId == R.id.piv_readhistory) {
            ActivityUtils.startActivity(context, ArtUserReadHistoryActivity.class);
        } else if (vId == R.id.piv_feedback) {
            // The count is passed as "tip_number" only when positive. After opening, a visible
            // badge is hidden and the count reset so it is not shown again.
            if (feedbackCount > 0) {
                Bundle param = new Bundle();
                param.putInt("tip_number", feedbackCount);
                ActivityUtils.startActivity(context, param, ArtFeedBackActivity.class);
            } else {
                ActivityUtils.startActivity(context, ArtFeedBackActivity.class);
            }
            if (feedbackBadge != null && feedbackBadge.isShown()) {
                feedbackBadge.hide();
                feedbackCount = 0;
            }
        } else if (vId == R.id.piv_share) {
            // Sharing needs a live activity; a finishing one is skipped.
            if (getActivity() != null && !getActivity().isFinishing()) {
                ResourceUtils.share(getActivity());
            }
        } else if (vId == R.id.piv_setting) {
            ActivityUtils.startActivity(context, ArtSettingActivity.class);
        } else if (vId == R.id.piv_user_collectlist) {
            // Collections need a login; a logged-out user gets a toast and the login screen.
            if (user == null) {
                showMessage("请您先登录");
                ActivityUtils.startLogin(context);
            } else {
                ActivityUtils.startActivity(context, ArtUserCollectThemeListActivity.class);
            }
        } else if (vId == R.id.piv_user_requestbook) {
            // The request-book screen needs a login; opening it clears a visible badge and its
            // count.
            if (user == null) {
                ActivityUtils.startLogin(context);
            } else {
                ActivityUtils.startActivity(context, ArtNoticeMsgActivity.class);
                if (requestBookBadge != null && requestBookBadge.isShown()) {
                    requestBookBadge.hide();
                    requestBookCount = 0;
                }
            }
        } else if (vId == R.id.piv_exchange_code) {
            ActivityUtils.startActivity(context, ArtExchangeCodeActivity.class);
        } else if (vId == R.id.test_btn) {
            ActivityUtils.startActivity(context, DevTestFragmentActivity.class);
        }
    }

    private void refreshUserInfo() {
        // With no header background view there is nothing to draw into.
        if (binding.backV == null) return;
        if (user != null && imageLoader != null && context != null) {
            String avatarImg = AppUtils.getImageUrl(user.getAvatar());
            // The avatar is loaded as a circle-cropped bitmap, with the unlogged icon for
            // placeholder, error and null. When it is ready, the same bitmap blurs the header
            // background and is cached on the application. Returning false lets Glide still set it
            // into the image view.
            Glide.with(this).asBitmap().load(avatarImg).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    Bitmap bitmap = (Bitmap) resource;
                    ResourceUtils.setBlurBackground(bitmap, binding.backV);
                    ArtApplication.getAppContext().setAvatarBitmap(bitmap);
                    return false;
                }
            }).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.icon_unlogin_men).error(R.drawable.icon_unlogin_men).fallback(R.drawable.icon_unlogin_men)).into(binding.ivUserImg);

            // 设置获取的用户名、describe
            String welcome = "欢迎：" + user.getNick();
            binding.tvUser.setText(welcome);

            String userName_ID = "用户名：" + user.getUser();
            binding.tvUserId.setVisibility(View.VISIBLE);
            binding.tvUserId.setText(userName_ID);

            // The fission list stays hidden when no entries are configured or the last entry was
            // scheme 4. Otherwise it is hidden for a user whose master user id is positive and
            // shown when it is 0 or below.
            if (AppUtils.isEmpty(ConfigUtils2.getFissions()) || scheme4Active) {
                binding.llFission.setVisibility(View.GONE);
            } else {
                int Id11 = user.getMaster_user_id();
                if (Id11 > 0) binding.llFission.setVisibility(View.GONE);
                else binding.llFission.setVisibility(View.VISIBLE);
            }


            // 需要执行showcase的显示
            boolean isHadShow = SpHelper.getInstance().getBoolean("tip_mine_info_showcase", false);
            // The avatar tip is scheduled 500 ms later only while showing is allowed and the
            // "tip_mine_info_showcase" preference is still false.
            if (canShowShowcase && !isHadShow) {
                new Handler().postDelayed(this::showTipShowcase, 500);
            }
        } else {  // 信息被清除了。
            // Logged-out state: a pink-to-yellow diagonal gradient, the default round avatar,
            // login text, and hidden id and fission rows. The cached avatar bitmap is cleared so
            // stale images are not reused.
            int[] colors = {Color.parseColor("#FF0078"), Color.parseColor("#FF0078"), Color.parseColor("#F6EFA7")};
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);//设置渐变方向
            gradientDrawable.setColors(colors);//设置渐变颜色
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);//配置渐变样式
            binding.backV.setBackground(gradientDrawable);

            imageLoader.loadImage(context, ImageConfigImpl.builder().isCircle(true).resId(R.drawable.icon_unlogin_men).placeholder(R.drawable.icon_unlogin_men).fallback(R.drawable.icon_unlogin_men).errorPic(R.drawable.icon_unlogin_men).imageView(binding.ivUserImg).build());

            binding.tvUser.setText(getString(R.string.reg_login));
            binding.tvUserId.setVisibility(View.GONE);
            binding.llFission.setVisibility(View.GONE);
            ArtApplication.getAppContext().setAvatarBitmap(null);
        }
    }

    /**
     * 存在可领取的红包时提交领取请求
     */
    private void requestRedPacketCheck() {
        // Only a stored red packet triggers a request, sent with its id and token as message
        // arguments.
        RedPacketGold redPacketGold = AppUtils.getRedPacketGold();
        if (redPacketGold != null) {
            Message message = Message.obtain(this, new Object[]{redPacketGold.getId(), redPacketGold.getToken()});
            ((UserPresenter) presenter).receiveRedPacket(message);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "finish_activity")
    private void loginOrRegUser(ArtUser user) {
        // The logged-in user arrives on the main thread. With a host activity, the user index is
        // fetched again and no redraw happens here; without one, the header is redrawn directly.
        // The red-packet check runs in both cases.
        this.user = user;
        ArtMainActivity artMainActivity = (ArtMainActivity) getActivity();
        if (artMainActivity != null) {
            artMainActivity.getUserIndex(false, true);
        } else {
            refreshUserInfo();
        }
        requestRedPacketCheck();
    }

    @Subscriber(mode = ThreadMode.POST, tag = "login_out")
    private void loginOut(LogoutEvent out) {
        // The user is read again from AppUtils after logout and the header redrawn from it.
        if (out == null) return;
        user = AppUtils.getUser();
        refreshUserInfo();
    }

    @Subscriber(mode = ThreadMode.POST, tag = "refreshLoginStatus")
    private void refreshLoginStatus(LogoutEvent out) {
        // Only a non-null event with a live host activity triggers a user-index fetch.
        ArtMainActivity artMainActivity = (ArtMainActivity) getActivity();
        if (artMainActivity != null && out != null) {
            artMainActivity.getUserIndex(false, false);
        }
    }

    @Subscriber(mode = ThreadMode.POST, tag = "colorStyle")
    private void resetColorStyle(ReadThemeManager manager) {
        // Only sets the flag; the switch is resynced the next time the page becomes visible.
        if (manager == null) return;
        colorStyleChanged = true;
    }

    /**
     * 显示修改个人信息的引导提示
     */
    public void showTipShowcase() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(300);

        // The builder is keyed by the same name as the preference that refreshUserInfo checks. It
        // highlights the avatar view, and dismissal writes that preference true so the tip is not
        // scheduled again.
        ShowcaseBuilder builder = new ShowcaseBuilder(getActivity(), "tip_mine_info_showcase");
        MaterialShowcaseView view = ResourceUtils.buildShowcase(getActivity(), binding.ivUserImg, "点击这里可以修改个人信息\n如修改头像，更改昵称等~", new HighlightShape(), 30, 1, 30, new ShowcaseListener() {
            @Override
            public void onShowcaseShown(MaterialShowcaseView materialShowcaseView) {
            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                SpHelper.getInstance().putBoolean("tip_mine_info_showcase", true);
            }
        });

        builder.addSequenceItem(view);
        builder.start();
    }

}
