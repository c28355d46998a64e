/*
 * Keeps ready-to-show reward video and interstitial ads cached by running their loads on one
 * background worker thread. Callers queue PreloadInfo requests with enqueuePreload. The worker
 * takes them in order, dispatches on media type, and starts a load only while the cached plus
 * in-flight count for that type is below the request's preloadCount. Each successful load is
 * cached by ecpm and re-queues its request, which tops the cache up. All loads share one Semaphore
 * and shared counters. Call init, then start2 on the instance, before enqueuePreload or
 * setActivity, because both use the worker.
 */
package app.ad.preload;

import android.app.Activity;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.dallafen.novelmatthew.utils.AppUtils;

import ad.protect.AdProtectManager;
import ads2.InterstitialAdHolder;
import ads2.RewardedVideoHolder;
import listener.InterstitialLoadListener;
import adevent.RewardVideoLoadListener;
import util.loading.LoadingUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.Semaphore;

public class AdPreloadManager {

    private static AdPreloadManager instance;
    public static Activity currentActivity;
    private PreloadThread worker;

    /**
     * Caps outstanding loads of both types together at four. A permit is taken before a load
     * starts and given back in that load's success or failure callback, or in its catch block.
     */
    private Semaphore loadPermits = new Semaphore(4);
    /**
     * In-flight load counts per type. They are added to the cache size so that a request sent but
     * not yet answered still counts toward preloadCount.
     */
    private volatile int rewardLoadingCount = 0;
    private volatile int interstitialLoadingCount = 0;
    /**
     * Consecutive failures per type, shared by all positions of that type. A success resets the
     * count to 0.
     */
    private volatile int rewardFailCount = 0;
    private volatile int interstitialFailCount = 0;
    /**
     * Orders reward holders highest ecpm first, so poll returns the best-paying ad. The difference
     * is cast to int, so holders whose ecpm differ by less than one compare as equal.
     */
    private PriorityBlockingQueue rewardCache = new PriorityBlockingQueue(5, (Comparator<RewardedVideoHolder>) (o1, o2) -> (int) (o2.ecpm - o1.ecpm));
    /**
     * The operands are the reverse of the reward comparator's, so this queue's head is the
     * lowest-ecpm interstitial.
     */
    private PriorityBlockingQueue interstitialCache = new PriorityBlockingQueue(5, (Comparator<InterstitialAdHolder>) (o1, o2) -> (int) (o1.ecpm - o2.ecpm));

    /**
     * Requests are added at the tail and taken with pollFirst, so they are served first in, first
     * out.
     */
    LinkedBlockingDeque pendingQueue = new LinkedBlockingDeque<>();

    // 返回 true 表示当前条件不满足，预加载线程需要等待
    public static boolean isPreloadAllowed() {
        // Returns false only when an unfinished activity is set and the two protection checks and
        // the network check all pass. The worker starts loads only on false.
        Activity activity = currentActivity;
        if (activity != null && !activity.isFinishing() &&
                AdProtectManager.INSTANCE.isNoviceProtected() &&
                AdProtectManager.INSTANCE.isNovelSchemeActive()
                && LoadingUtils.isNetworkAvailable()
        ) {
            return false;
        }
        return true;
    }


