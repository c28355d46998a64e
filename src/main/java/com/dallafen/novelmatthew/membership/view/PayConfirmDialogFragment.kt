/*
 * Shows a payment-confirmation dialog in Compose and reports the user's yes/no answer to the
 * callback handed to renderDialog. The path runs renderDialog, then payConfirmDialog, then
 * payConfirmContent; whichever button is tapped calls the lambda built in renderDialog, which runs
 * the callback and then closes the fragment. The refreshAttempts field is shared state that only
 * changes the content by adding an extra hint line.
 */
package com.dallafen.novelmatthew.membership.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.dallafen.novelmatthew.view.confirm.BaseConfirmDialogFragment
import com.lanmelor.PayConfirmButtonContents
import app.dialog.ResourceUtils

class PayConfirmDialogFragment : BaseConfirmDialogFragment() {

    /** 大于 0 时显示会员信息无变化的补充提示 */
    var refreshAttempts = 0

    @Composable
    override fun renderDialog(onResult: (Boolean) -> Unit) {
        // Both answers, true or false, go through confirmAndDismiss, so every button tap both
        // reports and closes.
        payConfirmDialog(onDismissRequest = { result -> confirmAndDismiss(onResult, result) })
    }

    /**
     * The callback runs before dismiss, so the caller receives the result before the fragment is
     * dismissed.
     */
    private fun confirmAndDismiss(onResult: (Boolean) -> Unit, result: Boolean) {
        onResult(result)
        dismiss()
    }

    @Composable
    fun payConfirmDialog(
        onDismissRequest: (Boolean) -> Unit,
        modifier: Modifier = Modifier
    ) {
        // dismissOnBackPress is true, but the back press lands in the empty handler, so it does
        // nothing, and taps outside are off; the two buttons are the only way out.
        Dialog(
            // 忽略关闭请求，只能通过按钮关闭
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false
            )
        ) {
            // The dialog's onDismissRequest is passed on as the content's onResult, so the button
            // taps end up in confirmAndDismiss.
            payConfirmContent(modifier, onDismissRequest)
        }
    }

    @Composable
    fun payConfirmContent(
        modifier: Modifier,
        onResult: (Boolean) -> Unit
    ) {
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(16.dp),
            color = Color.White
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 28.dp, vertical = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = "是否已完成支付?",
                    modifier = Modifier.padding(bottom = 24.dp),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
                // With refreshAttempts 0 only the title shows; with 1 or more, this hint sits
                // between the title and the buttons.
                if (refreshAttempts > 0) {
                    Text(
                        text = "会员信息无变化，请确认是否支付成功或等待一定时间后重启app",
                        modifier = Modifier.padding(bottom = 24.dp),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel reports false; each button has weight 1f, so the two split the width
                    // left after the 12dp spacer equally.
                    Button(
                        onClick = { onResult(false) },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(20.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFF5F5F5),
                            contentColor = Color(0xFF7C7C7C)
                        ),
                        content = PayConfirmButtonContents.INSTANCE.cancelContent()
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // Because of also, the toast is shown after onResult returns, which means
                    // after confirmAndDismiss has already called dismiss.
                    Button(
                        onClick = { onResult(true).also { ResourceUtils.showToast("正在刷新会员信息") } },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(20.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFF9703D),
                            contentColor = Color.White
                        ),
                        content = PayConfirmButtonContents.INSTANCE.confirmContent()
                    )
                }
            }
        }
    }
}
