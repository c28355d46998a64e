/*
 * Shows a reward-ad choice dialog with two options and forwards taps and dismissal to listeners
 * that the host sets through the setters.
 */
package com.dallafen.novelmatthew.membership.view

import androidx.compose.runtime.Composable
import com.dallafen.novelmatthew.view.dialog.BaseDialogFragment
import com.lanmelor.RewardOption
import com.lanmelor.RewardPrivilegeDialog

class RewardAdCloseChoseDialogFragment : BaseDialogFragment() {
    /**
     * Listeners default to no-ops and are read at tap time, so they may be set any time before the
     * user acts.
     */
    private var onContinueAd: () -> Unit = {}
    private var onVipUnlock: () -> Unit = {}
    private var onClose: () -> Unit = {}

    fun setOnContinueAd(listener: () -> Unit) {
        onContinueAd = listener
    }

    fun setOnVipUnlock(listener: () -> Unit) {
        onVipUnlock = listener
    }

    fun setOnClose(listener: () -> Unit) {
        onClose = listener
    }

    @Composable
    override fun DialogContent() {
        // The option callbacks do not call dismiss() here; only the dismiss path runs onClose and
        // then closes the fragment.
        RewardPrivilegeDialog(
            title = "免广告权益",
            options = listOf(
                RewardOption(
                    title = "继续观看广告",
                    desc = "继续观看广告获得奖励",
                    onClick = { onContinueAd() }
                ),
                RewardOption(
                    title = "开通VIP免广告",
                    desc = "免除所有广告\n解锁VIP章节",
                    onClick = { onVipUnlock() }
                )
            ),
            onDismiss = {
                onClose()
                dismiss()
            },
        )
    }
}
