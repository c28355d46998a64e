package com.lanmelor

import event.LogoutEvent
import eventbus.AppEventBus

object InvitationManager {

    /**
     * 邀请码绑定成功有奖励，通知各页面刷新用户数据
     */
    @JvmStatic
    fun reward() {
        AppEventBus.getDefault().post(LogoutEvent(), "refreshLoginStatus")
    }
}
