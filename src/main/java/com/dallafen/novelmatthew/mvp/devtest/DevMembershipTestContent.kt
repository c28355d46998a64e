/*
 * Gives a developer test panel of buttons that each fire one membership, coin-task, order, ad or
 * local-cache action and mostly report results through LogWriter under the fragment's TAG.
 * renderDevPanel builds the scrolling button column and wires every button to one of the public
 * methods here. Most network calls follow the same shape: take a stream from
 * AppServices.membershipService(), log each emitted item in doOnNext, then start it with
 * subscribeSilently. The create-order and pay buttons share a mutable order number, and both set
 * the fragment's pendingPayResult so that returning from the browser brings up a confirmation
 * dialog.
 */
package com.dallafen.novelmatthew.mvp.devtest

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.dallafen.novelmatthew.app.utils.AdPosition
import com.dallafen.novelmatthew.membership.MemberShips
import com.dallafen.novelmatthew.membership.model.MembershipPayType
import com.dallafen.novelmatthew.membership.model.entry.MembershipInfo
import com.dallafen.novelmatthew.membership.model.entry.TaskCheckResult
import com.dallafen.novelmatthew.membership.model.entry.TaskInfo
import com.dallafen.novelmatthew.membership.view.ExpiredReminderDialog
import ad.protect.AdProtectManager
import com.lanmelor.AppServices
import com.lanmelor.DevButton
import com.lanmelor.LogWriter
import com.lanmelor.MembershipCache
import app.dialog.ResourceUtils
import web.view.BrowserUtils as WebLauncher
import com.lanmelor.subscribeSilently
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * 开发测试页内容：会员系统联调按钮集合。
 * - 展示接口请求入口（会员信息、订单、任务、活动、广告等）
 * - 每个按钮触发对应的接口请求、弹窗或本地状态修改
 */
