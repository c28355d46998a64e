/*
 * Decides whether ads may be shown, and keeps the timestamps, counters and flags behind those
 * decisions in two key-value stores reached through SpHelper and BuglyUtils. Most keys are the
 * current user id plus a fixed suffix, so each user on the device gets separate values. Interval
 * checks turn the gap between now and a stored last-show time into seconds and compare it with a
 * configured interval. Window checks (risk, timed, therapeutic, reading) need now to be past a
 * start or unlock time, more than 1 ms before an end time, with a stored flag true. Several
 * ad-returning methods first call isNoviceProtected and give null or false when it fails, and the
 * check methods only see what the save methods last wrote.
 */
package ad.protect

import com.ad.entry.AdNoviceInfo
import com.ad.entry.AdPositionInfo
import com.ad.entry.BaseProtectBean
import com.ad.entry.InterstitialExtra
import com.ad.util.Platform
import com.dallafen.novelmatthew.mvp.model.entity.config.Fission
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAdList
import com.dallafen.novelmatthew.utils.AppUtils
import com.dallafen.novelmatthew.utils.ConfigUtils2
import com.dallafen.novelmatthew.utils.BuglyUtils
import com.dallafen.novelmatthew.utils.SpHelper
import com.dallafen.novelmatthew.utils.TimeFormatUtils
import app.dialog.AppState
import log.AppLogger

object AdProtectManager {

    private val TAG = AdProtectManager::class.java.simpleName

    // ==================== 时间相关方法 ====================

    /**
     * 获取最后一次插屏广告展示时间
     */
    private fun getLastInterstitialTime(): Long {
        // Same key as saveLastInterstitialTime. When nothing has been saved yet, the default of 0
        // makes the elapsed time roughly the whole epoch in seconds, so the first interval check
        // passes.
        val spKey = AppUtils.getUserId() + "xQ7p9sfK2mldfkg"
        return SpHelper.getInstance().getLong(spKey, 0L)
    }

    /**
     * 获取最后一次阅读器插屏广告展示时间
     */
    private fun getLastReaderInterstitialTime(): Long {
        // Must match the key in saveLastReaderInterstitialTime exactly, or the reader interval
        // never resets after a show.
        val spKey = AppUtils.getUserId() + "xQ7p9K2mldfkg"
        return SpHelper.getInstance().getLong(spKey, 0L)
    }

    /**
     * 获取最后一次FEED单信息流广告展示时间
     */
    private fun getLastFeedAdTime(): Long {
        // Read from the BuglyUtils store, unlike the interstitial and book-shelf times, which live
        // in SpHelper.
        val spKey = AppUtils.getUserId() + "3RtY8vL1"
        return BuglyUtils.getInstance().getLong(spKey, 0)
    }

    /**
     * 获取最后一次书架广告展示时间
     */
    private fun getLastBookShelfAdTime(): Long {
        // Same key as saveLastBookShelfAdTime, with 0 as the default when unset.
        val spKey = AppUtils.getUserId() + "xQ7p9K2m"
        return SpHelper.getInstance().getLong(spKey, 0L)
    }

    // ==================== 保护状态检查 ====================

    private fun setRiskEndTime(value: Long, suffix: String = AppUtils.getUserId()) {
        // The suffix defaults to the current user id. isRiskProtectActive reads this key as the
        // end of the risk window.
        val spKey = suffix + "2DgV8sNc"
        BuglyUtils.getInstance().putLong(spKey, value)
    }

    /**
     * isRiskProtectActive reads this key as the start of the risk window; now must be strictly
     * later.
     */
    private fun setRiskStartTime(value: Long, suffix: String = AppUtils.getUserId()) {
        val spKey = suffix + "5WqY9tBv"
        BuglyUtils.getInstance().putLong(spKey, value)
    }

    fun getFreeTrialEndTime(): Long {
        // This key carries no user id, so every account on the device shares it. When it is unset,
        // Long.MAX_VALUE comes back.
        return SpHelper.getInstance().getLong("jnk89234rjbh", Long.MAX_VALUE)
    }

