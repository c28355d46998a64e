/*
 * Builds a fallback ShareInfo: the title is the app name, the description is "name site", and both
 * links are the site URL; a null site becomes an empty string.
 */
package com.lanmelor

import app.dialog.ResourceUtils
import com.dallafen.novelmatthew.R
import com.dallafen.novelmatthew.utils.ConfigUtils2

/**
 * 没有书籍分享信息时分享应用：应用名和官网地址
 */
object ShareDefaults {
    fun defaultInfo(): ShareInfo {
        val site = ConfigUtils2.getOfficialSiteUrl().orEmpty()
        val name = ResourceUtils.getString(R.string.app_name)
        return ShareInfo("", name, "", "$name $site", site, site)
    }
}