    /**
     * Loads one interstitial into interstitialCache. Nothing happens if there is no live activity.
     * Every path that takes a permit gives it back exactly once.
     */
    private void loadInterstitial(PreloadInfo preloadInfo) {
        Activity activity = currentActivity;
        if (activity != null && !activity.isFinishing()) {
            boolean acquired = false;
            try {
                // Blocks until a permit is free. If interrupted it throws before acquired is set,
                // so the catch block does not release a permit it never got.
                loadPermits.acquire();
                acquired = true;
                synchronized (this) {
                    // Counted before load() so that a preloadInterstitial check made while this
                    // request is pending includes it.
                    interstitialLoadingCount++;
                }
                ATInterstitial interstitial = new ATInterstitial(currentActivity, preloadInfo.preloadPositionId);
                interstitial.setAdListener(new InterstitialLoadListener() {
                    @Override
                    public void onInterstitialAdLoaded() {
                        ATInterstitial.entryAdScenario(preloadInfo.preloadPositionId, preloadInfo.preloadScenarioId);
                        InterstitialAdHolder interstitialAdHolder = new InterstitialAdHolder();
                        interstitialAdHolder.bindInterstitial(interstitial);
                        interstitialCache.offer(interstitialAdHolder);
                        synchronized (AdPreloadManager.this) {
                            interstitialFailCount = 0;
                            interstitialLoadingCount--;
                        }
                        loadPermits.release();
                        // Re-queues the same request. When it is processed again,
                        // preloadInterstitial decides whether the cache still needs more.
                        enqueuePreload(preloadInfo);
                    }

                    @Override
                    public void onInterstitialAdLoadFail(AdError adError) {
                        synchronized (AdPreloadManager.this) {
                            interstitialLoadingCount--;
                        }
                        loadPermits.release();
                        // 失败就重试
                        synchronized (AdPreloadManager.this) {
                            interstitialFailCount++;
                        }
                        // Only the first failure of a streak retries. Example: the first failure
                        // makes the count 1, which is below 2, so the request is re-queued. The
                        // second makes it 2 and stops retrying until some interstitial load
                        // succeeds.
                        if (interstitialFailCount < 2) {
                            enqueuePreload(preloadInfo);
                        }
                    }
                });
                interstitial.load();
            } catch (Exception e) {
                e.printStackTrace();
                // A permit is released only if acquire succeeded, which keeps the semaphore's
                // count balanced.
                if (acquired) {
                    synchronized (this) {
                        interstitialLoadingCount--;
                    }
                    loadPermits.release();
                }
                // Counted as a failure, so it is re-queued once per failure streak like a failed load.
                synchronized (this) {
                    interstitialFailCount++;
                }
                if (interstitialFailCount < 2) {
                    enqueuePreload(preloadInfo);
                }
            }
        }
    }

    /**
     * A media type other than these two strings drops the request without loading anything.
     */
    private void dispatchPreload(PreloadInfo preloadInfo) {
        if ("RewardVideo".equals(preloadInfo.preloadMediaType)) {
            preloadRewardVideo(preloadInfo);
        } else if ("Interstitial".equals(preloadInfo.preloadMediaType)) {
            preloadInterstitial(preloadInfo);
        }
    }

