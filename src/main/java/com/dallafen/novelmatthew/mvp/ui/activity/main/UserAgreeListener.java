/*
 * Handles the two answers of the privacy dialog shown by ArtRouteActivity. On agreement it stores
 * true under the given key and "most_login", calls the application's initSpAes256Util and
 * initDeviceIdentifier, starts push and AgreementHelper, then resumes the launch through
 * showSplashOrLaunch. On cancel it stores false and closes the route activity.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.main;

import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.umeng.message.PushAgent;

import dialogs.DialogCallback;

import agreement.AgreementHelper;

class UserAgreeListener implements DialogCallback {

    final SpHelper sp;
    final String key;
    final ArtRouteActivity artRouteActivity;

    UserAgreeListener(ArtRouteActivity artRouteActivity, SpHelper sp, String key) {
        this.sp = sp;
        this.key = key;
        this.artRouteActivity = artRouteActivity;
    }

    @Override
    public void onAgree() {
        sp.putBoolean(key, true);
        SpHelper.getInstance().putBoolean("most_login", true);
        ArtApplication.getAppContext().initSpAes256Util();
        ArtApplication.getAppContext().initDeviceIdentifier();
        /**
         * 首次同意隐私政策直接初始化推送
         */
        PushAgent.getInstance(artRouteActivity).onAppStart();
        AgreementHelper.onAgreed(artRouteActivity);
        /**
         * 显示splash或者主界面
         */
        artRouteActivity.showSplashOrLaunch();
    }

    @Override
    public void cancel() {
        sp.putBoolean(key, false);
        artRouteActivity.finish();
    }
}
