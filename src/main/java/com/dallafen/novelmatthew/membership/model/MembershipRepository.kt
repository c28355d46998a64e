/*
 * Keeps membership, the no-login free-VIP trial and reading time in step between the server,
 * KvStore and the UserManager cache. Network methods wrap ApiService calls, parse the `data`
 * payload with GsonUtils and fall back to an empty entity when it is missing; some also turn
 * errors into empty entities and subscribe on the io scheduler. Local getters fill UserManager
 * from the parcel KV store on a miss. updateMembership and updateUnLoginFreeVipInfo write both
 * stores and post EventBus tags. Free-VIP use and reading time build up locally and go to the
 * server once thresholds pass, after which the local counters are reduced from the result.
 */
package com.dallafen.novelmatthew.membership.model

import com.google.gson.Gson
import com.dallafen.novelmatthew.app.ArtApplication
import com.dallafen.novelmatthew.membership.MemberShips
import com.dallafen.novelmatthew.membership.model.entry.ConsumeFreeVipResult
import com.dallafen.novelmatthew.membership.model.entry.MembershipInfo
import com.dallafen.novelmatthew.membership.model.entry.OrderInfo
import com.dallafen.novelmatthew.membership.model.entry.OrderList
import com.dallafen.novelmatthew.membership.model.entry.PayInfo
import com.dallafen.novelmatthew.membership.model.entry.ProductList
import com.dallafen.novelmatthew.membership.model.entry.TaskCheckResult
import com.dallafen.novelmatthew.membership.model.entry.TaskInfo
import com.dallafen.novelmatthew.membership.model.entry.TaskResult
import com.dallafen.novelmatthew.membership.model.entry.TransactionList
import com.dallafen.novelmatthew.membership.model.entry.UnLoginFreeVIPInfo
import com.lanmelor.ApiService
import org.simple.eventbus.EventBus
import com.dallafen.novelmatthew.utils.JsonUtils as GsonUtils
import app.util.ModelFactory
import com.lanmelor.KvStore
import log.AppLogger as LogWriter
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager
import com.lanmelor.TrackService
import com.lanmelor.UserManager
import com.lanmelor.subscribeLog
import com.lanmelor.subscribeLogCompletable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * 会员相关的model
 */
class MembershipRepository(private var manager: IRepositoryManager) : IModel {
    
    companion object {
        private val TAG = MembershipRepository::class.java.simpleName
        
        /**
         * Lazy singleton built through the app component's repository manager, so the application
         * context must be available on first access.
         */
        val instance: MembershipRepository by lazy {
            ModelFactory.obtainAppComponent(ArtApplication.getAppContext()).appManager.createRepository(MembershipRepository::class.java)
        }
        private const val UN_LOGIN_FREE_VIP_INFO_ID = "unLoginFreeVIPInfoId"
        /**
         * Used as a suffix, so each book's unsent reading seconds live under their own key, e.g.
         * "7_local_read_cache_time" for book 7.
         */
        private const val LOCAL_READ_CACHE_TIME = "local_read_cache_time"
        /**
         * String set of book ids that may still hold unsent reading seconds; reportReadTime adds
         * to it and prunes it after uploads.
         */
        private const val LOCAL_READ_CACHE_TIME_LIST = "local_read_cache_time_list"
        /**
         * One counter shared by the logged-in and the no-login free-VIP paths: seconds used
         * locally but not yet accepted by the server.
         */
        const val LOCAL_USED_FREE_VIP_TIME = "local_used_free_vip_time"
    }
    
    /**
     * Book ids whose read-duration upload is in flight; add() returns false for an id already
     * present, which keeps the same book out of a second concurrent upload until doFinally removes
     * it.
     */
    private val uploadingBookIds = ConcurrentHashMap.newKeySet<String>()
    
    private val service: ApiService by lazy {
        manager.obtainRetrofitService(ApiService::class.java)
    }
    
