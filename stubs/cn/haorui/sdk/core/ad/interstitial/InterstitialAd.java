// Stand-in for the Haorui/Meishu ad SDK (cn.haorui.sdk.core): a loaded interstitial ad.
package cn.haorui.sdk.core.ad.interstitial;

import android.app.Activity;

import cn.haorui.sdk.core.loader.AdData;
import cn.haorui.sdk.core.loader.InteractionListener;

public interface InterstitialAd {
    AdData getData();

    void showAd(Activity activity);

    void setInteractionListener(InteractionListener listener);
}
