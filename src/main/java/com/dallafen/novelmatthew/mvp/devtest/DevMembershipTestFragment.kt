/*
 * Hosts the membership test panel in a ComposeView and handles what happens after the user returns
 * from browser payment. onCreateView builds a DevMembershipTestContent bound to this fragment and
 * renders its panel inside AppTheme. The content's pay buttons set pendingPayResult to 1, and on
 * the next onResume that flag shows a confirmation dialog whose callback fetches and logs the
 * membership again.
 */
package com.dallafen.novelmatthew.mvp.devtest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.dallafen.novelmatthew.membership.MemberShips
import com.lanmelor.AppServices
import com.lanmelor.AppTheme
import log.AppLogger as LogWriter
import com.lanmelor.subscribeSilently

/**
 * 开发测试页面：会员系统、金币任务、订单与广告信息的联调入口。
 *
 * 用于通过按钮触发支付/任务/时长等接口请求。
 */
class DevMembershipTestFragment : Fragment() {
    companion object {
        /**
         * The tag every log call in DevMembershipTestContent uses.
         */
        internal val TAG = DevMembershipTestFragment::class.java.simpleName
    }

    /** 跳转网页支付后置为 1，回到页面时弹窗确认支付结果 */
    internal var pendingPayResult: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val content = DevMembershipTestContent(this)
        val composeView = ComposeView(requireContext())
        composeView.apply {
            setContent {
                AppTheme {
                    // with supplies content as the receiver that renderDevPanel needs.
                    with(content) {
                        renderDevPanel()
                    }
                }
            }
        }

        return composeView

    }

    override fun onResume() {
        super.onResume()
        // Only a browser payment started from the panel sets 1, so an ordinary resume shows no
        // dialog.
        if (pendingPayResult == 1) {
            MemberShips.showStandardDialog(
                requireContext(),
                "请在网页支付订单后，点击支付成功"
            ) {
                // Confirming fetches the membership from the server again and logs it, so the
                // result of the payment can be checked.
                AppServices.membershipService().getMembership()
                    .doOnNext { membership ->
                        LogWriter.info(TAG, membership.toString())
                    }
                    .subscribeSilently()
            }
        }
        // The flag is cleared on every resume, so each trip to the browser gives at most one
        // dialog.
        pendingPayResult = 0
    }
}
