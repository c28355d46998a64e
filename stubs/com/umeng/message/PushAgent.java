// Stand-in for the Umeng push SDK (com.umeng.message): no push channel; enabling and disabling only answer success.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushSettingCallback;

public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void enable(UPushSettingCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public void disable(UPushSettingCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}
