/*
 * Provides a lazily created shared LanmeLorInit whose methods hand SDK setup to LanmeLorSDK and
 * logging control to LanmeLorLogUtil.
 */
package com.lanmelor.main;

import android.content.Context;

import ad.protect.AppContextHolder;
import com.lanmelor.start.LanmeLorLogUtil;
import com.lanmelor.start.LanmeLorSDK;

/**
 * 提供SDK的初始化
 * 
 *
 */
public class LanmeLorInit {
	private static final String TAG = "LanmeLorInit";
	public static LanmeLorInit mcInit;

	public LanmeLorInit() {
	}

	/**
	 * 配置初始化信息
	 */
	public void initSDK(Context context, String appId,
			LanmeLorNative.LanmeLorInitCallBack lanmelorInitCallBack) {
	}

	/**
	 * 配置初始化信息
	 */
	public void initSDK(Context context, String appId, String appSecret,
			boolean isOnLine,boolean ENABLE_LOGCAT,
			LanmeLorNative.LanmeLorInitCallBack lanmelorInitCallBack) {
		//获取全局cotext
		AppContextHolder.getInstance().init(context.getApplicationContext());
		// The application context is registered with AppContextHolder before LanmeLorSDK is
		// constructed with the same arguments and callback.
		LanmeLorSDK lanmeLorSDK = new LanmeLorSDK(context, appId, appSecret, isOnLine,ENABLE_LOGCAT, lanmelorInitCallBack);
	}

	/**
	 * 返回 LanmeLorInit对象
	 */
	public static LanmeLorInit getInstance() {
		// Created on the first call and reused afterwards; the public constructor still allows
		// separate instances.
		if (mcInit == null)
			mcInit = new LanmeLorInit();
		return mcInit;
	}

	public String getSDKVersion() {
		return "2.4.20.34";
	}

	/**
	 * 配置初始化信息
	 */
	public void initJFQInitSDK(Context context, String jfqCategory) {
		// Uses the LanmeLorSDK constructor that takes only a context and the jfqCategory string.
		new LanmeLorSDK(context, jfqCategory);
	}

	/**
	 * 设置是否输出日志
	 */
	public void setENABLE_LOGCAT(boolean ENABLE_LOGCAT) {
		LanmeLorLogUtil.setENABLE_LOGCAT(ENABLE_LOGCAT);
	}
}
