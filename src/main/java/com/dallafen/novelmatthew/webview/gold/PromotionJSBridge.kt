/*
 * Exposes app features to JavaScript running in a WebView. Methods marked JavascriptInterface are
 * called from page scripts. Simple getters return a value directly, while asynchronous actions
 * take a JSON request that parseJsonObject turns into a JsJsonObject. Each reply is built as a
 * call of the form callback('callback_key','payload'), with the payload escaped by toJsLiteral,
 * and it is run through evaluateJavascript on the main thread. All background work runs in one
 * scope on a SupervisorJob. release cancels that job, and after that, launches made by the bridge
 * no longer run their bodies, including reply delivery.
 */
package com.dallafen.novelmatthew.webview.gold

import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.core.pxToDp
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.dallafen.novelmatthew.app.ArtApplication
import com.dallafen.novelmatthew.app.utils.AdPosition
import com.dallafen.novelmatthew.membership.MemberShips
import com.dallafen.novelmatthew.membership.view.RecordListActivity
import com.dallafen.novelmatthew.membership.view.RecordType
import com.dallafen.novelmatthew.mvp.model.entity.config.JsJsonObject
import com.dallafen.novelmatthew.mvp.model.entity.other.Base64Bean
import com.dallafen.novelmatthew.mvp.ui.activity.ArtWebActivity
import com.dallafen.novelmatthew.membership.model.MembershipRepository
import com.dallafen.novelmatthew.webview.model.JSRepository
import com.lanmelor.AdManager
import com.dallafen.novelmatthew.utils.CipherUtils
import app.dialog.ResourceUtils
import com.dallafen.novelmatthew.utils.DisplayUtils
import com.dallafen.novelmatthew.utils.JsonUtils
import log.AppLogger
import app.util.NetworkUtils
import adloader.RewardAdLoader
import com.lanmelor.RxObservableLogger
import com.lanmelor.ShareActionProvider
import web.view.BrowserUtils
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.awaitFirstOrNull
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.art.base.convert.ApiException
import java.lang.reflect.Type

import app.util.StatusBarUtils
/**
 * Keeps the hosting activity for navigation, toasts, sharing and ad display. The WebView is used
 * only to run reply scripts.
 */
class PromotionJSBridge(private val activity: RxAppCompatActivity, private val webView: WebView) {

    companion object {
        private val TAG = PromotionJSBridge::class.java.simpleName
    }

    /**
     * Payload sent to page error callbacks. Code 0 marks a local or message-only failure;
     * otherwise the code is the ApiException errorCode.
     */
    data class JSCallBackError(val code: Int, val message: String) {
        fun toJson(): String = JsonUtils.toJson(this)
    }

    private val exceptionHandler = BaseExceptionHandler()
    private val job = SupervisorJob()
    /**
     * Uses the Default dispatcher because JavaScript interface calls arrive on a background
     * thread. The SupervisorJob keeps one failed child from cancelling the others, and the handler
     * logs anything that escapes a child's own try block.
     */
    private val scope = CoroutineScope(Dispatchers.Default + job + exceptionHandler)

    /**
     * Returns a fixed string; nothing is read from the installed package.
     */
    @JavascriptInterface
    fun getAppVersion(): String = "1.6.6"

    /**
     * 客户端状态栏高度
     */
    @JavascriptInterface
    fun getStatusBarHeight(): Int = StatusBarUtils.getStatusBarHeight(activity).pxToDp(activity).toInt()

    /**
     * 打开指定 url
     */
    @JavascriptInterface
    fun openUrl(url: String?, type: String) {
        // A null url returns silently. A type other than app or system also does nothing.
        url ?: return
        if (type == "app") {
            val intent = Intent(activity, ArtWebActivity::class.java)
            intent.putExtra("param_url", url)
            activity.startActivity(intent)
        } else if (type == "system") {
            BrowserUtils.startActivity(activity, url)
        }
    }

    /**
     * 返回
     */
    @JavascriptInterface
    fun finish() = activity.finish()

