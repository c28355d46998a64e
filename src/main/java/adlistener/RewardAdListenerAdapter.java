package adlistener;

import com.anythink.core.api.ATAdInfo;

/**
 * 激励视频、信息流广告的回调，按需覆写
 */
public class RewardAdListenerAdapter {

    public void onAdShow(ATAdInfo atAdInfo) {
    }

    public void onAdClick(ATAdInfo atAdInfo) {
    }

    public void onAdClose(ATAdInfo atAdInfo) {
    }

    public void onAdReward(ATAdInfo atAdInfo) {
    }
}