    /**
     * Returns true only once the user has passed the configured novice threshold. With only a
     * count set, the start count must be at least that count; with only a time set, the reading
     * time must be at least that time; with both set, both must hold. A missing config, a switch
     * other than 1, or both thresholds at zero give false. Example: count 3, time 0, stored start
     * count 2 gives false, and 3 gives true.
     */
    fun isNoviceProtected(): Boolean {

        val noviceInfo: AdNoviceInfo? = AppState.INSTANCE.adControlInfo?.novice

        noviceInfo?.apply {
            if (switch != 1) {
                return false
            }

            val s_noviceCount = count
            val s_noviceRead = time

            // getEncryptedStartCount returns 0 when decryption fails, so a corrupt stored value
            // counts as zero starts.
            val sp_startCount = getEncryptedStartCount()

            val sp_readingTime = ConfigUtils2.getReadingTime()
            AppLogger.debug(TAG, "noviceCount：$s_noviceCount noviceRead $s_noviceRead sp_startCount $sp_startCount sp_readingTime $sp_readingTime")
            return when {
                s_noviceCount > 0 && s_noviceRead == 0 -> {
                    val other = sp_startCount >= s_noviceCount; AppLogger.debug(TAG, "以新手保护次数为前提,结果为:$other"); other
                }
                s_noviceRead > 0 && s_noviceCount == 0 -> {
                    val other = sp_readingTime >= s_noviceRead; AppLogger.debug(TAG, "以阅读时长为前提,结果为:$other"); other
                }
                s_noviceCount > 0 && s_noviceRead > 0 -> {
                    val other = sp_startCount >= s_noviceCount && sp_readingTime >= s_noviceRead; AppLogger.debug(TAG, "同时以新手保护次数和阅读时长为前提时,结果为:$other"); other
                }
                else -> false // 默认情况
            }
        }
        // Reached only when the server config has no novice section.
        return false
    }

    fun saveLastInterstitialTime() {
        val spKey = AppUtils.getUserId() + "xQ7p9sfK2mldfkg"
        // Call this after an interstitial shows, so shouldShowInterstitial then waits a full
        // interval from this moment.
        SpHelper.getInstance().putLong(spKey, System.currentTimeMillis())
    }

    fun saveLastReaderInterstitialTime() {
        val spKey = AppUtils.getUserId() + "xQ7p9K2mldfkg"
        // Resets the clock that shouldShowReaderInterstitial measures from. It is kept apart from
        // the general interstitial time.
        SpHelper.getInstance().putLong(spKey, System.currentTimeMillis())
    }

    fun saveFreeTrialEndTime(endTime: Long) {
        // Overwrites the device-wide value that getFreeTrialEndTime returns.
        SpHelper.getInstance().putLong("jnk89234rjbh", endTime)
    }

    fun saveLastBookShelfAdTime() {
        val spKey = AppUtils.getUserId() + "xQ7p9K2m"
        SpHelper.getInstance().putLong(spKey, System.currentTimeMillis())
    }

    fun saveNoviceProtectionState(
        noviceRemainingTime: Long,
        extraordinaryRemainingTime: Long,
        accomplishNovice: Boolean
    ) {
        // These keys have no user id, so all users share them. isReadingExpired reads them for
        // type 1, and for other types when the protect list is empty or progress is 0. The
        // remaining time is read back as the unlock time, and the extraordinary time as the
        // expiry.
        val sp = BuglyUtils.getInstance()
        sp.putLong("cmkvl_remooptely", noviceRemainingTime)
        sp.putLong("extraor_okfyudinary", extraordinaryRemainingTime)
        sp.putBoolean("acco_woks_mplish", accomplishNovice)
    }

    fun setRiskEnabled(enabled: Boolean, suffix: String = AppUtils.getUserId()) {
        // The flag that isRiskProtectActive needs true, along with the time window.
        val spKey = suffix + "7XmK3pLr"
        BuglyUtils.getInstance().putBoolean(spKey, enabled)
    }

    fun saveRiskProtectionState(
        riskStartTime: Long,
        riskEndTime: Long,
        isRiskEnabled: Boolean
    ) {
        // Writes all three risk keys for the current user. isRiskProtectActive is then true while
        // start < now and end - now > 1.
        setRiskStartTime(riskStartTime)
        setRiskEndTime(riskEndTime)
        setRiskEnabled(isRiskEnabled)
    }

