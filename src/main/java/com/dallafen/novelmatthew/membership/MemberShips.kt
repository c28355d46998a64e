/*
 * Runs the membership purchase flow and the choice dialogs that lead into it, reporting to callers
 * through callbacks. Repository calls are Observables observed on the main thread, so the sheets,
 * dialogs and toasts are shown there. Third-party payment opens the pay URL in a browser, then
 * repeats a confirm dialog, re-reading membership after every "paid" answer until the user becomes
 * VIP or says not paid. Coin payment, or a payment with no URL, goes straight to that re-read.
 */
package com.dallafen.novelmatthew.membership

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.dialog.ResourceUtils
import com.dallafen.novelmatthew.membership.model.MembershipPayType
import com.dallafen.novelmatthew.membership.model.MembershipRepository
import com.dallafen.novelmatthew.membership.model.entry.MembershipInfo
import com.dallafen.novelmatthew.membership.model.entry.Product
import com.dallafen.novelmatthew.membership.view.MemberShipChoseDialogFragment
import com.dallafen.novelmatthew.membership.view.MembershipListSheetDialogFragment
import com.dallafen.novelmatthew.membership.view.PayConfirmDialogFragment
import com.dallafen.novelmatthew.membership.view.RewardAdCloseChoseDialogFragment
import com.dallafen.novelmatthew.utils.ActivityUtils
import com.lanmelor.KvStore
import com.lanmelor.UserManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import log.AppLogger
import web.view.BrowserUtils

/**
 * 会员购买流程：商品列表 → 下单 → 支付（第三方在浏览器里付，金币直接扣） → 确认后刷新会员信息
 */
object MemberShips {
    private const val TAG = "MemberShips"

    /** getProducts 的商品类型：会员 */
    private const val PRODUCT_TYPE_VIP = 1

    /**
     * 已是会员直接 onSuccess；未登录去登录；否则弹出购买，买到会员后 onSuccess，否则 onFail。
     * coinExchange 为 true 时用金币兑换。
     */
    fun checkMemberShipAccess(
        activity: FragmentActivity,
        coinExchange: Boolean,
        onFail: () -> Unit,
        onSuccess: () -> Unit
    ) {
        // VIP is checked before login, so a VIP user passes without a login check.
        if (UserManager.isVipStatus()) {
            onSuccess()
            return
        }
        if (!UserManager.isMember()) {
            // onFail runs before login starts, and the login result is not awaited, so the caller
            // must run the check again afterwards.
            onFail()
            ActivityUtils.startLogin(activity)
            return
        }
        // coinExchange is inverted into membershipMode: true leads to coin exchange, false leads
        // to membership purchase.
        showMembershipDialog(activity, !coinExchange) { isVip -> if (isVip) onSuccess() else onFail() }
    }

