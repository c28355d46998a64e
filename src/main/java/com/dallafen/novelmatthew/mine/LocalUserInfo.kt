package com.dallafen.novelmatthew.mine

/**
 * 我的页头部显示的本地用户信息
 */
data class LocalUserInfo(
    val cover: String?,
    val nickname: String?,
    val username: String?
)
