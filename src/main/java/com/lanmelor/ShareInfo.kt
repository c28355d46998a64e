package com.lanmelor

import app.dialog.ResourceUtils
import com.dallafen.novelmatthew.R
import java.io.Serializable

/**
 * 分享海报的内容：海报图、标题、副标题、简介，二维码地址和复制的链接，底部的应用名与简介
 */
data class ShareInfo(
    val posterUrl: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val shareUrl: String,
    val shareLink: String,
    val appName: String = ResourceUtils.getString(R.string.app_name),
    val appIntro: String = shareLink
) : Serializable
