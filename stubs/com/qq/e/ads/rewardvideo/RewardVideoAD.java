// Stand-in for the GDT/YLH ad SDK (com.qq.e): a rewarded video ad whose load always answers "no ad".
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(-1, "no ad for " + posId)));
    }

    public boolean isValid() {
        return false;
    }

    public void showAD() {
    }
}
