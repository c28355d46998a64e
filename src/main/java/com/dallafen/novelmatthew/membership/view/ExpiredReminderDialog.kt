/*
 * Shows a centered card warning that membership is about to expire, listing lost benefits such as
 * VIP chapters and ad-free reading, with a renew button. It renders through renderDialog of
 * BaseConfirmDialogFragment and reports the user's choice through onResult. In this code only the
 * button reports a result, and it is always true; tapping the card closes the dialog without
 * reporting anything.
 */
package com.dallafen.novelmatthew.membership.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.core.debouncedClickable
import com.dallafen.novelmatthew.view.confirm.BaseConfirmDialogFragment

class ExpiredReminderDialog : BaseConfirmDialogFragment() {



    @Composable
    override fun renderDialog(onResult: (Boolean) -> Unit) {
        // The tap handler is applied before the 30dp padding, so taps on the card and on its outer
        // margin dismiss the dialog without calling onResult.
        Surface(
            modifier = Modifier
                .debouncedClickable { dismiss() }
                .padding(30.dp),
            shape = RoundedCornerShape(16.dp),

            ) {
            Column(
                modifier = Modifier.padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = "会员即将到期，权益即将失效",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(bottom = 16.dp)
                )


                Text(
                    text = "会员到期将失去阅读VIP章节，免除广告等众多会员权益，请及时续费。",
                    fontSize = 14.sp,
                    color = Color(0xFF7C7C7C),
                    modifier = Modifier.padding(bottom = 16.dp)
                )

                // Calls onResult(true) before dismiss, so the caller learns of the renew choice
                // first. The button handles its own tap, so the card's dismiss handler does not
                // also fire.
                Button(
                    onClick = {
                        onResult(true)
                        dismiss()
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFF9703D),
                        contentColor = Color.White
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 48.dp, vertical = 0.dp),
                    shape = RoundedCornerShape(20.dp)
                ) {
                    Text(
                        "立即续费",
                        fontSize = 16.sp
                    )
                }

            }
        }
    }


}