class DevMembershipTestContent(
    private val fragment: DevMembershipTestFragment
) {

    /**
     * 拉取用户当前会员信息。
     */
    fun observeMembershipInfo() {
        // The request only starts when subscribeSilently subscribes; each emitted membership is
        // logged with toString.
        AppServices.membershipService().getMembership()
            .doOnNext { membership ->
                LogWriter.info(DevMembershipTestFragment.Companion.TAG, membership.toString())
            }
            .subscribeSilently()
    }

    /**
     * 本地获取会员信息
     */
    fun observeLocalMembership(){
        // Reads the membership kept in the key-value store; an error is logged through doOnError
        // before the stream ends.
        AppServices.membershipService().getMembershipFromKV()
            .doOnError {
                LogWriter.error(DevMembershipTestFragment.Companion.TAG,"error:$it")
            }
            .doOnNext { membership -> LogWriter.info(DevMembershipTestFragment.Companion.TAG, membership.toString()) }.subscribeSilently()
    }

    /**
     * 打开会员购买弹窗。
     */
    fun openMembershipPurchase(fragment: DevMembershipTestFragment) {
        // Uses the fragment passed as a parameter, which shadows the constructor property of the
        // same name.
        MemberShips.showMembershipDialog(fragment.requireActivity())
    }

    /**
     * 拉取金币交易记录。
     */
    fun observeCoinTransactions() {
        // When transactions is null, the safe call yields null and toString logs the text "null";
        // otherwise records are joined with a comma and a line break.
        AppServices.membershipService().getCoinTransactionRecords()
            .doOnNext { transactionList ->
                LogWriter.info(
                    DevMembershipTestFragment.Companion.TAG,
                    transactionList.transactions?.joinToString(",\n").toString()
                )
            }
            .subscribeSilently()
    }

    /**
     * 拉取订单列表。
     */
    fun observeOrderList() {
        AppServices.membershipService().getOrderList()
            .doOnNext { orderList ->
                LogWriter.info(
                    DevMembershipTestFragment.Companion.TAG,
                    orderList.orders?.joinToString(",\n").toString()
                )
            }
            .subscribeSilently()
    }

    /**
     * 下单支付
     */
    fun createPurchaseOrder(
        orderNo: Ref.ObjectRef<String>,
        scope: CoroutineScope,
        activity: FragmentActivity,
        fragment: DevMembershipTestFragment
    ) {
        // After the order is created, its order_no is written into the shared orderNo, and a pay
        // request for that number is started from inside the first stream's doOnNext.
        AppServices.membershipService().createOrder(
            MembershipPayType.THIRD.type, 2
            , 1
        )
            .doOnNext { order ->
                LogWriter.info(DevMembershipTestFragment.Companion.TAG, order.toString())
                // Writing through the Ref lets the later pay button reuse the number of the order
                // created here instead of the preset one.
                orderNo.element = order.order_no
                //根据订单号拉取支付地址
                AppServices.membershipService().pay(orderNo.element)
                    .doOnNext { info ->
                        scope.launch(
                            Dispatchers.Main
                        ) {
                            WebLauncher.startActivity(activity, info.pay_url)
                            // Setting 1 makes the fragment's onResume show the payment
                            // confirmation dialog once the user comes back from the browser.
                            fragment.pendingPayResult = 1
                        }
                    }.subscribeSilently()
            }.subscribeSilently()
    }


    /**
     * 支付已创建的订单。若没下单，需要先下单
     */
    fun payExistingOrder(
        orderNo: Ref.ObjectRef<String>,
        scope: CoroutineScope,
        activity: FragmentActivity,
        fragment: DevMembershipTestFragment
    ) {
        //根据订单号拉取支付地址
        AppServices.membershipService().pay(orderNo.element)
            .doOnNext { info ->
                scope.launch(
                    Dispatchers.Main
                ) {
                    // Pays whatever number orderNo holds right now: the preset value, or the last
                    // order created by createPurchaseOrder.
                    WebLauncher.startActivity(activity, info.pay_url)
                    fragment.pendingPayResult = 1
                }
            }.subscribeSilently()
    }

    /**
     * 弹出订单支付的弹窗
     */
    fun showPayOrderDialog(context: Context) {
        // The confirm callback is empty, so closing the dialog causes no further action.
        MemberShips.showStandardDialog(context, "123") {

        }
    }

    /**
     * 消费免费时长。
     */
    fun consumeFreeVipTime() {
        AppServices.membershipService().consumeFreeVip(1)
    }

    /**
     * 拉取所有金币活动列表。
     */
    fun observeAllActivities() {
        // Each task in the returned list is logged as "id, name".
        AppServices.membershipService().allCoinTasks()
            .doOnNext { list -> list.logAllCoinTasks() }.subscribeSilently()
    }

    /**
     * 日志输出所有金币活动信息。
     */
    private fun List<TaskInfo>.logAllCoinTasks() {
        forEach { task: TaskInfo ->
            LogWriter.debug(DevMembershipTestFragment.Companion.TAG, "${task.id}, ${task.name}")
        }
    }

    /**
     * 拉取指定活动信息（任务11与任务19）。
     */
    fun observeCoinTasks() {
        // Tasks 11 and 19 are requested as two separate streams, each with its own subscription.
        AppServices.membershipService().coinTasks(11)
            .doOnNext { taskInfo: TaskInfo -> taskInfo.logTask11() }.subscribeSilently()
        AppServices.membershipService().coinTasks(19)
            .doOnNext { taskInfo: TaskInfo -> taskInfo.logTask19() }.subscribeSilently()
    }

    /**
     * 日志输出任务11详情。
     */
    private fun TaskInfo.logTask11() {
        // Only the task id is logged, not the other task fields.
        LogWriter.debug(DevMembershipTestFragment.Companion.TAG, this.id.toString())
    }

    /**
     * 日志输出任务19详情。
     */
    private fun TaskInfo.logTask19() {
        // Same output as logTask11: only the id.
        LogWriter.debug(DevMembershipTestFragment.Companion.TAG, this.id.toString())
    }

    /**
     * 检测活动1、2的参与资格。
     */
    fun checkActivityQualification() {
        // Logs the canParticipate flag of each result in list order, e.g. "true,false" for two
        // results.
        AppServices.membershipService().taskQualificationCheck(1, 2)
            .doOnNext { list -> list.logQualificationResults() }.subscribeSilently()
    }

    /**
     * 日志输出活动资格检测结果。
     */
    private fun List<TaskCheckResult>.logQualificationResults() {
        LogWriter.debug(
            DevMembershipTestFragment.Companion.TAG,
            map { it.canParticipate }.joinToString(",")
        )
    }

    /**
     * 参加活动1。
     */
    fun participateActivity() {
        AppServices.membershipService().taskParticipate(1)
            .doOnNext { taskResult ->
                LogWriter.debug(
                    DevMembershipTestFragment.Companion.TAG,
                    taskResult.toString()
                )
            }.subscribeSilently()
    }

    /**
     * 输出VIP广告位信息。
     */
    fun logVipAdInfo() {
        // Looks up the ad position for the free-VIP reward slot and logs it via a string template.
        val positionInfo = AdProtectManager.findAdPositionInfo(AdPosition.Reward.FREE_VIP)

        LogWriter.debug(DevMembershipTestFragment.Companion.TAG, "positionInfo:${positionInfo}")
    }

    /**
     * 临时清空会员状态，写入默认会员信息。
     */
    fun clearTempMembership() {
        // Overwrites the cached membership with a default-constructed MembershipInfo.
        MembershipCache.saveMembership(MembershipInfo())
    }

    /**
     * 临时更改会员等级与免费时长。
     *
     */
    fun mockMembershipState() {
        // Each block runs only when the cache returns a membership; it changes the returned object
        // and does not call saveMembership afterwards.
        MembershipCache.getMembership()?.apply {
            level = 1
        }
        MembershipCache.getMembership()?.apply {
            freeVipSeconds = 5
        }
    }

    /**
     * 增加本地免费VIP使用时间
     */
    fun addLocalFreeVipTime() {
        // Reads the stored seconds with a default of 0 and writes back the value plus 60, e.g. 120
        // becomes 180 and a missing key becomes 60.
        AppServices.keyValueStore().decodeInt(
            "local_used_free_vip_time",
            0,
        ).let { AppServices.keyValueStore().encode("local_used_free_vip_time", it + 60) }
    }

    /**
     * 清空本地免费VIP使用时间
     */
    fun clearLocalFreeVipTime() {
        AppServices.keyValueStore().encode("local_used_free_vip_time", 0)
    }

    /**
     * 权益到期提醒
     */
    fun showBenefitReminder(fragment: DevMembershipTestFragment) {
        // The dialog's result is passed on to openMembershipPage, which opens the purchase dialog
        // through the constructor fragment.
        val dialog = ExpiredReminderDialog()
        dialog.setOnResult {
            openMembershipPage(it)
        }
        // Shown with the activity's supportFragmentManager under the tag "ExpiredReminderDialog".
        dialog.show(fragment.requireActivity().supportFragmentManager, "ExpiredReminderDialog")

    }

    /**
     * 打开会员购买页面
     */
    fun openMembershipPage(isOpenSuccess: Boolean) {
        MemberShips.showMembershipDialog(fragment.requireActivity())
    }

    /**
     * The FragmentActivity is cast to RxAppCompatActivity, so a host activity of any other type
     * throws ClassCastException here.
     */
    fun showChooseOneDialog(activity: FragmentActivity) {
        MemberShips.showMemberShipChoseDialog(
            activity = activity as RxAppCompatActivity,
            onWatchAdClick = {
                ResourceUtils.showToast("看广告")
            },
            onBuyMemberClick = {
                ResourceUtils.showToast("买会员")
            }
        )
    }

    /**
     * Same two toasts as showChooseOneDialog, but it calls showRewardAdCloseChoice and passes the
     * FragmentActivity without a cast.
     */
    fun showChooseDialogWithToasts(activity: FragmentActivity) {
        MemberShips.showRewardAdCloseChoice(
            activity = activity,
            onWatchAdClick = {
                ResourceUtils.showToast("看广告")
            },
            onBuyMemberClick = {
                ResourceUtils.showToast("买会员成功")
            }
        )
    }


    /**
     * Called by the fragment inside with(content), so it composes with this object as receiver.
     */
    @Composable
    fun renderDevPanel() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Coroutines started from this scope are cancelled when the panel leaves composition.
            val scope = rememberCoroutineScope()
            // remember keeps the context and activity from the first composition, so
            // requireContext and requireActivity are not called again on recomposition.
            val context = remember { fragment.requireContext() }
            val activity = remember { fragment.requireActivity() }
            DevButton(
                {
                    observeMembershipInfo()
                }, "拉取会员信息"
            )

            DevButton(
                {
                    observeLocalMembership()
                }, "拉取本地会员信息"
            )

            DevButton(
                {
                    openMembershipPurchase(fragment)
                }, "拉取会员购买列表"
            )

            DevButton(
                {
                    observeCoinTransactions()
                }, "金币交易记录"
            )

            // Shared by the create and pay buttons. It is created in the composable body without
            // remember, so every recomposition makes a new Ref holding the preset number again.
            val orderNo = Ref.ObjectRef<String>()
            orderNo.element = "20250619182009831405"
            DevButton(
                {
                    observeOrderList()
                }, "订单列表"
            )

            DevButton(
                {
                    createPurchaseOrder(orderNo, scope, activity, fragment)
                }, "创建购买订单"
            )

            DevButton(
                {
                    payExistingOrder(orderNo, scope, activity, fragment)
                }, "支付订单"
            )

            DevButton(
                {
                    showPayOrderDialog(context)
                }, "支付订单弹窗"
            )

            DevButton(
                {
                    consumeFreeVipTime()
                }, "消费免费时长"
            )

            DevButton(
                {
                    observeAllActivities()
                }, "拉取所有活动信息"
            )

            DevButton(
                {
                    observeCoinTasks()
                }, "拉取活动信息"
            )


            DevButton(
                {
                    checkActivityQualification()
                }, "活动资格检测"
            )

            DevButton(
                {
                    participateActivity()
                }, "参加活动"
            )

            DevButton(
                {
                    logVipAdInfo()
                },
                "vip广告信息"
            )

            DevButton(
                {
                    clearTempMembership()
                },
                "临时清空会员状态"
            )

            DevButton(
                {
                    mockMembershipState()
                },
                "临时更改会员状态"
            )
            DevButton(
                {
                    addLocalFreeVipTime()
                },
                "增加本地已使用免费时间"
            )
            DevButton(
                {
                    clearLocalFreeVipTime()
                },
                "清空本地已使用免费时间"
            )
            DevButton(
                {
                    showBenefitReminder(fragment)
                },
                "权益提醒"
            )

            DevButton(
                {
                    showChooseOneDialog(activity)
                },
                "二选一弹窗"
            )

            // Both choice-dialog buttons have the same label; the second one opens the
            // reward-ad-close variant.
            DevButton(
                {
                    showChooseDialogWithToasts(activity)
                },
                "二选一弹窗"
            )


        }
    }


}