    /**
     * 获取当前域名
     */
    @JavascriptInterface
    fun getCurrentDomain(): String = NetworkUtils.currentDomain()

    @JavascriptInterface
    fun showBuyMembership(json: String?) {
        // When the JSON cannot be parsed, the failure is only logged and the page receives no
        // callback at all. The same holds for every parseJsonObject caller below.
        val obj = parseJsonObject(json, "showBuyMembership") ?: return
        // The first lambda answers the page with a code-0 error message. The second returns the
        // locally stored membership as JSON.
        MemberShips.checkMemberShipAccess(activity, false,
            { callbackMessage(obj, "购买会员失败") },
            { callbackSuccess(obj, JsonUtils.toJson(MembershipRepository.instance.getLocalMembership())) })
    }

    /**
     * 观看激励广告
     */
    @JavascriptInterface
    fun watchAD(json: String?) {
        val obj = parseJsonObject(json, "watchAD") ?: return
        try {
            // Looks up a reward ad for the activity-page position. A null result is answered at
            // once with a toast and a code-0 callback.
            val ad = AdManager.getRewardAd(AdPosition.Reward.ACTIVITY_PAGE, false, true)
            if (ad == null) {
                toast("暂无广告")
                callbackMessage(obj, "暂无广告")
                return  // 无广告
            }
            // Set by onReward so that onClosed can tell whether the reward was earned. Closing
            // without it sends a code-0 failure to the page.
            var isReward = false
            // show ties the loader to the activity lifecycle. When onClosed receives true, a retry
            // toast or a check-network toast is shown, depending on connectivity.
            RewardAdLoader()
                .context(ArtApplication.getAppContext())
                .activity(activity)
                .ads(ad.ads)
                .position(ad.position)
                .onReward {
                    isReward = true
                    callbackSuccess(obj, JsonUtils.toJson(MembershipRepository.instance.getLocalMembership()))
                }
                .onClosed { if (it) toast(if (NetworkUtils.isNetworkAvailable()) "广告获取失败，请点击重试" else "请检查网络") ; if (!isReward) callbackMessage(obj, "观看广告没获得奖励")
                }
                .show(activity.lifecycle)
        } catch (e: Throwable) {
            // Catches exceptions thrown synchronously during ad lookup or loader setup and reports
            // them to the page as an error callback.
            callbackError(obj, errorOf(e))
        }
    }

