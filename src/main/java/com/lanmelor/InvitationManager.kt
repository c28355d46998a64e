/*
 * Posts a LogoutEvent tagged refreshLoginStatus on the app event bus, always from the main looper,
 * whichever thread calls reward.
 */
package com.lanmelor

import android.os.Handler
import android.os.Looper
import event.LogoutEvent
import eventbus.AppEventBus

object InvitationManager {

    /**
     * 邀请码绑定成功有奖励，通知各页面刷新用户数据；绑定的回答在子线程，通知放到主线程发出
     */
    @JvmStatic
    fun reward() {
        Handler(Looper.getMainLooper()).post { AppEventBus.getDefault().post(LogoutEvent(), "refreshLoginStatus") }
    }
}