    /**
     * With withoutCache the stored record is read directly, keyed by the current user id or 0 with
     * no user, and UserManager is left untouched; otherwise the cache is filled from storage once
     * and then served from UserManager.
     */
    fun getLocalMembership(withoutCache: Boolean = false): MembershipInfo {
        if (withoutCache) {
            return KvStore.parcelKv().decodeParcelable(
                "${UserManager.currentUser()?.user_id ?: 0}",
                MembershipInfo::class.java
            ) ?: MembershipInfo()
        }
        
        if (UserManager.membership() == null) {
            val membershipInfo = KvStore.parcelKv().decodeParcelable(
                "${UserManager.currentUser()?.user_id ?: 0}", MembershipInfo::class.java
            )
            UserManager.setMembership(membershipInfo ?: MembershipInfo())
        }
        return UserManager.membership()
    }
    
    /**
     * Same pattern as getLocalMembership, but the cache is filled only for non-members, so for a
     * member with an empty cache the result is whatever UserManager holds.
     */
    fun getLocalUnLoginFreeVipInfo(withoutCache: Boolean = false): UnLoginFreeVIPInfo? {
        if (withoutCache) {
            return KvStore.parcelKv().decodeParcelable(
                UN_LOGIN_FREE_VIP_INFO_ID, UnLoginFreeVIPInfo::class.java
            ) ?: UnLoginFreeVIPInfo()
        }
        
        if (UserManager.unLoginFreeVip() == null && !UserManager.isMember()) {
            val unLoginFreeVIPInfo = KvStore.parcelKv().decodeParcelable(
                UN_LOGIN_FREE_VIP_INFO_ID, UnLoginFreeVIPInfo::class.java
            )
            UserManager.setUnLoginFreeVip(unLoginFreeVIPInfo ?: UnLoginFreeVIPInfo())
        }
        return UserManager.unLoginFreeVip()
    }
    
    /**
     * Unsent reading seconds for one book, 0 when nothing is stored.
     */
    private fun getLocalReadCacheTime(bookId: Int): Int {
        return KvStore.cacheKv().decodeInt("${bookId}_${LOCAL_READ_CACHE_TIME}", 0)
    }
    
    private fun setLocalReadCacheTime(bookId: Int, time: Int) {
        KvStore.cacheKv().encode("${bookId}_${LOCAL_READ_CACHE_TIME}", time)
    }
    
    /**
     * getLocalMembership hands back the cached instance, which is then changed in place, so the
     * equality check in updateMembership would see no change; isUpdate = true forces the update
     * event.
     */
    private fun setReadingTime(readingTime: Int) {
        val membershipInfo = getLocalMembership()
        membershipInfo.readSeconds = readingTime
        updateMembership(membershipInfo, true)
    }
    
    /**
     * A missing payload gives an empty list; errors reach the subscriber, and no scheduler is set
     * here, so the caller picks the thread.
     */
    fun allCoinTasks(): Observable<List<TaskInfo>> {
        return service.getAllCoinTasks().map { result ->
            val taskInfos = result.data?.let {
                GsonUtils.parseList(it, TaskInfo::class.java)
            } ?: ArrayList()
            taskInfos
        }
    }
    
    /**
     * Keeps only the task whose type matches the request; no payload, a null parse or no match all
     * yield an empty TaskInfo.
     */
    fun coinTasks(type: Int): Observable<TaskInfo> {
        return service.getCoinTasks(type).map {
            val data = it.data?.let {
                val taskInfos = GsonUtils.parseList(it, TaskInfo::class.java)
                taskInfos?.find { it.type == type }
            } ?: TaskInfo()
            return@map data
        }
    }
    