    /**
     * Works the same way as loadInterstitial, using the reward counters and rewardCache.
     */
    private void loadRewardVideo(PreloadInfo preloadInfo) {
        Activity activity = currentActivity;
        if (activity != null && !activity.isFinishing()) {
            boolean acquired = false;
            try {
                loadPermits.acquire();
                acquired = true;
                synchronized (this) {
                    rewardLoadingCount++;
                }
                ATRewardVideoAd rewardVideo = new ATRewardVideoAd(currentActivity, preloadInfo.preloadPositionId);
                rewardVideo.setAdListener(new RewardVideoLoadListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        ATRewardVideoAd.entryAdScenario(preloadInfo.preloadPositionId, preloadInfo.preloadScenarioId);
                        RewardedVideoHolder rewardedVideoHolder = new RewardedVideoHolder();
                        rewardedVideoHolder.bindRewardVideoAd(rewardVideo);
                        rewardCache.offer(rewardedVideoHolder);
                        synchronized (AdPreloadManager.this) {
                            rewardFailCount = 0;
                            rewardLoadingCount--;
                        }
                        loadPermits.release();
                        enqueuePreload(preloadInfo);
                    }

                    @Override
                    public void onRewardedVideoAdFailed(AdError adError) {
                        synchronized (AdPreloadManager.this) {
                            rewardLoadingCount--;
                        }
                        loadPermits.release();
                        // 失败就重试
                        synchronized (AdPreloadManager.this) {
                            rewardFailCount++;
                        }
                        if (rewardFailCount < 2) {
                            enqueuePreload(preloadInfo);
                        }
                    }
                });
                // Attached before load() so it goes out with the request: the reward is credited
                // to the stored user.
                Map<String, Object> localExtra = new HashMap<>();
                localExtra.put("user_id", AppUtils.getUserId());
                rewardVideo.setLocalExtra(localExtra);
                rewardVideo.load();
            } catch (Exception e) {
                e.printStackTrace();
                if (acquired) {
                    synchronized (this) {
                        rewardLoadingCount--;
                    }
                    loadPermits.release();
                }
                synchronized (this) {
                    rewardFailCount++;
                }
                if (rewardFailCount < 2) {
                    enqueuePreload(preloadInfo);
                }
            }
        }
    }

    public static void init() {
        instance = new AdPreloadManager();
    }

    /**
     * Returns null until init has run.
     */
    public static synchronized AdPreloadManager getInstance() {
        return instance;
    }

    /**
     * Removes and returns the highest-ecpm reward holder, or null when the cache is empty. It does
     * not queue a refill.
     */
    public RewardedVideoHolder pollRewardItem() {
        if (rewardCache.size() > 0) {
            RewardedVideoHolder holder = (RewardedVideoHolder) rewardCache.poll();
            return holder;
        }
        return null;
    }

    /**
     * Must run before enqueuePreload or setActivity; until then worker is null.
     */
    public void start2() {
        worker = new PreloadThread();
        worker.start();
    }

    class PreloadThread extends Thread {
        private final Object lock = new Object();  // 线程锁对象
        /**
         * Records a wake-up that arrives while the worker is still checking conditions, so that
         * notify is not lost before wait is reached.
         */
        private boolean woken = false;

        @Override
        public void run() {
            super.run();

            while (true) {
                // Sleeps if preloading is blocked, there is no queued request, or no permit is
                // free. It only wakes on wakeUp, which enqueuePreload and setActivity call; a
                // network change alone does not wake it.
                if (isPreloadAllowed() ||
                        pendingQueue.isEmpty() ||
                        loadPermits.availablePermits() <= 0) {

                    String message;
                    if (pendingQueue.isEmpty()) {
                        message = "广告缓存等待队列为空";
                    } else if (loadPermits.availablePermits() <= 0) {
                        message = "广告缓存共享信号量不足";
                    } else {
                        message = "监测线程公共状态异常";
                    }

                    new StringBuilder().append("广告缓存监测线程进入等待状态: Message=").append(message);
                    try {
                        synchronized (lock) {
                            // Skips waiting when a wake-up is already recorded, then clears the
                            // flag and loops back to recheck every condition.
                            if (!woken) {
                                lock.wait();  // 使用lock对象作为等待锁
                            }
                            woken = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    PreloadInfo preloadInfo = (PreloadInfo) pendingQueue.pollFirst();
                    // An invalid request is dropped, not re-queued.
                    if (preloadInfo != null && preloadInfo.isValid()) {
                        dispatchPreload(preloadInfo);
                    }
                }
            }

        }

        public void wakeUp() {
            try {
                // Records the wake-up under the lock, so a worker that has not yet reached wait
                // skips it and rechecks the conditions.
                synchronized (lock) {  // 使用同一个lock对象进行通知
                    woken = true;
                    lock.notify();     // 唤醒正在等待的线程
                }
            } catch (Exception e) {
            }
        }
    }

    public void preloadInterstitial(PreloadInfo preloadInfo) {
        int cacheNum = interstitialCache.size();
        // Example: preloadCount 2, one cached and one loading gives 2, which is not below 2, so
        // nothing loads.
        if (cacheNum + interstitialLoadingCount < preloadInfo.preloadCount) {
            loadInterstitial(preloadInfo);
        }
    }

    public void preloadRewardVideo(PreloadInfo preloadInfo) {
        int cacheNum = rewardCache.size();
        if (cacheNum + rewardLoadingCount < preloadInfo.preloadCount) {
            loadRewardVideo(preloadInfo);
        }
    }

    // 添加场景到待处理队列
    public void enqueuePreload(PreloadInfo preloadInfo) {
        // Duplicate requests are allowed; the count check in preloadInterstitial and
        // preloadRewardVideo stops them from overfilling the cache.
        pendingQueue.add(preloadInfo);
        worker.wakeUp();
    }

    public void setActivity(Activity a) {
        // Wakes the worker because the activity is part of the isPreloadAllowed check; passing
        // null stops new loads.
        currentActivity = a;
        worker.wakeUp();
    }
}
