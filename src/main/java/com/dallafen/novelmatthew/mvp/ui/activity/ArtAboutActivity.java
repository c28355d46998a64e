/*
 * Shows the About screen: a version label, plus customer-service text and an official site read
 * from ConfigUtils2, with clicks that open web pages, the browser or app rating.
 * getCustomContentView creates the view binding, and initData reads it, so the base class must
 * call the former first. The screen also holds hidden gestures. Five taps within three seconds on
 * the view with id iv_logo copy a user and device summary to the clipboard. A long press on the
 * logo opens DebugInfoActivity after two seconds. A long press on the divider prints device
 * information to standard output.
 */
package com.dallafen.novelmatthew.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ActivityAboutUsBinding;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.utils.AppUtils;

import web.view.BrowserUtils;

import app.config2.AppConstants;

import java.util.Arrays;

import me.jessyan.art.mvp.b_2;

import app.dialog.ResourceUtils;

/**
 * 关于我们
 */
public class ArtAboutActivity extends BaseTitleBarActivity{
    /**
     * Sliding window of the last five logo tap times, from uptimeMillis. The initial zeros count
     * as taps made long ago.
     */
    long[] clickTimes = new long[5];
    private ActivityAboutUsBinding binding;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The version is a literal, repeated in collectDeviceInfo as VERSION_NAME, so both must
        // change together.
        binding.versionText.setText(String.format("版本：%s", "1.6.8"));
        String kefu = ConfigUtils2.getKefu();
        // Null or empty config leaves the layout's own text in place, which the website click
        // later reads.
        if (!TextUtils.isEmpty(kefu)) {
            binding.kefuText.setText(kefu);
        }

