package listener;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;

/**
 * ATInterstitialListener whose callbacks do nothing; a listener overrides the ones it needs.
 */
public abstract class InterstitialLoadListener implements ATInterstitialListener {

    @Override
    public void onInterstitialAdLoaded() {
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
    }
}
