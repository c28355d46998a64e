/*
 * Hosts the main screen: a ViewPager of four fragments kept in step with a RadioGroup of four tab
 * buttons. TAB_IDS maps page index to button id in both directions. Swiping checks the matching
 * button, and checking a button moves the pager. initData also asks the ConfigPresenter for hot
 * keywords, ad info and the app version, and the version reply may open an update dialog. The
 * public helpers switch to the bookshelf tab, refresh user data or show a coin dialog.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.main;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.adapter.other.ViewPagerAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.presenter.ConfigPresenter;
import com.dallafen.novelmatthew.mvp.ui.fragment.BookshelfFragment;
import com.dallafen.novelmatthew.mvp.ui.fragment.BookstoreFragment;
import com.dallafen.novelmatthew.mvp.ui.fragment.FuliFissionFragment;
import com.dallafen.novelmatthew.mvp.ui.fragment.MineFragment;
import com.dallafen.novelmatthew.mvp.model.entity.other.AppVersion;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;

import java.util.ArrayList;
import java.util.List;

import app.util.ModelFactory;

import dialogs.AppMsgDialog;
import dialogs.TipsDialog;

import event.LogoutEvent;

import eventbus.AppEventBus;

import me.jessyan.art.mvp.Message;

import web.view.BrowserUtils;

/**
 * 主页：书架、书城、福利、我的四个标签页。
 */
public class ArtMainActivity extends BaseTitleBarActivity<ConfigPresenter> {

    /**
     * The order must match the fragments added in initData: index 0 is the bookshelf, 1 the store,
     * 2 fuli and 3 mine.
     */
    private static final int[] TAB_IDS = {R.id.rb_bookshelf, R.id.rb_draraTor, R.id.rb_fuli, R.id.rb_mine};

    private ViewPager viewPager;
    private RadioGroup tabGroup;
    private BookshelfFragment bookshelfFragment;

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isTabMode() {
        return true;
    }

    @Override
    protected boolean useBaseLayout() {
        return false;
    }

    @Nullable
    @Override
    public ConfigPresenter obtainPresenter() {
        // The presenter is created lazily, so every caller of obtainPresenter gets the same
        // instance whichever call comes first.
        if (presenter == null) {
            presenter = new ConfigPresenter(ModelFactory.obtainAppComponent(this));
        }
        return presenter;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        viewPager = findViewById(R.id.viewpager);
        tabGroup = findViewById(R.id.rg_tab);
        bookshelfFragment = new BookshelfFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(bookshelfFragment);
        fragments.add(new BookstoreFragment());
        fragments.add(new FuliFissionFragment());
        fragments.add(new MineFragment());
        // An offscreen limit equal to the page count keeps all four fragments alive, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new ViewPagerAdapter(this, fragments, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking the button here fires the checked-change listener below, which then
                // selects this same page again.
                tabGroup.check(TAB_IDS[position]);
            }
        });
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // This is a linear search over the four ids; an id not in TAB_IDS leaves the page
            // unchanged.
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) {
                    // false switches pages without the slide animation.
                    viewPager.setCurrentItem(i, false);
                }
            }
        });
        // Checking the first button selects the bookshelf page through the listener above.
        tabGroup.check(TAB_IDS[0]);
        // 搜索热词，搜索页读取
        obtainPresenter().loadHotKeywords(Message.g(this));
        // 广告配置，启动时从缓存读取
        obtainPresenter().loadAdInfo();
        // 启动时检查更新
        obtainPresenter().loadAppVersion(this::showUpdateNotice, bindToLifecycle());
    }

    /**
     * 渠道的版本列表里没有当前版本时提示去官网下载新版本（同 checkUpdateVersion）
     */
    private void showUpdateNotice(AppVersion appVersion) {
        // The method returns quietly on a null version, on empty version data, or when
        // AppUtils.matchesVersion accepts the data. Only a mismatch opens the dialog.
        if (appVersion == null || AppUtils.isEmpty(appVersion.getVersion_data()) || AppUtils.matchesVersion(appVersion.getVersion_data())) {
            return;
        }
        AppMsgDialog dialog = new AppMsgDialog(this);
        dialog.setConfirmListener(() -> BrowserUtils.startActivity(this, ConfigUtils2.getOfficialSiteUrl()));
        dialog.show();
        dialog.setContent("发现新版本，请前往官网下载");
    }

    /**
     * 重新获取个人中心数据并保存到本地用户
     *
     * @param showLoading 显示加载框
     * @param showError   请求失败时提示
     */
    public void getUserIndex(boolean showLoading, boolean showError) {
        // With no local user there is nothing to refresh, and the loading dialog is not shown.
        if (AppUtils.getUser() == null) {
            return;
        }
        if (showLoading) {
            showLoading();
        }
        // The arguments are the user id as a string, then the showError flag.
        obtainPresenter().loadUserIndex(Message.obtain(this, new Object[]{String.valueOf(AppUtils.getUserId()), showError}));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        // Code 861 hides the loading dialog even when showLoading was false.
        if (message.what == 861) {
            hideLoading();
            // A null payload only hides the dialog and posts nothing.
            if (message.obj != null) {
                // 本地用户已更新，各页面重新读取
                AppEventBus.getDefault().post(new LogoutEvent(), "login_out");
            }
        }
    }

    public void toBookBookshelf() {
        tabGroup.check(TAB_IDS[0]);
    }

    /**
     * 福利任务：打开书架上的书并换源
     */
    public void toBookBookshelfForSource(int taskType) {
        // Switching goes through tabGroup.check, so the pager follows through the checked-change
        // listener.
        toBookBookshelf();
        showMessage("打开书架任意书籍并换源即可完成任务");
    }

    /**
     * 福利任务：打开书架上的书并缓存
     */
    public void toBookBookshelfForCache(int taskType) {
        toBookBookshelf();
        showMessage("打开书架任意书籍并缓存即可完成任务");
    }

    /**
     * 红包已领取，书架上不再显示红包入口
     */
    public void disBookShelfRedPacket() {
        // bookshelfFragment is the page-0 instance created in initData, so it is null until
        // initData has run.
        bookshelfFragment.hideRedPacket();
    }

    public void showMoneyDialog(int gold) {
        TipsDialog dialog = new TipsDialog(this);
        dialog.show();
        // For example, gold 50 shows 恭喜获得50金币.
        dialog.setContent("恭喜获得" + gold + "金币");
    }

    @Override
    protected ViewGroup getCustomContentView() {
        // Returns null; the screen's layout comes from initView's R.layout.activity_main.
        return null;
    }
}
