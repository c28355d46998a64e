/*
 * Lists apps that accept shared text, sends a title and link to one of them, and writes a share
 * poster to a PNG file. Every intent here is the plain-text ACTION_SEND from textIntent.
 */
package com.lanmelor

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import app.dialog.ResourceUtils
import com.dallafen.novelmatthew.share.ShareActionType
import java.io.File
import java.io.FileOutputStream

/**
 * 系统分享：能接收文字的应用，分享到指定应用，保存海报
 */
object ShareHelper {

    fun getPlatformActions(context: Context): List<ShareAction> {
        val pm = context.packageManager
        // Matching uses only the intent's action and type, so empty text is enough. distinctBy
        // keeps the first activity per package, so an app with two share targets is listed once.
        return pm.queryIntentActivities(textIntent(""), 0)
            .distinctBy { it.activityInfo.packageName }
            .map {
                ShareAction(
                    actionType = ShareActionType.Platform,
                    label = it.loadLabel(pm).toString(),
                    drawable = it.loadIcon(pm),
                    packageName = it.activityInfo.packageName
                )
            }
    }

    fun shareTo(activity: Activity, packageName: String?, info: ShareInfo) {
        // A null packageName clears the package limit, so any app that handles plain text may take
        // the intent.
        val intent = textIntent("${info.title} ${info.shareLink}").setPackage(packageName)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ResourceUtils.showToast("未安装该应用")
        }
    }

    /**
     * 海报存到应用的图片目录
     */
    fun savePoster(context: Context, bitmap: Bitmap): File {
        // getExternalFilesDir gives null when shared storage is unavailable, and then the poster
        // goes to internal storage. PNG is lossless, so the quality of 100 has no effect. use
        // closes the stream even if compress throws.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val file = File(dir, "share_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun textIntent(text: String) = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
}