    /**
     * Runs only for a member who is not ad-free, has a nonzero level and still has free-VIP
     * seconds left.
     */
    fun consumeFreeVip(seconds: Int) {
        val membershipInfo = UserManager.membership()
        if (membershipInfo == null || !UserManager.isMember() || UserManager.isNoAds() || membershipInfo.level == 0
            || membershipInfo.freeVipSeconds <= 0
        ) {
            return
        }
        
        // VIP status is sampled around the counter write, and tag_member_update is posted only
        // when it flips.
        val oldVipStatus = UserManager.isVipStatus()
        val usedSeconds =
            KvStore.mainKv().decodeInt(LOCAL_USED_FREE_VIP_TIME, 0) + seconds
        KvStore.mainKv().encode(LOCAL_USED_FREE_VIP_TIME, usedSeconds)
        val nowVipStatus = UserManager.isVipStatus()
        if (oldVipStatus != nowVipStatus) {
            EventBus.getDefault().post(nowVipStatus, "tag_member_update")
        }
        
        // The report goes out once the unsent total passes 60 or reaches the remaining allowance;
        // e.g. 50 stored + 15 = 65 is sent, while with 40 seconds left a total of 45 is sent too.
        if (usedSeconds > 60 || membershipInfo.freeVipSeconds <= usedSeconds) {
            val observable =
                service.consumeFreeVip(usedSeconds).map {
                    it.data?.let {
                        GsonUtils.parseObject(it, ConsumeFreeVipResult::class.java)
                    } ?: ConsumeFreeVipResult()
                }
            
            // Only a successful result with non-negative remaining seconds resets the counter and
            // stores the server's balance; otherwise the counter keeps growing and the full total
            // is resent next time.
            observable.map {
                if (it.success) {
                    if (it.remainingSeconds >= 0) {
                        KvStore.mainKv().encode(LOCAL_USED_FREE_VIP_TIME, 0)
                        val info = getLocalMembership()
                        info.freeVipSeconds = it.remainingSeconds
                        updateMembership(info, true)
                    }
                }
            }.subscribeLog()
        }
    }
    
    /**
     * No-login counterpart of consumeFreeVip: runs only for non-members whose trial is usable and
     * has seconds left, and shares the same counter key.
     */
    fun consumeUnLoginFreeVip(seconds: Int) {
        val unLoginFreeVIPInfo = UserManager.unLoginFreeVip()
        if (unLoginFreeVIPInfo == null || UserManager.isMember() || !unLoginFreeVIPInfo.canUse || unLoginFreeVIPInfo.seconds <= 0) {
            return
        }
        
        val oldVipStatus = UserManager.isUnLoginVipStatus()
        val usedSeconds =
            KvStore.mainKv().decodeInt(LOCAL_USED_FREE_VIP_TIME, 0) + seconds
        KvStore.mainKv().encode(LOCAL_USED_FREE_VIP_TIME, usedSeconds)
        val nowVipStatus = UserManager.isUnLoginVipStatus()
        if (oldVipStatus != nowVipStatus) {
            EventBus.getDefault().post(nowVipStatus, "tag_member_update")
        }
        
        // Same threshold as the member path, e.g. 58 + 5 = 63 triggers a report.
        if (usedSeconds > 60 || unLoginFreeVIPInfo.seconds <= usedSeconds) {
            val observable =
                service.consumeUnLoginFreeVip(usedSeconds).map {
                    it.data?.let {
                        val unLoginFreeVIPInfo =
                            GsonUtils.parseObject(it, UnLoginFreeVIPInfo::class.java)
                        // The counter is cleared only when the response parses, so a missing or
                        // bad payload leaves the seconds to be resent.
                        if (unLoginFreeVIPInfo != null) {
                            KvStore.mainKv().encode(LOCAL_USED_FREE_VIP_TIME, 0)
                            updateUnLoginFreeVipInfo(unLoginFreeVIPInfo)
                        }
                        return@map unLoginFreeVIPInfo ?: UnLoginFreeVIPInfo()
                    } ?: UnLoginFreeVIPInfo()
                }
            
            observable.subscribeLog()
        }
    }
    