    fun setInteractionCount(count: Int) {
        val spKey = AppUtils.getUserId() + "1JnF4hZd"
        // getInteractionCount reads this same per-user key.
        BuglyUtils.getInstance().putInt(spKey, count)
    }

    fun saveTherapeuticState(
        therapeuticRemainingTime: Long,
        therapeuticEndTime: Long,
        isTherapeuticActive: Boolean
    ) {
        // isTherapeuticActive reads these keys. The remaining time acts as the moment now must
        // pass, and the end time bounds the window.
        val sp = BuglyUtils.getInstance()
        sp.putLong("thera_focus_peutic", therapeuticRemainingTime)
        sp.putLong("therapeutic", therapeuticEndTime)
        sp.putBoolean("contractive", isTherapeuticActive)
    }

    fun setSdkVersionFlag(flag: Int) {
        // getSdkVersionFlag reads this key and gives 1 when it is unset.
        val spKey = AppUtils.getUserId() + "androidsdkapi18"
        BuglyUtils.getInstance().putInt(spKey, flag)
    }

    fun setSpecializedCount(count: Int) {
        // isUnlockRequired compares this count with ConfigUtils2.getUnlockLimit.
        val spKey = AppUtils.getUserId() + "specialized"
        BuglyUtils.getInstance().putInt(spKey, count)
    }

    /**
     * Returns true at once when isNoviceProtected is false. Otherwise it picks one of two stored
     * key sets and gives true only if now is past the unlock time, more than 1 ms before
     * expiration, and the flag is set. Any exception gives false.
     */
    fun isReadingExpired(type: Int): Boolean {

        if (!isNoviceProtected()) {
            AppLogger.info(TAG, "新手保护期")
            return true
        }

        var expirationTime: Long = 0
        var unlockTime: Long = 0
        var expirationFlag: Boolean = false

        try {
            val sp = BuglyUtils.getInstance()

            if (1 == type) {
                expirationTime = sp.getLong("extraor_okfyudinary", 0L)
                unlockTime = sp.getLong("cmkvl_remooptely", 0L)
                expirationFlag = sp.getBoolean("acco_woks_mplish", false)
            } else {
                val list = ConfigUtils2.getProtectList()
                val progress: Int = ConfigUtils2.getProtectProgress()
                // The second key set is used only when the protect list is non-empty and progress
                // is above 0. For example, progress 0 falls back to the first set.
                if (!AppUtils.isEmpty(list) && progress > 0) {
                    expirationTime = sp.getLong("wer_raor_tion_dinary", 0L)
                    unlockTime = sp.getLong("dklsq_renomtely", 0L)
                    expirationFlag = sp.getBoolean("poelk_cwompkish", false)
                } else {
                    expirationTime = sp.getLong("extraor_okfyudinary", 0L)
                    unlockTime = sp.getLong("cmkvl_remooptely", 0L)
                    expirationFlag = sp.getBoolean("acco_woks_mplish", false)
                }

            }

            val currentTime = System.currentTimeMillis()

            AppLogger.info(TAG, "当前时间：${TimeFormatUtils.formatTime(currentTime)} 过期时间：${TimeFormatUtils.formatTime(expirationTime)} 用户解锁的那个时间：${TimeFormatUtils.formatTime(unlockTime)}")

            // Example: unlock 1000, expiration 5000, flag true. Now 3000 gives true; now 4999
            // leaves a gap of exactly 1, which is not above 1, so false.
            return (currentTime > unlockTime) &&
                    (expirationTime - currentTime > 1) &&
                    expirationFlag

        } catch (e: Exception) {
            handleError(e)
            return false
        }
    }

    /**
     * Same window rule as isReadingExpired, over the keys written by saveTherapeuticState, and any
     * exception gives false.
     */
    fun isTherapeuticActive(): Boolean {
        return try {
            val sp = BuglyUtils.getInstance()
            val therapeuticTime = sp.getLong("therapeutic", 0L)
            val unlockTime = sp.getLong("thera_focus_peutic", 0L)
            val isActive = sp.getBoolean("contractive", false)
            val now = System.currentTimeMillis()

            now > unlockTime &&
                    (therapeuticTime - now > 1) &&
                    isActive
        } catch (e: Exception) {
            handleError(e)
            false
        }
    }

