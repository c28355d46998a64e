/*
 * Holds one rewarded video ad with its eCPM and a reward-once flag. bindRewardVideoAd stores the
 * ad and resets the flag. setAdListener, through loadAd, attaches SDK callbacks that report show
 * and click events and pass them on to the listener. show plays the ad for a scenario. Binding
 * must come before loadAd or show, because both dereference rewardVideoAd.
 */
package ads2;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;

import adevent.RewardVideoLoadListener;

import adlistener.RewardAdListenerAdapter;

import report.AdReporter;

public class RewardedVideoHolder{
    public boolean rewarded = false;
    public ATRewardVideoAd rewardVideoAd;
    public RewardAdListenerAdapter listener;
    public double ecpm = 0;

    public boolean isReady() {
        return this.rewardVideoAd != null && this.rewardVideoAd.isAdReady();
    }


    public void loadAd(final Activity activity, final String source, final String placementId, final RewardAdListenerAdapter listener) {
        this.listener = listener;
         // The listener is called without null checks, so it must be non-null.
         rewardVideoAd.setAdListener(new RewardVideoLoadListener() {
             @Override
             public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                 // Play end and onReward share the flag; for example, onReward(null) forwards but
                 // leaves it false, so a later play end with ad info forwards again and then sets
                 // it.
                 if(rewarded == false){
                     rewarded=true;
                     listener.onReward(atAdInfo);
                 }
             }

             @Override
             public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
             }

             @Override
             public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                 listener.onAdClose(atAdInfo);

             }

             @Override
             public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                 AdReporter.report(activity, atAdInfo, "RewardedVideo", source, placementId);
                 listener.onAdShow(atAdInfo);

             }

             @Override
             public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                 AdReporter.reportClick(activity, atAdInfo, "RewardedVideo", source, placementId);
                 listener.onAdClick(atAdInfo);


             }

             @Override
             public void onReward(ATAdInfo atAdInfo) {
                 // onReward forwards to the listener only while the flag is false. It sets the flag
                 // only when ad info is present.
                 if(rewarded == false){
                     if(atAdInfo != null){
                         rewarded = true;
                     }
                     listener.onReward(atAdInfo);
                 }

             }
         });

    }

    public void bindRewardVideoAd(ATRewardVideoAd rewardVideoAd){
        // Top ad info must be present, since it is dereferenced without a check.
        this.ecpm = rewardVideoAd.checkAdStatus().getATTopAdInfo().getEcpm();
        this.rewarded = false;
        this.rewardVideoAd = rewardVideoAd;
    }

    /**
     * Binds listener to this holder's ad; placementId and scenarioId go into the show and click reports.
     */
    public void setAdListener(Activity activity, String placementId, String scenarioId, RewardAdListenerAdapter listener) {
        // scenarioId fills loadAd's source parameter, so the reports receive it as the source.
        loadAd(activity, scenarioId, placementId, listener);
    }

    public void showAd(Activity activity, String scenarioId) {
        show(activity, scenarioId);
    }

    public void show(Activity activity, String scenario) {
        this.rewardVideoAd.show(activity,scenario);
    }

}
