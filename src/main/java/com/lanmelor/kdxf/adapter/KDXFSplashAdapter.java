/*
 * Loads a splash ad through KdxfSdkManager and KdxfSplashAd, and passes its events to the
 * listeners inherited from CustomSpreadAdapter. loadCustomNetworkAd initializes and starts the
 * SDK. On a successful start it posts the activity and codeId to a main-looper Handler, which
 * calls loadKDXFSplash to build and load the ad. Load results go to mLoadListener and display
 * events go to mImpressionListener, while show attaches the stored mSplashAd to a parent view.
 */
package com.lanmelor.kdxf.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanmelor.AdEcpmData;
import com.lanmelor.AppInfo;
import com.lanmelor.DownloadConfirmInfo;
import com.lanmelor.KdxfSdkManager;
import com.lanmelor.KdxfSplashAd;
import com.lanmelor.KdxfSplashAdListener;
import com.shu.priory.config.AdError;
import com.yd.saas.base.custom.spread.CustomSpreadAdapter;

import java.util.Map;

public class KDXFSplashAdapter extends CustomSpreadAdapter {
    private static final String TAG = "KDXFSplashAdapter";
    /**
     * Set by loadKDXFSplash and read by show; it stays null until a load has begun, which is why
     * show checks it.
     */
    KdxfSplashAd mSplashAd;

    @Override
    public void loadCustomNetworkAd(final Activity activity, Map<String, Object> map, Map<String, Object> map1 ) {

        String appId = (String) map.get("appId");

        final String codeId = (String) map.get("codeId");
        KdxfSdkManager.setProperty("main_process_name", "xxx");
        KdxfSdkManager.init(activity.getApplicationContext());
        // When start fails, the failure is reported to mLoadListener.
        KdxfSdkManager.start(new KdxfSdkManager.KdxfSdkStartCallback() {
            @Override
            public void onStartFailed(int code, String msg) {
                mLoadListener.onAdLoadError(String.valueOf(code), msg);
            }
            @Override
            public void onStartSuccess() {
                // 切换到主线程加载广告
                Object[] oarray = {activity,codeId };
                // Packing activity and codeId into msg.obj with code 1001 lets handleMessage route
                // to loadKDXFSplash on the main looper, whatever thread this callback runs on.
                Message msg = new Message();
                msg.obj = oarray;
                msg.what = 1001;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * This is an instance field, so it exists before any start callback can use it; binding it to
     * the main looper makes ad creation and loading run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what ==1001) {

                Object[] object = (Object[]) msg.obj;
                Context context = (Context) object[0];
                String codeId = (String) object[1];
                loadKDXFSplash( context,codeId);
            }
        }
    };


    public void loadKDXFSplash(Context context, String codeId) {

        mSplashAd = new KdxfSplashAd(context,  codeId, new KdxfSplashAdListener() {
            @Override
            public void onAdLoaded(AdEcpmData adEcpmData) {
                // The cast binds before the multiplication, so any fraction is dropped first: an
                // eCPM of 3.7 becomes 3, then 300.
                int ecpm = (int) adEcpmData.getEcpm() * 100;
                setECPM(ecpm);
                mLoadListener.onAdDataLoaded();
            }

            @Override
            public void onAdFailed(AdError adError) {
                // The error description fills both the code and the message arguments.
                mLoadListener.onAdLoadError(adError.getErrorDescription(),adError.getErrorDescription());
            }

            @Override
            public void onAdExposure() {
                mImpressionListener.onSplashAdShow();
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdTimeOver() {
                // Reaching the end of the countdown is reported as a dismissal, while onAdSkip
                // reports nothing.
                mImpressionListener.onSplashAdDismiss();
            }

            @Override
            public void onAdClick(boolean b) {
                mImpressionListener.onSplashAdClicked();
            }
            @Override
            public void onConfirm() {
            }

            public void onCancel() {
            }

            @Override
            public void onDownloading() {
            }

            @Override
            public boolean onShowDownloadDialog(AppInfo appInfo, DownloadConfirmInfo downloadInfo) {
                return false;
            }

        });
        mSplashAd.setOption("debug_mode",true);
        mSplashAd.load();
    }

    @Override
    public void show(ViewGroup parent) {
        // 将广告视图添加到正确的位置
        if(mSplashAd!=null){
            mSplashAd.showAd(parent);
        }
    }

}