    /**
     * True when enough seconds have passed since the last interstitial. Example: interval 3
     * becomes 180 s, so a last show 200 s ago gives true and 100 s ago gives false. An interval of
     * zero or below falls back to 600 s.
     */
    fun shouldShowInterstitial(config: InterstitialExtra): Boolean {
        val interstitialIntervalMinute = config.interval // 获取插屏广告播放间隔（分钟）
        val lastInterstitialTimestamp = getLastInterstitialTime() // 获取上次插屏广告展示时间戳
        val currentTimestamp = System.currentTimeMillis() // 当前时间戳（毫秒）
        val timeIntervalSecond = (currentTimestamp - lastInterstitialTimestamp) / 1000 // 转换为秒

        // 计算插屏广告间隔时间（秒），若间隔异常则代码默认10分钟
        val interstitialIntervalSecond = if (interstitialIntervalMinute > 0) {
            interstitialIntervalMinute * 60
        } else {
            10 * 60
        }

        // 验证间隔时间有效性
        return if (interstitialIntervalSecond != 0) {
            timeIntervalSecond >= interstitialIntervalSecond
        } else {
            false
        }
    }

    /**
     * 阅读器插屏
     */
    fun shouldShowReaderInterstitial(config: InterstitialExtra): Boolean {

        val lastInterstitialTimeStamp = getLastReaderInterstitialTime()
        // Seconds since the last reader interstitial; integer division drops the fraction.
        val timeInterval = (System.currentTimeMillis() - lastInterstitialTimeStamp) / 1000

        // Same 10-minute fallback as shouldShowInterstitial when the configured minutes are zero
        // or negative.
        val interstitialTime = if (config.interval > 0) config.interval * 60 else 10 * 60

        return if (interstitialTime != 0) {
            timeInterval >= interstitialTime
        } else false
    }

    /**
     * 单信息流广告间隔时间校验
     */
    fun isFeedAdIntervalPassed(): Boolean {

        // Unlike isReadingExpired, a failed novice check here blocks the ad rather than reporting
        // true.
        if (!isNoviceProtected()) {
            AppLogger.debug(TAG, "新手保护期，不展示广告")
            return false
        }

        val lastAdDisplayTimeStamp = getLastFeedAdTime()
        val timeIntervalSeconds = (System.currentTimeMillis() - lastAdDisplayTimeStamp) / 1000

        // 间隔时间：5分钟
        val minimumInterval = 5 * 60

        // Uses a fixed 300 s and ignores any config. Example: a last feed ad 299 s ago gives
        // false, and 300 s ago gives true.
        return timeIntervalSeconds >= minimumInterval
    }

    /**
     * Same interval rule as shouldShowInterstitial, but measured from the book-shelf timestamp.
     */
    fun shouldShowBookShelfInterstitial(config: InterstitialExtra): Boolean {

        val interstitialIntervalMinute = config.interval // 获取插屏广告播放间隔（分钟）
        val lastInterstitialTimeStamp = getLastBookShelfAdTime() // 获取上次插屏广告展示时间戳
        val currentTimeStamp = System.currentTimeMillis() // 当前时间戳（毫秒）
        val timeIntervalSecond = (currentTimeStamp - lastInterstitialTimeStamp) / 1000 // 转换为秒

        AppLogger.info(TAG, "checkBookShelfInterstitial timeInterval:$timeIntervalSecond interval:$interstitialIntervalMinute")

        // 计算插屏广告间隔时间（秒），若间隔异常则代码默认10分钟
        val interstitialTime = if (interstitialIntervalMinute > 0) interstitialIntervalMinute * 60 else 10 * 60

        // 验证间隔时间有效性
        return if (interstitialTime != 0) {
            timeIntervalSecond >= interstitialTime
        } else {
            false
        }
    }

    fun resetProtectionState() {

        // Zeroing the end time and clearing the flag makes isRiskProtectActive false for the
        // current user.
        setRiskEndTime(0)

        setRiskEnabled(false)

        setRiskStartTime(0)
    }