    /**
     * Errors become an empty OrderInfo, so subscribers never get onError and must check the
     * returned fields.
     */
    fun createOrder(payType: Int, productId: Int, count: Int): Observable<OrderInfo> {
        return service.createOrder(productId, payType, count)
            .map {
                it.data?.let {
                    GsonUtils.parseObject(it, OrderInfo::class.java)
                } ?: OrderInfo()
            }.onErrorReturn { OrderInfo() }
            .subscribeOn(Schedulers.io())
    }
    
    fun getCoinTransactionRecords(): Observable<TransactionList> {
        return service.getCoinTransactionRecords().map {
            it.data?.let { data ->
                GsonUtils.parseObject(data, TransactionList::class.java)
            } ?: TransactionList()
        }.onErrorReturn { TransactionList() }.subscribeOn(Schedulers.io())
    }
    
    override fun onDestroy() {
    
    }
    
    /**
     * Either branch ends by mapping to getLocalMembership, so subscribers always receive the
     * locally stored record, refreshed first when a member's request succeeds.
     */
    fun getMembership(): Observable<MembershipInfo> {
        // 非会员不调用接口
        return (if (UserManager.isMember()) {
            service.getMembership().map {
                it.data?.let {
                    val membershipInfo = GsonUtils.parseObject(it, MembershipInfo::class.java)
                    if (membershipInfo != null) {
                        // Ad-free and VIP states are captured before the update so changes can be
                        // detected: tag_member_update fires on a VIP status change, and
                        // tag_ad_info_change on a change in either.
                        val oldVipList = UserManager.isNoAds()
                        val oldVipLevel = UserManager.isVipStatus()
                        updateMembership(membershipInfo)
                        val nowVipList = UserManager.isNoAds()
                        val nowVipLevel = UserManager.isVipStatus()
                        if (oldVipLevel != nowVipLevel) {
                            EventBus.getDefault().post(nowVipLevel, "tag_member_update")
                        }
                        if (oldVipList != nowVipList || oldVipLevel != nowVipLevel) {
                            EventBus.getDefault().post(true, "tag_ad_info_change")
                        }
                        MemberShips.processMembershipInfo(membershipInfo)
                    }
                }
                Unit
            }.onErrorReturn {
                // Failures are logged and swallowed, so the chain still emits the local
                // membership.
                LogWriter.error(TAG, "getMembership failed:$it")
            }
        } else {
            Observable.just(1)
        }).map {
            getLocalMembership()
        }.subscribeOn(Schedulers.io())
    }
    
    fun getMembershipFromKV(): Observable<MembershipInfo> {
        return Observable.fromCallable {
            getLocalMembership()
        }.subscribeOn(Schedulers.io())
    }
    
    /**
     * Integer division drops partial minutes, e.g. 119 seconds gives 1.
     */
    fun getMinutesReadingTime(): Int {
        return getSecondsReadingTime() / 60
    }
    
    fun getOrderList(): Observable<OrderList> {
        return service.getOrderList().map {
            it.data?.let { data ->
                GsonUtils.parseObject(data, OrderList::class.java)
            } ?: OrderList()
        }.onErrorReturn { OrderList() }.subscribeOn(Schedulers.io())
    }
    
    fun getProducts(isCash: Boolean, type: Int): Observable<ProductList> {
        // The boolean picks the product currency sent to the server: "cash" or "coins".
        return service.getProducts(if (isCash) "cash" else "coins", type)
            .map {
                it.data?.let { data ->
                    GsonUtils.parseObject(data, ProductList::class.java)
                } ?: ProductList()
            }.onErrorReturn { ProductList() }.subscribeOn(Schedulers.io())
    }
    
    /**
     * 获取本地的阅读总时长
     */
    fun getSecondsReadingTime(): Int {
        return getLocalMembership().readSeconds
    }
    
