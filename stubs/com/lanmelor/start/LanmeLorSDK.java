// Stand-in for the LanmeLor ad SDK (com.lanmelor.start): the SDK set up by LanmeLorInit; it holds no ad network, so it
// starts nothing.
package com.lanmelor.start;

import android.content.Context;

import com.lanmelor.main.LanmeLorNative;

public class LanmeLorSDK {

    public LanmeLorSDK(Context context, String appId, String appSecret, boolean isOnLine, boolean enableLogcat,
                       LanmeLorNative.LanmeLorInitCallBack callBack) {
        LanmeLorLogUtil.setENABLE_LOGCAT(enableLogcat);
    }

    public LanmeLorSDK(Context context, String jfqCategory) {
    }
}