    /**
     * 观看任务广告
     */
    @JavascriptInterface
    fun watchADForActivity(adId: Int, json: String?) {
        val obj = parseJsonObject(json, "watchADForActivity") ?: return
        try {
            val ad = AdManager.getRewardAd(AdPosition.Reward.ACTIVITY_PAGE, false, true)
            if (ad == null) {
                toast("暂无广告")
                callbackMessage(obj, "暂无广告")
                return  // 无广告
            }
            // The ad is checked before any network call. The task lookup and the qualification
            // check then run on IO, and each step ends with a code-0 callback when it yields
            // nothing usable.
            scope.launch(Dispatchers.IO + exceptionHandler) {
                try {
                val task = MembershipRepository.instance.coinTasks(adId).awaitFirstOrNull()
                val taskId: Int? = task?.id
                // A missing task, a null id or an id of 0 or less are all answered as if no ad
                // were available.
                if (taskId == null || taskId <= 0) {
                    toast("暂无广告")
                    callbackMessage(obj, "暂无广告")
                    return@launch
                }
                val check = MembershipRepository.instance.taskQualificationCheck(taskId).awaitFirstOrNull()
                // Only the first qualification entry is used. A null result, canParticipate not
                // true, or activityId of 0 or less stops the flow here.
                val item = check?.get(0)
                if (item?.canParticipate != true || item.activityId <= 0) {
                    callbackMessage(obj, "活动不可参与")
                    return@launch
                }
                var isReward = false
                // Copied into a local val so that the reward callback captures the activity id.
                val activityID = item.activityId
                RewardAdLoader()
                    .context(ArtApplication.getAppContext())
                    .activity(activity)
                    .ads(ad.ads)
                    .position(ad.position)
                    .onReward {
                        isReward = true
                        // On reward, participation is registered with the activity id. On success
                        // the membership is fetched again and the stored copy is sent to the page
                        // on the main thread; on failure the server message goes back as code 0.
                        // Stream errors become error callbacks.
                        RxObservableLogger.subscribe(MembershipRepository.instance.taskParticipate(activityID).flatMap {
                            //任务参与
                            if (it.success) {
                                toast(it.message)
                                MembershipRepository.instance.getMembership().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                                    callbackSuccess(obj, JsonUtils.toJson(MembershipRepository.instance.getLocalMembership()))
                                }
                            } else {
                                callbackMessage(obj, it.message)
                                // Gives flatMap an observable to return in the failure branch.
                                Observable.just(false)
                            }
                        }.doOnError { callbackError(obj, errorOf(it)) })
                    }
                    .onClosed { if (it) toast(if (NetworkUtils.isNetworkAvailable()) "广告获取失败，请点击重试" else "请检查网络") ; if (!isReward) callbackMessage(obj, "观看广告没获得奖励")
                    }
                    .show(activity.lifecycle)
                } catch (e: Throwable) {
                    // Failures in the coroutine body, including the repository awaits, are
                    // reported to the page here instead of reaching the scope handler.
                    callbackError(obj, errorOf(e))
                }
            }
        } catch (e: Throwable) {
            callbackError(obj, errorOf(e))
        }
    }

    /**
     * Turns any throwable into a callback payload. An ApiException keeps its code and message;
     * anything else becomes code 0 with its message, or an empty string if there is none.
     */
    private fun errorOf(e: Throwable) = when (e) {
        is ApiException -> JSCallBackError(e.errorCode, e.errorMsg)
        else -> JSCallBackError(0, e.message.orEmpty())
    }

    /**
     * 刷新金币
     */
    @JavascriptInterface
    fun refreshGoldCount(json: String?) {
        val obj = parseJsonObject(json, "refreshGoldCount") ?: return
        scope.launch(exceptionHandler) {
            try {
                // The emitted value is not used. The reply comes from getGoldCount reading the
                // local membership, sent as a plain number string such as 120, or 0 when no
                // membership is stored.
                MembershipRepository.instance.getMembership().awaitFirst()
                callbackSuccess(obj, getGoldCount().toString())
            } catch (e: Throwable) {
                callbackError(obj, errorOf(e))
            }
        }
    }

    @JavascriptInterface
    fun refreshMemberShip(json: String?) {
        val obj = parseJsonObject(json, "refreshMemberShip") ?: return
        scope.launch(exceptionHandler) {
            try {
                // Follows the same fetch-then-read-local pattern as refreshGoldCount, but replies
                // with the whole stored membership as JSON.
                MembershipRepository.instance.getMembership().awaitFirst()
                callbackSuccess(obj, JsonUtils.toJson(MembershipRepository.instance.getLocalMembership()))
            } catch (e: Throwable) {
                callbackError(obj, errorOf(e))
            }
        }
    }

    /**
     * 获取金币数量
     */
    @JavascriptInterface
    fun getGoldCount(): Int = MembershipRepository.instance.getLocalMembership()?.coins ?: 0

    /**
     * 当天已阅读时长 秒
     */
    @JavascriptInterface
    fun getTodayReadSeconds(): Int = MembershipRepository.instance.getLocalMembership()?.todayReadSeconds ?: 0

    /**
     * 获取会员信息
     */
    @JavascriptInterface
    fun getMemberShip(): String = JsonUtils.toJson(MembershipRepository.instance.getLocalMembership())

    /**
     * 日志打印
     */
    @JavascriptInterface
    fun log(msg: String) {
        AppLogger.info(TAG, msg)
    }

    /**
     * 分享文本
     */
    @JavascriptInterface
    fun shareTextTo(appPackage: String?) {
        appPackage ?: return
        ShareActionProvider.shareText(activity, appPackage)
    }

    /**
     * Toast
     */
    @JavascriptInterface
    fun toast(text: String) {
        // Posts to the UI thread because bridge calls and IO coroutines invoke this from
        // background threads.
        activity.runOnUiThread { ResourceUtils.showToast(text) }
    }

    /**
     * 复制文本
     * @param text String
     */
    @JavascriptInterface
    fun copyText(text: String?) {
        text ?: return
        ResourceUtils.copyText(ArtApplication.getAppContext(), text, "已复制到剪贴板")
    }

    /**
     * Base64 数据解码
     */
    @JavascriptInterface
    fun decodeJson(json: String?): String {
        // Expects JSON for a Base64Bean and returns its decrypted text. Empty input and any parse
        // or decrypt failure both return an empty string.
        try {
            if (json.isNullOrEmpty()) {
                AppLogger.info(TAG, "networkBridge 接收到空数据")
                return ""
            }
            return CipherUtils.decrypt(JsonUtils.fromJson(json, Base64Bean::class.java))
        } catch (e: Throwable) {
            AppLogger.error(TAG, "decodeJson failed:$e")
            return ""
        }
    }

    /**
     * 复制并分享邀请
     */
    @JavascriptInterface
    fun copyAndShareInvitation() {
        // The coroutine lets the bridge thread return at once, and the share itself runs on the
        // main thread.
        scope.launch(exceptionHandler) {
            withContext(Dispatchers.Main) {
                ShareActionProvider.shareInvitation(activity)
            }
        }
    }

    /**
     * 推广中心行为记录入口
     */
    @JavascriptInterface
    fun gotoCoinRecord() {
        RecordListActivity.start(activity, RecordType.COIN)
    }

    /**
     * 数据请求
     */
    @JavascriptInterface
    fun networkBridge(callback: String?) {
        // Null or empty input logs and returns with no callback. So does input that fails to parse
        // or has no url.
        if (callback.isNullOrEmpty()) {
            AppLogger.info(TAG, "networkBridge 接收到空数据")
            return
        }
        val jsObj = parseJsonObject(callback, "networkBridge") ?: return
        val url = jsObj.url ?: return
        scope.launch(exceptionHandler) { loadNetworkData(jsObj, url) }
    }

    private suspend fun loadNetworkData(obj: JsJsonObject, url: String) {
        try {
            val result = requestNetwork(obj, url)
            // For base64 replies, the result is serialised to JSON, read back as a Base64Bean and
            // decrypted, so the page gets plain text; otherwise the page gets the JSON itself. A
            // null result or empty text gives a code-0 callback.
            val json = result?.let {
                if (obj.isBase64)
                    JsonUtils.fromJson(JsonUtils.toJson(it), Base64Bean::class.java).let { d -> CipherUtils.decrypt(d) }
                else
                    JsonUtils.toJson(it)
            }
            if (json.isNullOrEmpty())
                callbackMessage(obj, "回包数据为空")
            else
                callbackSuccess(obj, json)
        } catch (e: Throwable) {
            callbackError(obj, errorOf(e))
        }
    }

    /**
     * Builds the request from the JavaScript fields and dispatches it by method and domain. Any
     * other method, or a missing or unknown domain, returns null, which loadNetworkData reports as
     * empty data.
     */
    private suspend fun requestNetwork(obj: JsJsonObject, url: String): Any? {
        // Registers the custom deserializer for List<String>, so each form or query value may be
        // written as a string, for example {"id":"3"}, or as an array, for example
        // {"id":["3","4"]}.
        val type = object : TypeToken<List<String>>() {}.type
        val gson = GsonBuilder()
            .registerTypeAdapter(type, StringListDeserializer())
            .create()

        val method = obj.method
        // The method is compared exactly, so a lowercase post or get falls through to the final
        // null.
        if (method == "POST") {
            val mapL = object : TypeToken<Map<String, List<String>>>() {}.type
            // An empty or null field or query string becomes an empty map instead of being parsed.
            val field = if (obj.field.isNullOrEmpty()) HashMap<String, List<String>>() else gson.fromJson<Map<String, List<String>>>(obj.field, mapL)
            val query = if (obj.query.isNullOrEmpty()) HashMap<String, List<String>>() else gson.fromJson<Map<String, List<String>>>(obj.query, mapL)

            val domain = obj.domain ?: return null
            return when (domain) {
                "s" -> JSRepository.instance.postS(url, field, query)
                "my" -> JSRepository.instance.postMy(url, field, query)
                "you" -> JSRepository.instance.postYou(url, field, query)
                "book" -> JSRepository.instance.postBook(url, field, query)
                "catalog" -> JSRepository.instance.postCatalog(url, field, query)
                "chapter" -> JSRepository.instance.postChapter(url, field, query)
                "conf" -> JSRepository.instance.postConf(url, field, query)
                "ad_track" -> JSRepository.instance.postAdTrack(url, field, query)
                else -> null
            }
        } else if (method == "GET") {
            val mapS = object : TypeToken<Map<String, String>>() {}.type
            // GET queries are flat string maps parsed with JsonUtils, not with the Gson instance
            // built above.
            val query = if (obj.query.isNullOrEmpty()) HashMap<String, String>() else JsonUtils.fromJsonByType<Map<String, String>>(obj.query, mapS)

            val domain = obj.domain ?: return null
            return when (domain) {
                "s" -> JSRepository.instance.getS(url, query)
                "my" -> JSRepository.instance.getMy(url, query)
                "you" -> JSRepository.instance.getYou(url, query)
                "book" -> JSRepository.instance.getBook(url, query)
                "catalog" -> JSRepository.instance.getCatalog(url, query)
                "chapter" -> JSRepository.instance.getChapter(url, query)
                "conf" -> JSRepository.instance.getConf(url, query)
                "ad_track" -> JSRepository.instance.getAdTrack(url, query)
                else -> null
            }
        }
        return null
    }

    fun release() {
        job.cancel()
    }

    /**************************** 回调 Callback 处理 *************************/
    private fun callbackError(json: JsJsonObject, e: JSCallBackError) {
        // Produces, for example, cb('k1','{...}'), where the payload is the JSON of code and
        // message after toJsLiteral escaping.
        val err = "${json.callback}('${json.callback_key}','${e.toJson().toJsLiteral()}')"
        // evaluateJavascript has to run on the main thread, so replies from any thread are
        // launched on Dispatchers.Main.
        scope.launch(Dispatchers.Main) { webView.evaluateJavascript(err, null) }
    }

    private fun callbackMessage(json: JsJsonObject, message: String) {
        // Every message-only failure is sent with code 0.
        callbackError(json, JSCallBackError(0, message))
    }

    private fun callbackSuccess(json: JsJsonObject, result: String) {
        val cb = "${json.callback}('${json.callback_key}','${result.toJsLiteral()}')"
        scope.launch(Dispatchers.Main) { webView.evaluateJavascript(cb, null) }
    }

    // 转义为 JS 单引号字符串字面量的内容
    private fun String.toJsLiteral(): String = this
        .replace("\\", "\\\\")
        .replace("'", "\\'")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("\u2028", "\\u2028")
        .replace("\u2029", "\\u2029")

    /**
     * Any parse exception is logged together with the tag and the raw input, and the method
     * returns null. Callers treat null as a signal to stop without sending a reply.
     */
    fun parseJsonObject(json: String?, tag: String): JsJsonObject? {
        try {
            return JsonUtils.fromJson(json, JsJsonObject::class.java)
        } catch (e: Exception) {
            AppLogger.info(TAG, "$tag 接收json数据转换失败: $json ,$e")
        }
        return null
    }

    /**
     * Returns a List<String> for arrays but a bare String for primitives, so map values typed as
     * lists may hold a String at runtime. JSON objects throw JsonParseException.
     */
    inner class StringListDeserializer : JsonDeserializer<Any> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
            if (json.isJsonArray) {
                return json.asJsonArray.map { it.asString }
            } else if (json.isJsonPrimitive) {
                return json.asString
            } else {
                throw JsonParseException("Expected a string or an array of strings but was ${json.javaClass}")
            }
        }
    }
}