        String site = ConfigUtils2.getOfficialSiteUrl();
        if (!TextUtils.isEmpty(site)) {
            binding.siteText.setText(site);
        }
        // Both handlers return true, which consumes the long press so it does not also fire
        // onClick.
        binding.dividerLine.setOnLongClickListener(ArtAboutActivity::onInfoLongClick);
        binding.logoImage.setOnLongClickListener(this::onDebugLongClick);
        binding.logoImage.setOnClickListener(this::onClick);
        binding.updateLayout.setOnClickListener(this::onClick);
        binding.websiteLayout.setOnClickListener(this::onClick);
        binding.serviceLayout.setOnClickListener(this::onClick);
        binding.haopingLayout.setOnClickListener(this::onClick);
        binding.userAgreementText.setOnClickListener(this::onClick);
        binding.privacyText.setOnClickListener(this::onClick);
        binding.icpText.setOnClickListener(this::onClick);
    }

    @Nullable
    @Override
    public b_2 obtainPresenter() {
        // This screen has no presenter.
        return null;
    }




    @Override
    protected ViewGroup getCustomContentView() {
        // binding is assigned only here; initData and onClick dereference it.
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected String getTitleText() {
        return "关于我们";
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    public void onClick(View view){
        // 使用 if-else if 判断视图的 ID
        int viewId = view.getId();
        // Each tap shifts the window left and stores the time last. Taps at 1000, 1500, 2000, 2500
        // and 3200 ms leave 1000 first, and 1000 >= 3200 - 3000 = 200 triggers the copy. If the
        // first tap was at 100, the check fails. The window is not cleared, so a sixth quick tap
        // triggers again.
        if (viewId == R.id.iv_logo) {
            // 3秒内连续点击5次
            System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
            //将当前系统时间赋值给数组最后一个元素
            clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
            //拿当前时间与最早一次点击的时间对比，看间隔是不是小于3000毫秒
            if (clickTimes[0] >= (SystemClock.uptimeMillis() - (3000))) {
                collectDeviceInfo();
            }
        } else if (viewId == R.id.ll_update) {
            // 版本更新日志
            ActivityUtils.openWebPage(hostContext, "file:////android_asset/update_log.html");
        } else if (viewId == R.id.ll_service) {
            // 客服
            ActivityUtils.openWebPage(hostContext, ConfigUtils2.getKefuUrl());
        } else if (viewId == R.id.icp_text) {
            // icp
            String url = "http://beian.miit.gov.cn/publish/query/indexFirst.action";
            // This link goes through BrowserUtils, while other links use
            // ActivityUtils.openWebPage.
            BrowserUtils.startActivity(hostContext, url);
        } else if (viewId == R.id.ll_haoping) {
            // haoping
            AppUtils.openAppRating(getCurrentActivity());
        } else if (viewId == R.id.ll_website) {
            // 官方网址
            String site = binding.siteText.getText().toString();
            // The URL is read from the displayed text, so it is the configured site or the
            // layout's default.
            if (!TextUtils.isEmpty(site)) {

                BrowserUtils.startActivity(hostContext, site);

            }
        } else if (viewId == R.id.tv_useragree) {
            // tv_useragree
            ActivityUtils.openWebPage(hostContext, AppUtils.getUserAgreementUrl());
        } else if (viewId == R.id.tv_privacy) {
            // tv_privacy
            ActivityUtils.openWebPage(hostContext, AppUtils.getPrivacyPolicyUrl());
        }
    }

    private boolean onDebugLongClick(View view) {
        // The delay runs on the main looper; the debug screen opens two seconds after the press.
        new Handler(Looper.getMainLooper()).postDelayed(this::openDebugInfo, 2000L);
        return true;
    }

    private void openDebugInfo() {
        ActivityUtils.startActivity(getCurrentActivity(), DebugInfoActivity.class);
    }

    /**
     * 收集设备信息
     *
     */
    private void collectDeviceInfo() {
        // Reads the latest stored user record; null means no user row exists yet.
        ArtUser users = AppDatabase.getInstance().artUserDao().findLatest();
        if (users != null) {
            StringBuilder sb = new StringBuilder();
            // Builds one labelled field per line: user id, token, device id, then a literal
            // version code 1508, version name and flavor, the channel and the API level.
            sb.append(String.format("RomId：\n%s", users.getUser_id())).append("\n").append(String.format("UUID：\n%s", users.getToken()))
            .append("\n").append(AppUtils.getDeviceId())
            .append("\n").append("VERSION_CODE：").append(1508)
            .append("\n").append("VERSION_NAME：").append("1.6.8")
            .append("\n").append("FLAVOR：").append("czyd")
            .append("\n").append("YMChannel：").append(AppUtils.getChannel())
            .append("\n").append("SDK_INT：").append(Build.VERSION.SDK_INT)
            .append("\n");
            copyToClipboard(sb.toString());
        } else {
            // The clipboard still receives the channel and SDK header, followed by "info:NULL".
            copyToClipboard("NULL");
        }

    }

    /**
     * 打印渠道和 SDK 版本，并复制信息
     */
    private void copyToClipboard(String info) {
        // Collects the channel, the device id and the two ad SDK version strings, prints them, and
        // passes the combined text to ResourceUtils.copyText with a success text that includes the
        // channel.
        String channel = AppUtils.getChannel();
        String jpush = AppUtils.getDeviceId();
        String pangle = TTAdSdk.getAdManager().getSDKVersion();
        String ks_sdk = KsAdSDK.getSDKVersion();

        System.out.println("channel：" + channel);
        System.out.println("SDK code：" + pangle);
        System.out.println("ks_sdk code：" + ks_sdk);
        // The device id is labelled "url" in this log line and "jpush" in the copied text.
        System.out.println("url：" + jpush);
        ResourceUtils.copyText(getCurrentActivity(), "\n" + "channel：" + channel + "\njpush：" + jpush + "\nsdk：" + pangle + "\ninfo:" + info, "复制成功 " + channel);
    }

    // 长按打印调试信息
    private static boolean onInfoLongClick(View view) {
        // Prints the device info, a value stored in SpHelper under a fixed key, and
        // AppConstants.FALLBACK_URLS in one line. Nothing is copied to the clipboard.
        String info = AppUtils.getDeviceInfo();
        String storedValue = SpHelper.getInstance().getString("wk6y16HRlaBgT");
        System.out.println(info + " || " + storedValue + " || " + Arrays.toString(AppConstants.FALLBACK_URLS));

        return true;
    }


}
