// Stand-in for the Haorui/Meishu ad SDK (cn.haorui.sdk.core): a loaded splash ad.
package cn.haorui.sdk.core.ad.splash;

import android.view.ViewGroup;

import cn.haorui.sdk.core.loader.AdData;
import cn.haorui.sdk.core.loader.InteractionListener;

public interface ISplashAd {
    AdData getData();

    void showAd(ViewGroup container);

    void setInteractionListener(InteractionListener listener);
}
