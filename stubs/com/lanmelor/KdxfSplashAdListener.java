// Stand-in for the iFlytek ad SDK (com.shu.priory) under the name its splash adapter imports: the splash ad's events.
package com.lanmelor;

import com.shu.priory.config.AdError;

public interface KdxfSplashAdListener {
    void onAdLoaded(AdEcpmData adEcpmData);

    void onAdFailed(AdError adError);

    void onAdExposure();

    void onAdSkip();

    void onAdTimeOver();

    void onAdClick(boolean b);

    void onConfirm();

    void onDownloading();

    boolean onShowDownloadDialog(AppInfo appInfo, DownloadConfirmInfo downloadInfo);
}
