/*
 * Handles the result of a request to turn push off. Only success writes false to "swtich_jpush";
 * both outcomes show the activity's success message through notifySettingSaved.
 */
package com.dallafen.novelmatthew.mvp.ui.activity;

import com.dallafen.novelmatthew.utils.SpHelper;
import com.umeng.message.api.UPushSettingCallback;

final class DisablePushCallback implements UPushSettingCallback {
    final ArtSettingActivity settingActivity;

    DisablePushCallback(ArtSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onSuccess() {
        SpHelper.getInstance().putBoolean("swtich_jpush", false);
        ArtSettingActivity.notifySettingSaved(settingActivity);
    }

    @Override
    public void onFailure(String s, String s2) {
        ArtSettingActivity.notifySettingSaved(settingActivity);
    }
}
