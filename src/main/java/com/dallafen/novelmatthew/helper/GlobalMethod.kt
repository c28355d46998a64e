/*
 * Builds network base URLs and turns request failures into user-facing messages. initDomains adds
 * a subdomain prefix to one root domain for each named key and registers the result with the
 * shared DomainManager, then chooses the "ad_track" base through setAdTrackUrl. handlerThrowable
 * sorts a throwable by type into a message to show and a log string. It then posts the message to
 * the main thread through MessageHelper. The log string, prefixed with the tag, only decides
 * whether a debug line is written when it is empty or the device is offline.
 */
package com.dallafen.novelmatthew.helper

import com.google.gson.JsonParseException
import com.dallafen.novelmatthew.utils.ChapterException
import com.lanmelor.AdConfigManager
import net.DomainManager
import com.lanmelor.HostErrorHandler
import com.lanmelor.HttpErrorHelper
import com.lanmelor.LogWriter
import com.lanmelor.MessageHelper
import app.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.jessyan.art.base.convert.ApiException
import okhttp3.HttpUrl
import okhttp3.Request
import org.json.JSONException
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.adapter.rxjava2.MySocketTimeoutExceptionThrowable
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.text.ParseException
import java.util.Locale

object GlobalMethod {
    private val TAG = this::class.java.simpleName
    fun initDomains(domainUrl: String?) {
        if (domainUrl.isNullOrEmpty()) {
            LogWriter.e(TAG, "domainUrl is null")
            return
        }

        val dm = DomainManager.getInstance()
        dm.putDomain("my", "https://my." + domainUrl)
        dm.putDomain("you", "https://you." + domainUrl)
        // Keys and subdomain prefixes do not always match: conf uses an163, comic_cover_res uses
        // c-res and test404 uses conf404.
        dm.putDomain("conf", "https://an163." + domainUrl)
        dm.putDomain("book", "https://book." + domainUrl)
        dm.putDomain("catalog", "https://catalog." + domainUrl)
        dm.putDomain("chapter", "https://chapter." + domainUrl)
        dm.putDomain("s", "https://s." + domainUrl)
        dm.putDomain("avatar", "https://avatar." + domainUrl)
        dm.putDomain("res", "https://res." + domainUrl)
        dm.putDomain("comic_cover_res", "https://c-res." + domainUrl)
        dm.putDomain("ads-api", "https://ads-api." + domainUrl)
        dm.putDomain("l", "https://l." + domainUrl)
        dm.putDomain("test404", "https://conf404." + domainUrl)
        // The ad control info's trackDomain wins when present; otherwise ad tracking falls back to
        // the "my." host of this root.
        setAdTrackUrl(AdConfigManager.getAdControlInfo()?.platform?.trackDomain, "my." + domainUrl)
    }

    /**
     * url1 wins when non-empty, then url2; when both are null or empty, any existing "ad_track"
     * entry stays unchanged.
     */
    fun setAdTrackUrl(url1: String?, url2: String? = null) {
        val dm = DomainManager.getInstance()
        if (!url1.isNullOrEmpty()) {
            dm.putDomain("ad_track", "https://" + url1!!)
        } else if (!url2.isNullOrEmpty()) {
            dm.putDomain("ad_track", "https://" + url2!!)
        }
    }

    fun handlerThrowable(e: Throwable, url: String, tag: String) {
        var msg = "未知错误"
        val sw = StringWriter()
        val pw = PrintWriter(sw, true)
        e.printStackTrace(pw)
        // Read once, this decides the unknown-host wording and whether the debug line is written.
        val networkAvailable = NetworkUtils.isNetworkAvailable()
        var logStr = ""
        if (e is UnknownHostException) {
            msg = if (networkAvailable) {
                "未知主机异常，如果持续出现，请重新启动APP!"
            } else {
                "网络不可用,请检查网络设置!"
            }

            // HostErrorHandler is notified on every unknown host, whether or not the network is
            // up.
            HostErrorHandler.onUnknownHost()
            logStr = url + msg
        } else if (e is MySocketTimeoutExceptionThrowable) {
            msg = "请求数据超时\n请检查网络设置!"
            val call = e.call
            if (call != null) {
                val request: Request = call.request()
                val requestUrl: HttpUrl = request.url()
                logStr = if (url!!.isNotEmpty()) {
                    val tempUrl: HttpUrl? =
                        DomainManager.getInstance().fetchDomain(url)
                    if (tempUrl != null) {
                        val tempUrlStr = tempUrl.toString()
                        val requestUrlStr = requestUrl.toString()
                        "超时真实url：" + requestUrlStr.replace(
                            "https://config.placeholder-host.example/",
                            tempUrlStr + "\n" + sw
                        )
                    } else {
                        // When no base is registered for the key, only a newline and the stack
                        // trace replace the prefix.
                        val requestUrlStr = requestUrl.toString()
                        "超时真实url：" + requestUrlStr.replace(
                            "https://config.placeholder-host.example/",
                            "\n$sw"
                        )
                    }
                } else {
                    "超时虚假url：$requestUrl$sw"
                }
            } else {
                // When no call is attached to the timeout, the log holds just the message and the
                // trace.
                logStr = "请求数据超时\n请检查网络设置!$sw"
            }
        } else if (e is HttpException) {
            // HttpErrorHelper supplies the text; the log adds the request URL and status code when
            // a response exists, otherwise just the code.
            msg = HttpErrorHelper.getMessage(e)
            logStr = try {
                val response: Response<*>? = e.response()
                if (response != null) {
                    msg + String.format(
                        Locale.getDefault(),
                        " \n请求url:%s  请求code码：%d",
                        response.raw().request().url(), e.code()
                    )
                } else {
                    msg + "请求code码" + e.code()
                }
            } catch (e1: Exception) {
                // If building these details throws, the log falls back to the message plus the
                // original trace.
                e1.printStackTrace()
                "" + msg + sw
            }
        } else if (e is JsonParseException || e is ParseException || e is JSONException) {
            // All three parse exception types share one message.
            msg = "数据解析错误"
            logStr = msg + sw
        } else if (e is ApiException) {
            // The exception's own message is shown and nothing is logged; a null message leaves
            // msg empty until the localizedMessage fallback below.
            msg = e.message ?: ""
            logStr = ""
        } else if (e is ChapterException) {
            msg = "章节内容请求失败!请检查网络设置!"
            logStr = msg + sw
        } else {
            logStr = "" + msg + sw
        }
        // The tag is prefixed only when there is log text, so an empty log stays empty.
        var content: String = if (logStr.isNotEmpty()) tag + "\n" + logStr else logStr
        try {
            if (content.isEmpty() || !networkAvailable) {
                LogWriter.d("无网络或异常信息为空")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If localizedMessage is also null, msg stays empty and nothing is shown.
        if (msg.isEmpty()) {
            val error = e.localizedMessage
            msg = error ?: ""
        }
        if (msg.isNotEmpty()) {
            // Posting to Main lets callers report from any thread; GlobalScope ties the display to
            // no lifecycle.
            GlobalScope.launch(Dispatchers.Main) {
                MessageHelper.show(msg)
            }
        }
    }
}
