/*
 * Plays one rewarded video. show picks the placement from the ad list and gets a holder from
 * loadRewardAd. It then hooks the holder's reward and close events to the caller's Runnable and
 * Consumer before showing. loadRewardAd first takes a holder preloaded by AdPreloadManager;
 * otherwise it loads a new ATRewardVideoAd and wraps it once loaded.
 */
package adloader;

import android.app.Activity;
import android.content.Context;

import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;

import com.anythink.core.api.ATAdInfo;
import com.ad.entry.NetworkAdInfo;

import java.util.List;

import adevent.RewardVideoLoadListener;
import adlistener.LoadAdCallback;
import adlistener.RewardAdListenerAdapter;
import ads2.RewardedVideoHolder;
import app.ad.preload.AdPreloadManager;

/**
 * Loads one TopOn rewarded video for a placement and hands it over in a RewardedVideoHolder. As a builder
 * it loads and shows the video of the first ad source with an id; onClosed gets true when no ad could be
 * shown, false when the shown ad was closed. A video that AdPreloadManager preloaded is used first.
 */
public final class RewardAdLoader {

    private Context context;
    private Activity activity;
    private List<NetworkAdInfo> ads;
    private String position;
    /**
     * Both callbacks default to no-ops, so show can run without either setter.
     */
    private Runnable onReward = () -> { };
    private Consumer<Boolean> onClosed = failed -> { };

    public RewardAdLoader context(Context context) {
        this.context = context;
        return this;
    }

    public RewardAdLoader activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public RewardAdLoader ads(List<NetworkAdInfo> ads) {
        this.ads = ads;
        return this;
    }

    public RewardAdLoader position(String position) {
        this.position = position;
        return this;
    }

    public RewardAdLoader onReward(Runnable onReward) {
        this.onReward = onReward;
        return this;
    }

    public RewardAdLoader onClosed(Consumer<Boolean> onClosed) {
        this.onClosed = onClosed;
        return this;
    }

    /**
     * Nothing is shown once the lifecycle is destroyed.
     */
    public void show(Lifecycle lifecycle) {
        String placementId = null;
        if (ads != null) {
            for (NetworkAdInfo info : ads) {
                if (info.getId() != null && !info.getId().isEmpty()) {
                    placementId = info.getId();
                    break;
                }
            }
        }
        // No usable id or no activity ends the call at once with true, the same signal as a failed
        // load.
        if (placementId == null || activity == null) {
            onClosed.accept(true);
            return;
        }
        // The id is copied into a final local so the anonymous callbacks below can capture it.
        final String id = placementId;
        loadRewardAd(activity, id, null, new LoadAdCallback() {
            @Override
            public void onAdLoadError(AdError adError) {
                onClosed.accept(true);
            }

            @Override
            public void onAdLoaded(RewardedVideoHolder holder) {
                // Below CREATED, as after destruction, the holder is dropped without show and
                // without onClosed, so the caller hears nothing.
                if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    return;
                }
                // The listener is set before show so this play's reward and close reach the
                // caller; a close reports false.
                holder.setAdListener(activity, id, position, new RewardAdListenerAdapter() {
                    @Override
                    public void onReward(ATAdInfo atAdInfo) {
                        onReward.run();
                    }

                    @Override
                    public void onAdClose(ATAdInfo atAdInfo) {
                        onClosed.accept(false);
                    }
                });
                holder.show(activity, null);
            }
        });
    }

    /**
     * scenarioId may be null. The callback runs on the thread the SDK reports on.
     */
    public static void loadRewardAd(Activity activity, String placementId, String scenarioId, LoadAdCallback callback) {
        // The manager may be absent. A preloaded video is handed over at once, with no load and no
        // scenario entry.
        RewardedVideoHolder preloaded = AdPreloadManager.getInstance() == null ? null : AdPreloadManager.getInstance().pollRewardItem();
        if (preloaded != null) {
            callback.onAdLoaded(preloaded);
            return;
        }
        ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(activity, placementId);
        rewardVideoAd.setAdListener(new RewardVideoLoadListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // The scenario is entered only after a successful load; a null scenarioId is
                // passed through as is.
                ATRewardVideoAd.entryAdScenario(placementId, scenarioId);
                RewardedVideoHolder holder = new RewardedVideoHolder();
                holder.bindRewardVideoAd(rewardVideoAd);
                callback.onAdLoaded(holder);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                callback.onAdLoadError(adError);
            }
        });
        // The listener is attached first, so it is in place when load reports.
        rewardVideoAd.load();
    }
}
