/*
 * Starts KdxfSdkManager the same way as the splash adapter. Once start succeeds, it posts the
 * context and codeId to a main-looper Handler that calls loadKDXFTemplate. A failed start is
 * reported to mLoadListener with the numeric code turned into a string.
 */
package com.lanmelor.kdxf.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanmelor.KdxfSdkManager;
import com.yd.saas.base.custom.template.CustomTemplateAdapter;

import java.util.List;
import java.util.Map;

public class KDXFTemplateAdapter extends CustomTemplateAdapter {
    private static final String TAG = "KDXFTemplateAdapter";

    @Override
    public void loadCustomNetworkAd(final Context activity, Map<String, Object> map, Map<String, Object> map1 ) {

        String appId = (String) map.get("appId");

        final String codeId = (String) map.get("codeId");
        KdxfSdkManager.setProperty("main_process_name", "xxx");
        KdxfSdkManager.init(activity.getApplicationContext());
        KdxfSdkManager.start(new KdxfSdkManager.KdxfSdkStartCallback() {
            @Override
            public void onStartFailed(int code, String msg) {
                mLoadListener.onAdLoadError(String.valueOf(code), msg);
            }
            @Override
            public void onStartSuccess() {
                // 切换到主线程加载广告
                Object[] oarray = {activity,codeId };
                // The message carries the context at index 0 and codeId at index 1, the layout
                // that handleMessage unpacks.
                Message msg = new Message();
                msg.obj = oarray;
                msg.what = 1001;
                handler.sendMessage(msg);
            }
        });
    }

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Every message is treated as a load request without checking what, so anything else
            // sent to this handler must carry the same two-element array.
            Object[] object = (Object[]) msg.obj;
            Context context = (Context) object[0];
            String codeId = (String) object[1];
            loadKDXFTemplate( context,codeId);

        }
    };


    public void loadKDXFTemplate(Context context, String codeId) {
    }

    @Override
    public List<View> getTemplateView() {
        return null;
    }

}
