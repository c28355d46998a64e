/*
 * Shows a rewarded video ad that unlocks one chapter of a book, then returns the reader to that
 * book. initData checks the intent extras and the ad configuration and, if all are present, calls
 * loadRewardAd; any failure shows an error code, reports it to ErrorTracker and closes the screen.
 * The ad callbacks share the rewardVerified and unlockNoticeShown flags: onReward saves the unlock
 * and the shelf reading position, and onAdClose reopens the book. Closing from the toolbar goes
 * through finishWithResult, which returns a result only when the reward was granted.
 */
package com.dallafen.novelmatthew.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.enums.ErrorCodeEnum;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.Slippage;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.BuglyUtils;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.ErrorTracker;

import ads2.RewardedVideoHolder;

import adlistener.RewardAdListenerAdapter;
import adlistener.LoadAdCallback;

import java.util.ArrayList;
import java.util.List;

import com.lanmelor.ArtBookDao;
import ad.protect.AdProtectManager;
import adloader.RewardAdLoader;

import me.jessyan.art.mvp.IPresenter;

/**
 * 解锁看视频的那几章
 *
 */
public class UnlockSlipChapterActivity extends BaseTitleBarActivity {
    /**
     * 播放完激励视频-显示提示信息标记 弹窗
     */
    private boolean unlockNoticeShown = false;
    /**
     * 对应的书籍 对象
     */
    private ArtBook artBook;
    /**
     * 对应章节信息
     */
    private Slippage slippage;
    /**
     * 激励视频是否已发放奖励
     */
    private boolean rewardVerified;
    /**
     * Primary ad platforms followed by any backup platforms, filled in initData from a new list so
     * addAll leaves the configured list unchanged.
     */
    private List adPlatforms;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Content layout id handed to the base activity.
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }


    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "看小视频解锁章节";
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Routes the toolbar back button to finishWithResult so an earned reward is reported to
        // the caller instead of a plain finish.
        toolbarBackLayout.setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Each of the three checks below shows its own error code and finishes; the return is
        // needed because finish() does not stop this method.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            showMessage("错误码：c1141");
            //埋点 并且关闭界面
            ErrorTracker.trackError(hostContext, ErrorCodeEnum.UNLOCKCHAPTERDATAEMPTY, "");
            finish();
            return;
        }
        // The keys "book" and "Slippage" must match the ones the starting screen puts in the
        // extras.
        artBook = (ArtBook) bundle.getSerializable("book");
        slippage = (Slippage) bundle.getSerializable("Slippage");
        if (artBook == null || slippage == null) {
            showMessage("错误码：c6005");
            //埋点 并且关闭界面
            ErrorTracker.trackError(hostContext, ErrorCodeEnum.UNLOCKCHAPTERDATAMISSING, "");
            finish();
            return;
        }
        List tempArr = ConfigUtils2.getAdPlatformList();
        // The ad is only loaded when a protect bean exists for this source and the platform list
        // is not empty.
        Object protectBean = AdProtectManager.INSTANCE.getProtectBeanForSource("novel_unlock_next_chapter_reward", tempArr, 1, false);
        if (protectBean == null || AppUtils.isEmpty(tempArr)) {
            showMessage("错误码：c6006");
            //埋点 并且关闭界面
            ErrorTracker.trackError(hostContext, ErrorCodeEnum.UNLOCKCHAPTERADDATAMISSING, "");
            finish();
            return;
        }
        adPlatforms = new ArrayList(tempArr);
        List tempArr2 = ConfigUtils2.getBackupAdPlatformList();
        if (!AppUtils.isEmpty(tempArr2)) {
            adPlatforms.addAll(tempArr2);
        }
        loadRewardAd();
    }

    private void onCloseClick(View v) {
        finishWithResult();
    }

    private void loadRewardAd() {
        final String placementId=ConfigUtils2.getPlacementId("topon", "g");
        final String b = ConfigUtils2.getBackupPlacementId("topon", "g");
        // The backup id counts as absent when it is null, "0" or empty; for example "0" becomes
        // null, so the loader and show get null.
        final String finalBackID = b != null && !b.equals("0") && !b.isEmpty()? b:null;
        RewardAdLoader.loadRewardAd(this, placementId, finalBackID, new LoadAdCallback() {
            @Override
            public void onAdLoadError(AdError adError) {
                // On a load failure, the book is still reopened so the reader goes back to it, and
                // the code and description are reported before closing.
                rewardVerified = false;
                if (artBook != null) {
                    ActivityUtils.openBook(getCurrentActivity(), artBook);
                }
                showMessage("21010x 解锁失败，请重试！错误码为：" + adError.getCode());
                //埋点 并且关闭界面
                ErrorTracker.trackError(hostContext, ErrorCodeEnum.UNLOCKSLIPCHAPTERREWARDADRETRYFAIL, "code:" + adError.getCode() + "message:" + adError.getDesc() + "platform:topon");
                finish();
            }

            @Override
            public void onAdLoaded(RewardedVideoHolder holder) {
                // If the activity is finishing or the holder is not ready, only a bottom message
                // is shown and the screen stays open.
                if (isFinishing() || !holder.isReady()) {
                    showErrorMsgGravityBottom("激励视频广告状态异常~");
                    return;
                }
                holder.setAdListener(getCurrentActivity(), placementId, finalBackID, new RewardAdListenerAdapter() {
                    @Override
                    public void onAdClose(ATAdInfo atAdInfo) {
                        // The message depends on whether onReward ran before the close; the book
                        // is reopened in both cases.
                        super.onAdClose(atAdInfo);
                        unlockNoticeShown = false;
                        showMessage(rewardVerified ? "解锁成功!" : "解锁失败，请重试");
                        if (artBook != null) {
                            ActivityUtils.openBook(getCurrentActivity(), artBook);
                        }
                        finish();
                    }

                    @Override
                    public void onReward(ATAdInfo atAdInfo) {
                        super.onReward(atAdInfo);
                        // Set before saving so a later close or back press sees the unlock as
                        // granted.
                        rewardVerified = true;
                        saveUnlockProgress();
                        // The toast is shown once even if onReward fires more than once; the flag
                        // is reset when the ad closes.
                        if (!unlockNoticeShown) {
                            showCenterToast("恭喜您解锁成功，请返回继续阅读！");
                        }
                        unlockNoticeShown = true;
                    }
                });
                // The ad is shown only after the listener is attached, so no callback is missed.
                holder.show(getCurrentActivity(), finalBackID);
            }
        });
    }



    /**
     * 记录章节解锁状态并更新书架中的阅读进度
     */
    private void saveUnlockProgress() {
        // The unlock key joins book and chapter ids, for example book 12 and chapter 34 give
        // "unlock_12_34".
        if (artBook != null && slippage != null) {
            //记录特殊章节解锁状态
            int catalog_id = slippage.getCatalog_id();
            int book_id = artBook.getBook_id();
            String unlockKey = "unlock_" + book_id + "_" + catalog_id;
            BuglyUtils.getInstance().putBoolean(unlockKey, true);
            //更新书架中的阅读进度
            ArtBookDao bookShelfDao = AppDatabase.getInstance().bookDao();
            // The reading position is only written when the book is already on the shelf.
            Object book = bookShelfDao.getBookById(book_id);
            if (book != null) {
                int reading_chapter_key = slippage.getCatalog_id();
                // The timestamp is stored in seconds, not milliseconds.
                long reading_datetime = System.currentTimeMillis() / 1000;
                artBook.setReading_chapter_key(reading_chapter_key);
                artBook.setReading_datetime(reading_datetime);
                artBook.setRead_begin(0);
                artBook.setVertical_top(0);
                // Read model 0 saves the position without a chapter name and 1 saves it with one;
                // for any other value, only the in-memory artBook fields change.
                if (0 == slippage.getReadModel()) {
                    bookShelfDao.setReadingProgress(reading_chapter_key, reading_datetime, book_id, 0, 0);
                } else if (1 == slippage.getReadModel()) {
                    String chapterName=slippage.getChapterName();
                    bookShelfDao.updateReadingWithChapterName(reading_chapter_key, reading_datetime, book_id, 0, 0,chapterName);
                }
            }
        }
    }

    private void finishWithResult() {
        // Without a reward, no result is set, so the caller gets the default result.
        if (rewardVerified) {
            Bundle bundle = new Bundle();

            Intent intent = new Intent();
            bundle.putBoolean("RewardVerify", rewardVerified);
            intent.putExtras(bundle);
            setResult(859, intent);
        }
        finish();
    }

}
