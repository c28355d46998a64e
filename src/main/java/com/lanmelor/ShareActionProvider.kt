/*
 * Shares text from a web page. shareText sends the clipboard's first item to one app and falls
 * back to the invitation text. shareInvitation copies the invitation text, then opens the system
 * chooser. Both build a plain-text ACTION_SEND intent.
 */
package com.lanmelor

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.dialog.ResourceUtils
import com.dallafen.novelmatthew.R
import com.dallafen.novelmatthew.utils.AppUtils
import com.dallafen.novelmatthew.utils.ConfigUtils2

/**
 * 网页里的分享：把文字发给指定应用，或复制邀请文案后分享
 */
object ShareActionProvider {

    /**
     * 把剪贴板里的文字（网页先复制好）发给包名为 appPackage 的应用
     */
    fun shareText(activity: Activity, appPackage: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val text = clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(activity)?.toString()
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // No clipboard service, no clip, or an empty first item all arrive here as null or
            // empty and fall back to the invitation text.
            putExtra(Intent.EXTRA_TEXT, if (text.isNullOrEmpty()) invitationText() else text)
            setPackage(appPackage)
        }
        // setPackage limits the intent to that one app. If the app is not installed, startActivity
        // throws ActivityNotFoundException, and the user sees a toast instead.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ResourceUtils.showToast("未安装该应用")
        }
    }

    /**
     * 复制邀请文案（带邀请码）并打开系统分享
     */
    fun shareInvitation(activity: Activity) {
        val text = invitationText()
        ResourceUtils.copyText(activity, text, "已复制到剪贴板")
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        activity.startActivity(Intent.createChooser(intent, "分享到"))
    }

    private fun invitationText(): String {
        val user = AppUtils.getUser()
        // With no user, or a code of 0 or less, nothing is appended; code 1234 gives "<app name>
        // <site url> 邀请码：1234".
        val code = if (user != null && user.invitation_code > 0) " 邀请码：${user.invitation_code}" else ""
        return ResourceUtils.getString(R.string.app_name) + " " + ConfigUtils2.getOfficialSiteUrl() + code
    }
}