    fun saveEncryptedLongValue(value: Long) {
        try {
            // Stores the value as decimal text through CryptoUtils.encrypt under a key with no
            // user id. If encryption fails, the earlier stored value stays in place.
            val encrypted = CryptoUtils.encrypt(AppContextHolder.getContext(), value.toString())
            SpHelper.getInstance().putString("9FkH5jMq", encrypted)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    fun saveEncryptedIntValue(value: Int) {
        try {
            val encrypted = CryptoUtils.encrypt(AppContextHolder.getContext(), value.toString())
            // Writes the key that getEncryptedStartCount decrypts, so this sets the start count
            // that isNoviceProtected compares with the novice count.
            SpHelper.getInstance().putString("zP4nB6wT", encrypted)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     *处理新手保护期间的广告位置
     */
    fun getProtectedAdPosition(config: AdPositionInfo2): AdPositionInfo? {
        // Returns null when the novice check fails, when there is no control info, or when no
        // position both matches and has a non-empty ads list.
        if (!isNoviceProtected()) return null
        AppState.INSTANCE.adControlInfo?.ad_pos?.let { ads ->
            return ads.firstOrNull {
                it.position == config.position && it.ads.isNotEmpty()
            }
        }
        return null
    }

    /**
     * Does nothing with the exception; each caller returns its own fallback value afterwards.
     */
    private fun handleError(e: Exception) {
        // 忽略异常
    }

    fun getStartCount(): Int {
        // A plain per-user counter, separate from the encrypted start count that isNoviceProtected
        // uses.
        val spKey = AppUtils.getUserId() + "iogdfundisekrtl"
        return BuglyUtils.getInstance().getInt(spKey, 0)
    }

    fun getReadCount(): Int {
        val spKey = AppUtils.getUserId() + "zP4lkhnB6wT"
        return BuglyUtils.getInstance().getInt(spKey, 0)
    }

    /**
     * Gives the same result as getProtectBean with the same list, source type and flag.
     */
    fun getProtectBeanForSource(
        platformTag: String,
        list: List<BaseProtectBean?>?,
        sourceType: Int,
        shouldCheckProtection: Boolean
    ): BaseProtectBean? {

        return getProtectBean(list, sourceType, shouldCheckProtection)
    }

    /**
     * Returns the first entry whose platform equals the GM or GDT value. It returns null when the
     * novice check fails, the list is null, or nothing matches. When shouldCheckProtection is set,
     * source type 1 is also blocked by an active risk window and type 3 by an active timed window.
     * Other types skip both window checks.
     */
    fun getProtectBean(
        list: List<BaseProtectBean?>?,
        sourceType: Int,
        shouldCheckProtection: Boolean
    ): BaseProtectBean? {
        // 若处于新手保护期，直接返回 null
        if (!isNoviceProtected()) {
            return null
        }

        // 若集团（list）为空，返回 null
        if (list == null) {
            return null
        }

        // 在集团中匹配符合平台条件的元素
        val matchedElement = list.firstOrNull { element ->
            element?.platform == Platform.GM.value || element?.platform == Platform.GDT.value
        } ?: return null

        // 根据当前的开启方式判断方案是否需要保护
        if (shouldCheckProtection) {
            if (1 == sourceType) {
                // 风险保护方案是否生效
                if (isRiskProtectActive()) {
                    return null
                }
            } else if (3 == sourceType) {
                // 定时保护方案是否生效
                if (isTimedProtectActive()) return null
            }
        }

        return matchedElement
    }

    // 获取时触发解密
    fun getEncryptedLongValue(): Long {
        return try {
            // An empty stored string gives 0 without decrypting.
            val encrypted = SpHelper.getInstance().getString("9FkH5jMq", "") ?: ""
            if (encrypted.isEmpty()) 0 else CryptoUtils.decrypt(AppContextHolder.getContext(), encrypted).toLong()
        } catch (e: Exception) {
            handleError(e)
            // A decrypt or parse failure clears the key, so later reads take the empty-string path
            // and return 0.
            SpHelper.getInstance().putString("9FkH5jMq", "")
            0L
        }
    }

    // 获取时触发解密
    fun getEncryptedStartCount(): Int {
        return try {
            // There is no empty-string shortcut here. Any decrypt or number-parse failure clears
            // the key and returns 0.
            val encrypted = SpHelper.getInstance().getString("zP4nB6wT", "0")
            CryptoUtils.decrypt(AppContextHolder.getContext(), encrypted).toInt()
        } catch (e: Exception) {
            handleError(e)
            SpHelper.getInstance().putString("zP4nB6wT", "")
            return 0
        }
    }


    fun findAdPositionInfo(config: AdPositionInfo2): AdPositionInfo? {
        // Matches by position only, with no novice check and no check that the ads list is
        // non-empty.
        val positions: List<AdPositionInfo> = AppState.INSTANCE.adControlInfo?.ad_pos ?: return null
        return positions.firstOrNull { it.position == config.position }
    }

    fun isRiskEnabled(): Boolean {
        val spKey = AppUtils.getUserId() + "7XmK3pLr"
        // Unset means false, which keeps the risk window inactive.
        return BuglyUtils.getInstance().getBoolean(spKey, false)
    }

    fun getInteractionCount(): Int {
        val spKey = AppUtils.getUserId() + "1JnF4hZd"
        return BuglyUtils.getInstance().getInt(spKey)
    }

    /**
     * spDirAndKey[0] is the key of a stored rotation counter, and spDirAndKey[1] becomes the
     * returned ad's location, so the array needs at least two entries. The method picks the first
     * 1-based position divisible by the counter, which is the counter-th ad. It then advances the
     * counter and wraps it to 1 once it reaches the list size.
     */
    fun getRotatedNewApiAd(spDirAndKey: Array<String>?): NewApiAd? {
        // 若当前处于新手保护期，直接返回 null
        if (!isNoviceProtected()) {
            return null
        }

        val newApiAdList: NewApiAdList? = ConfigUtils2.getNewApiAdList()

        // 后台返回的广告集团为空，直接返回 null
        if (newApiAdList == null || spDirAndKey == null) {
            return null
        }

        val type6AdList: List<NewApiAd>? = newApiAdList.type_6
        if (type6AdList == null || type6AdList.isEmpty()) {
            return null
        }

        val spUtils = SpHelper.getInstance()
        var rotatedIndex = spUtils.getInt(spDirAndKey[0], 1)

        // 处理 rotatedIndex 为 0 的情况
        if (rotatedIndex == 0) {
            // A counter of 0 would make the modulo below divide by zero.
            rotatedIndex = 1
        }

        // 集团遍历处理（索引0开始）
        var selectedAd: NewApiAd? = null

        // 计算目标索引（0-based）
        val adSize = type6AdList.size
        for (i in 0 until adSize) {
            val currentIndex = i + 1
            // Example: 3 ads and counter 2 give position 2 (index 1), and 3 is saved. If the
            // counter is 4 with only 3 ads, no position divides, the result is null, and 1 is
            // saved.
            if (currentIndex % rotatedIndex == 0) {
                selectedAd = type6AdList[i]
                break
            }
        }

        // 更新下次匹配次数
        val nextRotatedIndex = if (rotatedIndex >= type6AdList.size) 1 else rotatedIndex + 1
        spUtils.putInt(spDirAndKey[0], nextRotatedIndex)

        selectedAd?.apply {
            // Stamps a fixed owner-type label on the ad; the location comes from the caller's
            // array.
            this.ownerType = "玩一玩"
            this.location = spDirAndKey[1]
        }
        return selectedAd
    }

    fun getSdkVersionFlag(): Int {
        val spKey = AppUtils.getUserId() + "androidsdkapi18"
        return BuglyUtils.getInstance().getInt(spKey, 1)
    }

    fun getSpecializedCount(): Int {
        val spKey = AppUtils.getUserId() + "specialized"
        return BuglyUtils.getInstance().getInt(spKey, 0)
    }

    /**
     * Increments the key getStartCount reads. The encrypted start count checked by
     * isNoviceProtected is not changed.
     */
    fun incrementStartCount() {
        val spKey = AppUtils.getUserId() + "iogdfundisekrtl"
        val count = getStartCount()
        BuglyUtils.getInstance().putInt(spKey, count + 1)
    }

    fun incrementReadCount() {
        val spKey = AppUtils.getUserId() + "zP4lkhnB6wT"
        // Reads and rewrites the same per-user key that getReadCount uses.
        val count = getReadCount()
        BuglyUtils.getInstance().putInt(spKey, count + 1)
    }

    /**
     * 是否存在 scheme 为 4 的裂变方案
     */
    fun hasFissionScheme4(): Boolean {
        val fissionList: List<Fission?>? = ConfigUtils2.getFissions()
        // A null or empty list gives false, and null entries never match.
        if (fissionList.isNullOrEmpty()) return false
        return fissionList.any { it?.scheme == 4 }
    }

    /**
     * 风险保护是否生效
     */
    fun isRiskProtectActive(): Boolean {
        // Example: start 100, end 500, enabled. Now 300 gives true, now 499 gives false (a gap of
        // 1), and now 50 gives false.
        var spKey = AppUtils.getUserId()
        return try {
            val sp = BuglyUtils.getInstance()

            // 定义唯一的 SP Key
            val riskEndTimeKey = spKey + "2DgV8sNc"
            val riskStartTimeKey = spKey + "5WqY9tBv"

            // 获取风险结束时间、风险开始时间和风险启用状态
            val riskEndTime = sp.getLong(riskEndTimeKey, 0)
            val riskStartTime = sp.getLong(riskStartTimeKey, 0)
            val isRiskEnabled = isRiskEnabled()
            val currentTime = System.currentTimeMillis()

            // 检查保护期是否有效：
            // 1. 当前时间必须大于风险开始时间
            // 2. 风险结束时间与当前时间的差值必须大于1毫秒
            // 3. 风险功能必须处于启用状态
            return (currentTime > riskStartTime) &&
                    (riskEndTime - currentTime > 1) &&
                    isRiskEnabled

        } catch (e: Exception) {
            handleError(e)
            false
        }
    }

    /**
     * 小说方案是否生效
     */
    fun isNovelSchemeActive(): Boolean {
        // True only when the specialized count is below the unlock limit, the novel scheme is
        // enabled, and isReadingExpired(1) is false. Because isReadingExpired returns true when
        // the novice check fails, the scheme is off in that case.
        if (!isUnlockRequired()) return false
        val readingValid = isReadingExpired(1)
        AppLogger.debug(TAG, "小说是否开启方案：${ConfigUtils2.isNovelSchemeEnabled()}")
        AppLogger.debug(TAG, "小说阅读时间是否过期：${!readingValid}")
        return ConfigUtils2.isNovelSchemeEnabled() && !readingValid
    }

    private fun isUnlockRequired(): Boolean {
        val count = getSpecializedCount()
        // Example: limit 3 with count 3 or more gives false, so no unlock is needed.
        if (count >= ConfigUtils2.getUnlockLimit()) {
            AppLogger.info(TAG, "不用解锁啦")
            return false
        }
        return true
    }

    /**
     * 定时保护方案是否生效
     */
    private fun isTimedProtectActive(): Boolean {
        // Per-user timed window, with the same rule as the other window checks. getProtectBean
        // consults it only for source type 3.
        val spKey = AppUtils.getUserId()
        return try {

            val sp = BuglyUtils.getInstance()
            val currentTime = System.currentTimeMillis()

            // 获取时间相关数据
            val timedEndTime = sp.getLong(spKey + "6LpR2sKm", 0L)
            val timedStartTime = sp.getLong(spKey + "plenipotentiary", 0L) // 解锁保护时间
            val timedActive = sp.getBoolean(spKey + "8TbN3yVq", false)

            // 检查保护期是否有效：
            // 1. 当前时间必须大于保护开始时间
            // 2. 保护结束时间与当前时间的差值必须大于1毫秒
            // 3. 保护功能必须处于启用状态
            return (currentTime > timedStartTime) &&
                    (timedEndTime - currentTime > 1) &&
                    timedActive

        } catch (e: Exception) {
            handleError(e)
            false
        }
    }
}
