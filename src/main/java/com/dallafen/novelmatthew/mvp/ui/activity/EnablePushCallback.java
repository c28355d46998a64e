/*
 * Handles the result of a request to turn push on. Only success writes true to "swtich_jpush";
 * both outcomes show the activity's success message through notifySettingSaved.
 */
package com.dallafen.novelmatthew.mvp.ui.activity;

import com.dallafen.novelmatthew.utils.SpHelper;
import com.umeng.message.api.UPushSettingCallback;

final class EnablePushCallback implements UPushSettingCallback {
    final ArtSettingActivity settingActivity;

    EnablePushCallback(ArtSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onSuccess() {
        SpHelper.getInstance().putBoolean("swtich_jpush", true);
        ArtSettingActivity.notifySettingSaved(settingActivity);
    }

    @Override
    public void onFailure(String s, String s2) {
        ArtSettingActivity.notifySettingSaved(settingActivity);
    }
}
