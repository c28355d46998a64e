/*
 * Rewarded-video screen that grants a span of ad-free reading. initData reads the reward minutes
 * and a random ad entry from config, aborting with an error code if either is missing, then shows
 * the loading panel and loads an ad by primary and optional backup placement. Once loaded, the ad
 * is shown at once; a reward swaps in the read panel, and closing the ad stores a protection
 * window and bumps the interaction count. The read button or toolbar back area finishes the
 * screen, returning result 859 only after verification, while the system back key is ignored.
 */
package com.dallafen.novelmatthew.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ad.entry.BaseProtectBean;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.CsjRewardvideoActivityBinding;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.enums.ErrorCodeEnum;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.ErrorTracker;

import ads2.RewardedVideoHolder;

import adlistener.RewardAdListenerAdapter;
import adlistener.LoadAdCallback;

import adloader.RewardAdLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.art.mvp.IPresenter;

import ad.protect.AdProtectManager;

public class NovelRewardAdVideoActivity extends BaseTitleBarActivity {

    //激励视频广告相关广告平台,posId
    private List rewardBeans;
    /**
     * Set by the reward or close callbacks and cleared on load failure; decides whether
     * finishWithResult sets a result.
     */
    private boolean rewardVerified;
    //激励后免广告的分钟数
    private int pendingRequestCode;
    private CsjRewardvideoActivityBinding binding;


    private void loadRewardAd() {
        String placementId = ConfigUtils2.getPlacementId("topon", "g");
        String nextPlacementId = ConfigUtils2.getBackupPlacementId("topon", "g");
        // The null test comes first so equals is never called on null; null, "0" and empty all
        // mean no backup placement.
        if (nextPlacementId == null || nextPlacementId.equals("0") || nextPlacementId.isEmpty()) {
            nextPlacementId = null;
        }
        String finalNextPlacementId = nextPlacementId;
        RewardAdLoader.loadRewardAd(this, placementId, finalNextPlacementId, new LoadAdCallback() {
            @Override
            public void onAdLoadError(AdError adError) {
                showMessage(adError.getDesc());
                rewardVerified = false;
                finish();
            }

            @Override
            public void onAdLoaded(RewardedVideoHolder rewardedVideoHolder) {
                // On this early return the loading panel stays visible and the screen does not
                // close by itself.
                if (isFinishing() || !rewardedVideoHolder.isReady()) {
                    showErrorMsgGravityBottom("激励视频广告状态异常~");
                    return;
                }
                rewardedVideoHolder.setAdListener(getCurrentActivity(), placementId, finalNextPlacementId, new RewardAdListenerAdapter() {

                    @Override
                    public void onAdShow(ATAdInfo adInfo) {
                        super.onAdShow(adInfo);
                    }

                    @Override
                    public void onReward(ATAdInfo adInfo) {
                        super.onReward(adInfo);
                        // The reward sets rewardVerified, so the read panel appears here.
                        rewardVerified = true;
                        // Hides the loading panel and reveals the read panel together, so only one
                        // of them is visible.
                        if (binding.llRool != null) {
                            binding.llRool.setVisibility(View.VISIBLE);
                            binding.llLoading.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onAdClose(ATAdInfo adInfo) {
                        super.onAdClose(adInfo);
                        // Closing also counts as verified, even if onReward never fired, before
                        // the protection window is recorded.
                        rewardVerified = true;
                        recordRewardTimes();
                    }

                    @Override
                    public void onAdClick(ATAdInfo adInfo) {
                        super.onAdClick(adInfo);
                    }
                });
                // The ad is shown straight from the load callback, so it plays as soon as it is
                // ready.
                rewardedVideoHolder.showAd(getCurrentActivity(), finalNextPlacementId);
            }

        });


    }

    private void recordRewardTimes() {
        long currentTime = System.currentTimeMillis();
        //pendingRequestCode 单位为分钟
        long protectEndTime = currentTime + (pendingRequestCode * 60 * 1000);
        AdProtectManager.INSTANCE.saveRiskProtectionState(currentTime, protectEndTime, rewardVerified);
        int count = AdProtectManager.INSTANCE.getInteractionCount();
            // The count grows by one only while it is below the configured maximum; with a maximum
            // of 3, a count of 3 stays at 3.
            if(count<ConfigUtils2.getMaxRewardCount()){
            count++;
            AdProtectManager.INSTANCE.setInteractionCount(count);
        }
    }


    /**
     * 关闭窗口
     */
    private void finishWithResult() {
        // Without verification no result is set, so the caller sees the default cancelled result.
        if (rewardVerified) {
            Bundle conData = new Bundle();
            Intent intent = new Intent();
            conData.putBoolean("RewardVerify", rewardVerified);
            intent.putExtras(conData);
            // Result code 859 carries the RewardVerify extra, which is always true at this point.
            setResult(859, intent);
        }
        finish();
    }

    //屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    private void onReadButtonClick(View view) {
        finishWithResult();
    }

    private void onCloseButtonClick(View v) {
        finishWithResult();

    }

    @Override
    protected ViewGroup getCustomContentView() {

        binding = CsjRewardvideoActivityBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    @Nullable
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }


    @Override
    protected String getTitleText() {
        return "立享无广告阅读";
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //获取等待时间：单位 分钟
        pendingRequestCode = ConfigUtils2.getRewardTimeout();
        // A zero or negative duration would grant no ad-free time, so the screen closes with code
        // c6016 before any ad loads.
        if (pendingRequestCode <= 0) {
            showMessage("错误码：c6016");
            ErrorTracker.trackError(hostContext, ErrorCodeEnum.NOVELREWARDADREWARDTIMEOUT, "");
            finish();
            return;
        }
        //添加随机广告
        BaseProtectBean rewardInfoBean = ConfigUtils2.getRandomProtectBean();
        if (rewardInfoBean == null) {
            showMessage("错误码：c6017");
            ErrorTracker.trackError(hostContext, ErrorCodeEnum.NOVELREWARDADRANDOMPLATEMPTY, "");
            finish();
            return;
        }
        // The random entry always goes first, followed by any configured reward entries.
        rewardBeans = new ArrayList();
        rewardBeans.add(rewardInfoBean);
        List ts = ConfigUtils2.getRewardBeanList();
        if (!AppUtils.isEmpty(ts)) {
            rewardBeans.addAll(ts);
        }

        binding.llLoading.setVisibility(View.VISIBLE);
        binding.llRool.setVisibility(View.GONE);
        // The minutes are passed as text into the ad_expam format string.
        String message = String.format(Locale.getDefault(), getResources().getString(R.string.ad_expam), pendingRequestCode + "");
        binding.tvMsg.setText(message);
        loadRewardAd();
        binding.tvReder.setOnClickListener(v -> onReadButtonClick(v));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.csj_rewardvideo_activity;
    }


    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Toolbar back goes through the same result path as the read button; the listener is set
        // again on every start.
        toolbarBackLayout.setOnClickListener(v -> onCloseButtonClick(v));
    }
}
