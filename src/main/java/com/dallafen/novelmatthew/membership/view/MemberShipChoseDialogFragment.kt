/*
 * Fills the membership bottom sheet with two options, watching an ad or opening VIP. Their taps
 * forward to callbacks the host sets with setOnWatchAdClick and setOnVipClick, and the panel's
 * close action dismisses the sheet.
 */
package com.dallafen.novelmatthew.membership.view

import androidx.compose.runtime.Composable
import com.lanmelor.MembershipOption
import com.lanmelor.MembershipPanel

class MemberShipChoseDialogFragment : BaseMembershipSheetDialogFragment() {

    /**
     * Both callbacks default to no-ops, so a tap before a setter runs does nothing. The options
     * read these fields at tap time, so setters still take effect after the sheet is shown.
     */
    private var onWatchAdClick: () -> Unit = { }         // 占位
    private var onVipClick: () -> Unit = { }             // 占位

    @Composable
    override fun DialogContent() {
        // 使用通用面板封装两个选项
        val options = listOf(
            MembershipOption(
                primaryText = "观看广告",
                secondaryText = "观看广告解锁功能",
                onClick = { onWatchAdClick() }
            ),
            MembershipOption(
                primaryText = "开通VIP",
                secondaryText = "免除所有广告\n解锁VIP章节",
                onClick = { onVipClick() }
            )
        )
        MembershipPanel(
            title = "优惠权益",
            options = options,
            onClose = { dismiss() }
        )
    }

    fun setOnWatchAdClick(c: () -> Unit) {
        onWatchAdClick = c
    }

    fun setOnVipClick(d: () -> Unit) {
        onVipClick = d
    }
}
