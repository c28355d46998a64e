/*
 * Holds an interstitial ad and its top ad's eCPM; bindInterstitial ignores ads without top ad info
 * and keeps the earlier values.
 */
package ads2;

import com.anythink.interstitial.api.ATInterstitial;

public class InterstitialAdHolder {
    public ATInterstitial interstitial;
    public double ecpm = 0;


    public void bindInterstitial(ATInterstitial interstitial){
        if (interstitial.checkAdStatus().getATTopAdInfo() != null) {
            this.ecpm = interstitial.checkAdStatus().getATTopAdInfo().getEcpm();
            this.interstitial = interstitial;
        }
    }
}
