/*
 * Holds the application context that init stores. getContext falls back to the application's own
 * context when init has not run. The class also builds the request sign.
 */
package ad.protect

import android.content.Context
import com.dallafen.novelmatthew.app.ArtApplication
import crypto.HashUtils

/**
 * 全局 Context 及请求签名。
 */
object AppContextHolder {

    private var context: Context? = null

    @JvmStatic
    fun getInstance(): AppContextHolder = this

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getContext(): Context = context ?: ArtApplication.getAppContext()

    /**
     * 请求头 sign：时间与 token 的 MD5
     */
    @JvmStatic
    fun generateSign(time: Long, token: String?): String = HashUtils.md5("$time${token.orEmpty()}")
}