    /**
     * 会员商品列表。membershipMode 为 false 时是金币兑换。onResult 收到购买后是否为会员。
     */
    fun showMembershipDialog(
        activity: FragmentActivity,
        membershipMode: Boolean = true,
        onResult: (Boolean) -> Unit = {}
    ) {
        MembershipRepository.instance.getProducts(membershipMode, PRODUCT_TYPE_VIP)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                val products = list.products.orEmpty()
                // An empty list and a finishing activity both end with the toast and
                // onResult(false), and no sheet is shown.
                if (products.isEmpty() || activity.isFinishing) {
                    ResourceUtils.showToast("暂无可购买的会员")
                    onResult(false)
                    return@subscribe
                }
                val sheet = MembershipListSheetDialogFragment(products)
                sheet.membershipMode = membershipMode
                sheet.onProductSelected = { product, payType ->
                    sheet.dismiss()
                    buy(activity, product, payType, onResult)
                }
                sheet.show(activity.supportFragmentManager, TAG)
            }, {
                AppLogger.error(TAG, "getProducts failed:$it")
                onResult(false)
            })
    }

    private fun buy(activity: FragmentActivity, product: Product, payType: Int, onResult: (Boolean) -> Unit) {
        val repository = MembershipRepository.instance
        // Orders a quantity of one. An empty order number becomes an error whose message "下单失败"
        // reaches the toast below; otherwise the order number is paired with the pay result for
        // the subscriber.
        repository.createOrder(payType, product.id, 1)
            .flatMap { order ->
                if (order.order_no.isEmpty()) Observable.error(IllegalStateException("下单失败"))
                else repository.pay(order.order_no).map { order.order_no to it }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (orderNo, payInfo) ->
                val payUrl = payInfo.pay_url
                // Coin payment, or a missing pay URL, is settled by re-reading membership, with no
                // confirm dialog.
                if (payType == MembershipPayType.COIN.type || payUrl.isNullOrEmpty()) {
                    // 金币兑换没有支付页，结果看刷新后的会员信息
                    payInfo.message?.let { ResourceUtils.showToast(it) }
                    refreshMembership(onResult)
                } else {
                    BrowserUtils.startActivity(activity, payUrl)
                    // The confirm dialog is added right after the browser starts, so it is waiting
                    // when the user returns to the app.
                    showStandardDialog(activity, orderNo, onResult)
                }
            }, {
                ResourceUtils.showToast(it.message ?: "下单失败")
                onResult(false)
            })
    }

    /**
     * 询问订单是否已支付。已支付则刷新会员信息，仍不是会员时再问一次并提示会员信息无变化。
     */
    fun showStandardDialog(context: Context, orderNo: String, onResult: (Boolean) -> Unit) {
        // A context that is not a FragmentActivity returns at once, and onResult is never called.
        showPayConfirm(context as? FragmentActivity ?: return, orderNo, 0, onResult)
    }

    private fun showPayConfirm(activity: FragmentActivity, orderNo: String, attempts: Int, onResult: (Boolean) -> Unit) {
        // A finishing activity ends the loop silently, without calling onResult.
        if (activity.isFinishing) {
            return
        }
        val dialog = PayConfirmDialogFragment()
        // Starts at 0 and grows by one on each repeat. Answering "paid" twice while still not VIP
        // shows the dialog with 1 and then 2, and there is no upper limit.
        dialog.refreshAttempts = attempts
        dialog.setOnResult { paid ->
            if (!paid) {
                onResult(false)
            } else {
                refreshMembership { isVip ->
                    if (isVip) onResult(true) else showPayConfirm(activity, orderNo, attempts + 1, onResult)
                }
            }
        }
        // The tag contains the order number, so each order's dialog has its own tag.
        dialog.show(activity.supportFragmentManager, "$TAG:$orderNo")
    }

    private fun refreshMembership(onResult: (Boolean) -> Unit) {
        MembershipRepository.instance.getMembership()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onResult(UserManager.isVipStatus()) }, {
                AppLogger.error(TAG, "getMembership failed:$it")
                onResult(false)
            })
    }

    /**
     * 二选一：看广告，或开通会员（买到会员后 onBuyMemberClick）
     */
    fun showMemberShipChoseDialog(
        activity: FragmentActivity,
        onWatchAdClick: () -> Unit,
        onBuyMemberClick: () -> Unit
    ) {
        val dialog = MemberShipChoseDialogFragment()
        dialog.setOnWatchAdClick {
            dialog.dismiss()
            onWatchAdClick()
        }
        dialog.setOnVipClick {
            dialog.dismiss()
            // onBuyMemberClick runs only when the purchase ends with VIP; any other outcome calls
            // nothing here.
            showMembershipDialog(activity) { isVip -> if (isVip) onBuyMemberClick() }
        }
        dialog.show(activity.supportFragmentManager, TAG)
    }

    /**
     * 激励广告中途关闭时：关掉弹窗回到看广告（onWatchAdClick），或开通会员免广告（买到后 onBuyMemberClick）
     */
    fun showRewardAdCloseChoice(
        activity: FragmentActivity,
        onWatchAdClick: () -> Unit,
        onBuyMemberClick: () -> Unit
    ) {
        val dialog = RewardAdCloseChoseDialogFragment()
        // Closing the dialog also goes back to watching the ad; unlike the other two buttons, this
        // handler does not call dismiss() itself.
        dialog.setOnClose(onWatchAdClick)
        dialog.setOnContinueAd {
            dialog.dismiss()
            onWatchAdClick()
        }
        dialog.setOnVipUnlock {
            dialog.dismiss()
            showMembershipDialog(activity) { isVip -> if (isVip) onBuyMemberClick() }
        }
        dialog.show(activity.supportFragmentManager, TAG)
    }

    /**
     * 服务端的会员信息已更新：没有免费时长时，本地未同步的已用时长不再有用。
     */
    fun processMembershipInfo(info: MembershipInfo) {
        // Zero or negative free time resets the stored used time to 0; a positive value leaves it
        // unchanged.
        if (info.freeVipSeconds <= 0) {
            KvStore.mainKv().encode(MembershipRepository.LOCAL_USED_FREE_VIP_TIME, 0)
        }
    }
}
