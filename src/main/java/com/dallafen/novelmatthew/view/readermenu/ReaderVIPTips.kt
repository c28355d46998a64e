/*
 * Shows a slide-in panel on the reader screen with the remaining free VIP time, and on tap plays a
 * rewarded ad that grants more time. The panel is a ComposeView pinned to the right edge, which
 * renders ReaderVIPTipsContent and reads the two state flows held here. checkRemainTimeTips
 * decides when to show it, and startAutoHide shows it and hides it again after five seconds.
 * showRewardAd checks limits and loads the ad, then pauses the page loader while the ad runs. When
 * the ad finishes, participateTask reports the result to the API and refreshes the remaining-time
 * text.
 */
package com.dallafen.novelmatthew.view.readermenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.ad.entry.AdPositionInfo
import com.dallafen.novelmatthew.app.ArtApplication
import com.dallafen.novelmatthew.app.utils.AdPosition
import com.dallafen.novelmatthew.membership.model.entry.UnLoginFreeVIPInfo
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaseReaderActivity
import com.dallafen.novelmatthew.mvp.ui.activity.read.ReaderViewModel
import com.dallafen.novelmatthew.view.read.page.PageLoader
import com.lanmelor.AdLoader
import com.lanmelor.AdManager
import com.lanmelor.ApiManager
import com.lanmelor.MembershipManager
import app.util.NetworkUtils
import com.lanmelor.ReaderSurface
import com.lanmelor.execute
import com.lanmelor.isFalse
import com.lanmelor.isTrue
import io.reactivex.Observable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ReaderVIPTips @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val readerActivity: BaseReaderActivity
    private val composeView: ComposeView

    private var adLoader : AdLoader? = null

    private var autoHideJob: Job? = null

    val viewModelState = MutableStateFlow<ReaderViewModel?>(null)
    val remainTimeText = MutableStateFlow("")

    init {
        // The view must be created with a BaseReaderActivity context; any other context makes this
        // cast throw.
        readerActivity = context as BaseReaderActivity
        // The panel starts GONE and only becomes visible through showTipsAnimated.
        composeView = ComposeView(context).apply {
            id = View.generateViewId()
            visibility = View.GONE
            setContent {
                ReaderSurface {
                    ReaderVIPTipsContent(this@ReaderVIPTips).composeContent()
                }
            }
        }.also(::addView)

        // 约束：居中竖直
        ConstraintSet().apply {
            // Cloning first copies the layout's current child constraints, so applyTo keeps them
            // while adding these.
            clone(this@ReaderVIPTips)
            constrainWidth(composeView.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(composeView.id, ConstraintSet.WRAP_CONTENT)
            connect(composeView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(composeView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(composeView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // The panel sits at the right edge, slightly above the vertical centre.
            setVerticalBias(composeView.id, 0.47f)
        }.applyTo(this)
    }

    /**
     * 计算剩余秒数：已登录取会员信息中的免费秒数，未登录取免登录活动秒数，再减去本地已使用的秒数
     */
    private fun getRemainSecond(): Int {
        // The result is never null, because a default info object replaces a missing one; only its
        // seconds are used when logged out.
        val seconds = MembershipManager.unLoginFreeVipInfo() ?: UnLoginFreeVIPInfo()
        val mmkv = ApiManager.mmkv()
        val usedSecond = mmkv.decodeInt("local_used_free_vip_time", 0)

        val vipSeconds = if (MembershipManager.isLoggedIn()) {
            MembershipManager.membership()?.freeVipSeconds ?: 0
        } else {
            seconds?.seconds ?: 0
        }

        // The result can be negative when local usage exceeds the granted seconds;
        // updateRemainText treats that as used up.
        return vipSeconds - usedSecond
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any running slide, so the panel is left hidden when it is attached again.
        composeView.clearAnimation()
        composeView.visibility = View.GONE
    }

    fun checkRemainTimeTips() {
        val mmkv = ApiManager.mmkv()
        // Int.MAX_VALUE as the default means no tip has been shown yet, so the first threshold
        // reached always fires.
        val lastTipsSec = mmkv.getInt("last_vip_tips_time", Int.MAX_VALUE)
        // This value is in whole minutes, not seconds.
        val remainSecond = getRemainSecond() / 60
        // Thresholds are checked from largest to smallest, and the stored value stops a repeat at
        // the same level. Example: 1100 s gives 18 min, 18 ≤ 20 and MAX > 20, so the tip shows and
        // 18 is stored. Later 540 s gives 9 min, and 9 ≤ 10 with 18 > 10, so it shows again.
        for (second in listOf(20, 10, 5)) {
            if (remainSecond <= second && lastTipsSec > second) {
                startAutoHide()
                mmkv.putInt("last_vip_tips_time", remainSecond)
                break
            }
        }
    }

    /** 带动画隐藏 */
    fun hideTipsAnimated() {
        // Does nothing if the panel is already hidden, so a second hide cannot restart the slide.
        if (composeView.visibility == View.GONE) return
        composeView.clearAnimation()

        // TranslateAnimation to be performed relative to its parent
        TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f, // fromXDelta
            Animation.RELATIVE_TO_PARENT, 1f, // toXDelta
            Animation.RELATIVE_TO_SELF, 0.0f, // fromYDelta
            Animation.RELATIVE_TO_SELF, 0.0f // toYDelta
        ).apply {
            duration = 300
            interpolator = AccelerateInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    // The view is only set to GONE after the slide ends, so the exit stays
                    // visible.
                    composeView.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }.also(composeView::startAnimation)
    }

    fun hideAndCancelAutoHide() {
        composeView.clearAnimation()
        // Hides at once without animation and stops any pending auto-hide.
        composeView.visibility = View.GONE

        autoHideJob?.cancel()
        autoHideJob = null
    }

    fun loadAd(info: AdPositionInfo) {
        // At most one loader exists at a time; showRewardAd clears it after building, so the next
        // tap creates a fresh one.
        if (adLoader != null) return
        adLoader = AdLoader().setContext(ArtApplication.getAppContext())
            .setActivity(readerActivity)
            .setAds(info.ads)
            .also {
                // Preloading is tied to the activity lifecycle.
                it.preload(readerActivity.lifecycle)
            }
    }

    fun updateRemainText() {
        val remainSecond = getRemainSecond()
        remainTimeText.value = when {
            // Example: 125 s shows "2分钟" (integer division), 45 s shows seconds, and 0 or a
            // negative value shows used up.
            remainSecond>=60 -> {
                "剩余时长："+(remainSecond / 60) + "分钟"
            }
            remainSecond>0-> "剩余时长: $remainSecond 秒"
            else -> "剩余时长已用完"
        }
    }

    /** 带动画显示 */
    fun showTipsAnimated() {
        // The visibility guard stops an already visible panel from sliding in again.
        if (composeView.visibility == View.VISIBLE) return
        composeView.clearAnimation()

        // TranslateAnimation to be performed relative to its parent
        TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 1.0f, // fromXDelta
            Animation.RELATIVE_TO_PARENT, 0.0f, // toXDelta
            Animation.RELATIVE_TO_SELF, 0.0f, // fromYDelta
            Animation.RELATIVE_TO_SELF, 0.0f // toYDelta
        ).apply {
            duration = 300
            interpolator = AccelerateInterpolator()
        }.also(composeView::startAnimation)
        // The panel is made visible right after the slide from the right edge starts, so it is
        // drawn during the animation.
        composeView.visibility = VISIBLE
        updateRemainText()
    }

    fun setViewModel(viewModel: ReaderViewModel) {
        this.viewModelState.value = viewModel
    }

    fun startAutoHide() {
        // A pending job means the panel is already showing, so repeated calls do not stack timers.
        if (autoHideJob != null) return
        showTipsAnimated()
        // Runs in the activity's lifecycleScope; after 5000 ms it slides the panel out and clears
        // the job so a later call can show it again.
        autoHideJob = readerActivity.lifecycleScope.launch {
            delay(5000)
            hideTipsAnimated()
            autoHideJob = null
        }
    }

    fun showRewardAd() {
        // Nothing happens until setViewModel has supplied a model.
        val model = viewModelState.value ?: return
        val adData = AdManager.getAdInfo(AdPosition.Reward.FREE_VIP, preload = true) ?: run {
            readerActivity.showMessage("暂无广告")
            return
        }

        val unLoginVipInfo = MembershipManager.unLoginFreeVipInfo() ?: UnLoginFreeVIPInfo()
        val used = model.store.value
        // Blocked when a logged-in user's stored count is zero or less, or when a logged-out user
        // cannot take part.
        if (used <= 0 && MembershipManager.isLoggedIn() ||
            !MembershipManager.isLoggedIn() && !unLoginVipInfo.canParticipate) {
            readerActivity.showMessage("广告解锁已达到今日解锁上限")
            return
        }

        loadAd(adData)

        var paused = false
        // Counts failures in a row for this tap only; participateTask resets it to 0.
        val continuousFailCount = Ref.IntRef()

        if (adLoader != null) {
            val pageLoader = readerActivity.getBasePageLoader()
            // When the page loader reports it is not ready, it is paused during the ad, and paused
            // records this so the callbacks resume it only in that case.
            if (pageLoader?.isReady().isFalse()) {
                pageLoader?.pause()
                paused = true
            }
        }

        adLoader?.setPosition(adData.position)
            ?.setCallback {
                val pageLoader = readerActivity.getBasePageLoader()
                if (pageLoader?.isReady().isTrue() && paused) pageLoader?.resume()
                participateTask(used, continuousFailCount, model)
                model.refreshBook.value = true
            }
            ?.setResult { result ->
                if (result) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        continuousFailCount.element += 1
                        if (continuousFailCount.element >= 3) {
                            participateTask(used, continuousFailCount, model)
                        } else {
                            readerActivity.showMessage("广告获取失败，请点击重试")
                        }
                    } else {
                        readerActivity.showMessage("请检查网络")
                    }
                }
                val pageLoader = readerActivity.getBasePageLoader()
                if (pageLoader?.isReady().isTrue() && paused) pageLoader?.resume()
                model.refreshBook.value = true
            }
            ?.build(readerActivity.lifecycle)
        // Drops the reference once the loader is built, so loadAd creates a new loader on the next
        // tap.
        adLoader = null
    }

    private fun participateTask(used: Int, continuousFailCount: Ref.IntRef, model: ReaderViewModel) {
        // Logged-in users send the used count. If the API succeeds, the tasks are subscribed again
        // and membership is fetched before the text refreshes; otherwise false is emitted.
        if (MembershipManager.isLoggedIn()) {
            ApiManager.api()
                .taskParticipate(used)
                .flatMap {
                    if (it.success) {
                        readerActivity.showMessage(it.message)
                        model.subscribeToTasks()
                        ApiManager.api().getMembership()
                    } else {
                        Observable.just(false)
                    }
                }.doOnNext {
                    updateRemainText()
                }.execute()
        } else {
            // Logged-out users join the free-VIP activity instead, and the result message is
            // shown.
            ApiManager.api().participateUnLoginFreeVip().doOnNext {
                showUnLoginVipResult(it)
            }.execute()
        }
        continuousFailCount.element = 0

    }

    /**
     * @description 未登录用户的参与结果
     */
    private fun showUnLoginVipResult(info: UnLoginFreeVIPInfo?) {
        updateRemainText()
        readerActivity.showMessage("当前免费时长仅限未登录使用\n免费时长生效期间阅读器内免广告\n登录后有更多优惠活动可参与")
    }
}