    /**
     * A parsed result is stored and cached through updateUnLoginFreeVipInfo before it is emitted;
     * errors are not converted here.
     */
    fun getUnLoginFreeVipInfo(): Observable<UnLoginFreeVIPInfo> {
        return service.getUnLoginFreeVipInfo().map {
            it.data?.let {
                val unLoginFreeVIPInfo = GsonUtils.parseObject(it, UnLoginFreeVIPInfo::class.java)
                if (unLoginFreeVIPInfo != null) {
                    updateUnLoginFreeVipInfo(unLoginFreeVIPInfo)
                }
                return@map unLoginFreeVIPInfo ?: UnLoginFreeVIPInfo()
            } ?: UnLoginFreeVIPInfo()
        }.subscribeOn(Schedulers.io())
    }
    
    /**
     * 参与免登录试用
     */
    fun participateUnLoginFreeVip(): Observable<UnLoginFreeVIPInfo> {
        return service.participateUnLoginFreeVip().map {
            it.data?.let {
                val unLoginFreeVIPInfo = GsonUtils.parseObject(it, UnLoginFreeVIPInfo::class.java)
                if (unLoginFreeVIPInfo != null) {
                    updateUnLoginFreeVipInfo(unLoginFreeVIPInfo)
                }
                return@map unLoginFreeVIPInfo ?: UnLoginFreeVIPInfo()
            } ?: UnLoginFreeVIPInfo()
        }.subscribeOn(Schedulers.io())
    }
    
    /**
     * Errors become an empty PayInfo rather than onError.
     */
    fun pay(orderId: String): Observable<PayInfo> {
        return service.pay(orderId).map {
            it.data?.let {
                GsonUtils.parseObject(it, PayInfo::class.java)
            } ?: PayInfo()
        }.onErrorReturn { PayInfo() }.subscribeOn(Schedulers.io())
    }
    
    /**
     * Adds the seconds to the stored total and to this book's unsent time, and records the book in
     * the pending list. Nothing is uploaded until some listed book reaches 600 unsent seconds;
     * e.g. book 7 at 590 plus 15 gives 605, which triggers an upload for every listed book with
     * time above 0.
     */
    fun reportReadTime(bookId: Int, seconds: Int) {
        val readSeconds = getSecondsReadingTime() + seconds
        setReadingTime(readSeconds)
        LogWriter.info(TAG, "阅读总时长：$readSeconds")
        val bookIds =
            KvStore.cacheKv().decodeStringSet(LOCAL_READ_CACHE_TIME_LIST) ?: LinkedHashSet()
        bookIds.add(bookId.toString())
        KvStore.cacheKv().encode(LOCAL_READ_CACHE_TIME_LIST, bookIds)
        val localReadCacheTime = getLocalReadCacheTime(bookId) + seconds
        setLocalReadCacheTime(bookId, localReadCacheTime)
        LogWriter.info(TAG, "阅读缓存的时长为：${localReadCacheTime}秒")
        var needUploadTime = false
        // Rebuilds a time map over every pending book, not just the current one, so once one book
        // crosses the threshold all books with time ride along.
        val saveBookTimeMap = bookIds.associateWith {
            val time =
                getLocalReadCacheTime(it.toInt())
            if (!needUploadTime && time >= 600) {
                needUploadTime = true
            }
            return@associateWith time
        }
        if (!needUploadTime) {
            return
        }
        
        // 上报的阅读中的那些书籍
        val uploadBookSet = ConcurrentHashMap.newKeySet<String>()
        // The filter also claims each book in uploadingBookIds. After a successful upload, the
        // sent amount is subtracted from the current cache, which may have grown meanwhile, and
        // floored at 0; e.g. 605 sent with 20 added since leaves 20 and the book stays pending.
        // Only a book left at 0 is marked for removal.
        saveBookTimeMap.filter { it.value > 0 && uploadingBookIds.add(it.key) }
            .map { entry ->
                manager.obtainRetrofitService(TrackService::class.java)
                    .readDuration("readDuration", entry.key, entry.value)
                    .flatMapCompletable { Completable.fromAction { val left = getLocalReadCacheTime(entry.key.toInt()) - entry.value; setLocalReadCacheTime(entry.key.toInt(), maxOf(left, 0)); if (left <= 0) uploadBookSet.add(entry.key) }.onErrorResumeNext { Completable.complete() } }
                    .onErrorComplete {
                        // Returning true completes the failed upload instead of erroring, so merge
                        // still reaches doOnComplete; the cached seconds stay for a later retry.
                        LogWriter.error(TAG, "上报阅读时长失败：${it.message},$it")
                        true
                    }
                    .doFinally { uploadingBookIds.remove(entry.key) }
            }.let {
                // The list is read again because new ids may have arrived during the upload; fully
                // sent books are removed, and membership is then refreshed from the server.
                Completable.merge(it).doOnComplete {
                    val set =
                        KvStore.cacheKv().decodeStringSet(LOCAL_READ_CACHE_TIME_LIST) ?: LinkedHashSet()
                    set.removeAll(uploadBookSet)
                    KvStore.cacheKv().encode(LOCAL_READ_CACHE_TIME_LIST, set)
                    getMembership().subscribeLog()
                }
                    .subscribeLogCompletable()
            }
    }
    
