package alranor

import com.dallafen.novelmatthew.utils.AppUtils

/**
 * Media addresses of self-rendered ads: a full http(s) address is kept, a path is put under the image host.
 */
object UrlHelper {

    fun resolve(url: String?): String {
        if (url.isNullOrBlank()) return ""
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        return AppUtils.getImageBaseUrl().trimEnd('/') + "/" + url.trimStart('/')
    }
}
