/*
 * Abstract full-screen splash ad screen for other ad activities to extend. onCreate applies the
 * full-screen theme, the view comes from the inflated splash binding, and initData copies the ad
 * position, platform, stay duration and follow-up flag from the launching intent into protected
 * fields for subclasses. When the cached app config allows caching, initData also starts a config
 * refresh. Back and home keys are swallowed, finishing skips the exit animation, and each time the
 * window gains focus a protection check runs.
 */
package com.dallafen.novelmatthew.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ActivitySplashBinding;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.config.ArtAppConfig;
import com.dallafen.novelmatthew.mvp.presenter.ConfigPresenter;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.DisplayUtils;

import app.dialog.AppState;
import app.dialog.ResourceUtils;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

import app.util.ModelFactory;

import protect.AdProtectHelper;

import app.util.StatusBarUtils;
public abstract class MyBaseAdActivity<P extends IPresenter> extends BaseTitleBarActivity {
    protected String posId;
    protected String platform;
    protected int durationTime;//闪屏停留时间
    protected boolean needStartMainActivity = true;
    protected ActivitySplashBinding splashBinding;

    @Override
    protected ViewGroup getCustomContentView() {

        // The binding is kept in a field because initData later adjusts its splash container.
        splashBinding = ActivitySplashBinding.inflate(getLayoutInflater());

        return splashBinding.getRoot();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void finish() {
        // Passing 0 for both animations makes the screen close with no transition.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without a launching intent there are no ad parameters to read, so the screen closes at
        // once.
        if (intent == null) {
            finish();
            return;
        }
        try {
            StatusBarUtils.setTransparent(this);
            posId = intent.getStringExtra("pos_id");
            platform = intent.getStringExtra("platform");
            // Defaults apply when an extra is absent: a 5 second stay, and starting the main
            // screen afterwards.
            durationTime = intent.getIntExtra("durationTime", 5);
            needStartMainActivity = intent.getBooleanExtra("needStartMainActivity", true);
            // Reserves 90dp below the ad container.
            ResourceUtils.setMargins(splashBinding.splashContainer, 0, 0, 0, DisplayUtils.dpToPx(90f));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArtAppConfig config = AppState.INSTANCE.getArtConfig();
        // A null config, or one without caching, skips the refresh.
        if (config != null && config.isIs_cache()) {//只有app配置中配置了缓存时才会更新
            //更新app配置
            ConfigPresenter papiPresenter = new ConfigPresenter(ModelFactory.getConfigModel(this));
            papiPresenter.fetchAppConfig(Message.obtain(this, new Object[0]));
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return false;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate builds the window, or it would not take
        // effect.
        setTheme(R.style.ArtFullScreen);

        super.onCreate(savedInstanceState);
    }


    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    //屏蔽返回键和Home键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so neither key reaches the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Runs on every focus gain, not only the first, so returning from another window
            // triggers the check again.
            AdProtectHelper.check(this);
        }
    }
}