    fun taskParticipate(id: Int): Observable<TaskResult> {
        return service.taskParticipate(id).map {
            it.data?.let {
                GsonUtils.parseObject(it, TaskResult::class.java)
            } ?: TaskResult()
        }
    }
    
    fun taskQualificationCheck(vararg ids: Int): Observable<List<TaskCheckResult>> {
        // The vararg ids go to the server as a JSON array, e.g. (3, 5) becomes "[3,5]".
        return service.taskQualificationCheck(Gson().toJson(ids)).map {
            it.data?.let {
                GsonUtils.parseList(it, TaskCheckResult::class.java)
            } ?: emptyList()
        }
    }
    
    /**
     * Posts tag_membership_update when the record differs from the cache or isUpdate is set. For
     * members it saves the remaining free-VIP minutes as last_vip_tips_time, e.g. 150 seconds
     * gives 2. The record is persisted under its own userId, which must match the current user id
     * for getLocalMembership to find it.
     */
    fun updateMembership(membershipInfo: MembershipInfo, isUpdate: Boolean = false) {
        if (membershipInfo != UserManager.membership() || isUpdate) {
            EventBus.getDefault().post(true, "tag_membership_update")
        }
        UserManager.setMembership(membershipInfo)
        if (UserManager.isMember()) {
            KvStore.mainKv()
                .putInt("last_vip_tips_time", membershipInfo.freeVipSeconds / 60)
        }
        KvStore.parcelKv().encode(membershipInfo.userId.toString(), membershipInfo)
    }
    
    /**
     * The trial info is always persisted first; for members the method stops there, leaving the
     * cache, the tips time and the events unchanged.
     */
    fun updateUnLoginFreeVipInfo(
        unLoginFreeVIPInfo: UnLoginFreeVIPInfo,
        isUpdate: Boolean = false
    ) {
        KvStore.parcelKv().encode(UN_LOGIN_FREE_VIP_INFO_ID, unLoginFreeVIPInfo)
        if (UserManager.isMember()) {
            return
        }
        if (unLoginFreeVIPInfo != UserManager.unLoginFreeVip() || isUpdate) {
            EventBus.getDefault().post(true, "tag_membership_update")
        }
        // Trial VIP status is sampled around the cache update, and tag_member_update is posted
        // when it changes.
        val oldVipStatus = UserManager.isUnLoginVipStatus()
        UserManager.setUnLoginFreeVip(unLoginFreeVIPInfo)
        if (!UserManager.isMember()) {
            KvStore.mainKv().putInt("last_vip_tips_time", unLoginFreeVIPInfo.seconds / 60)
        }
        val nowVipStatus = UserManager.isUnLoginVipStatus()
        if (oldVipStatus != nowVipStatus) {
            EventBus.getDefault().post(nowVipStatus, "tag_member_update")
        }
    }
}
