// Stand-in for the Haorui/Meishu ad SDK (cn.haorui.sdk.core): a loaded rewarded video ad.
package cn.haorui.sdk.core.ad.reward;

import android.app.Activity;

import cn.haorui.sdk.core.loader.AdData;
import cn.haorui.sdk.core.loader.InteractionListener;

public interface RewardVideoAd {
    AdData getData();

    void showAd(Activity activity);

    void setInteractionListener(InteractionListener listener);
}
