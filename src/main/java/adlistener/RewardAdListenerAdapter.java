package adlistener;

import com.anythink.core.api.ATAdInfo;

/**
 * Events of a shown TopOn ad (ads2 holders); every callback does nothing, a listener overrides the ones it
 * needs.
 */
public class RewardAdListenerAdapter {

    public void onAdShow(ATAdInfo atAdInfo) {
    }

    public void onAdClick(ATAdInfo atAdInfo) {
    }

    public void onAdClose(ATAdInfo atAdInfo) {
    }

    public void onAdVideoEnd(ATAdInfo atAdInfo) {
    }

    public void onReward(ATAdInfo atAdInfo) {
    }
}
