/*
 * Draws a bottom sheet from plain data and holds no state of its own. The caller supplies the
 * title, the options and the callbacks. Each MembershipOption becomes one equal-width card in a
 * single row. A tap on a card calls that option's onClick, and the close label calls onClose.
 * Hiding the sheet is left to whoever hosts it.
 */
package com.lanmelor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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

/**
 * 面板里的一个选项：主标题、说明、点击
 */
data class MembershipOption(
    val primaryText: String,
    val secondaryText: String,
    val onClick: () -> Unit
)

/**
 * 底部弹层：标题、关闭，下面一排并列的选项卡片
 */
@Composable
fun MembershipPanel(title: String, options: List<MembershipOption>, onClose: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = Color.White
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 32.dp)) {
            // The title and the close label sit in one Box at its start and end edges, so neither
            // one's width shifts the other.
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.CenterStart))
                Text(
                    "关闭",
                    fontSize = 14.sp,
                    color = Color(0xFF7C7C7C),
                    modifier = Modifier.align(Alignment.CenterEnd).clickable { onClose() }
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // weight(1f) splits the row evenly after the 12dp gaps: with 3 options in a 312dp
                // row, each card gets (312 − 24) / 3 = 96dp. An empty list leaves the row empty.
                // Background and clickable come before the inner padding, so the whole tinted
                // card, padding included, reacts to a tap.
                options.forEach { option ->
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .background(Color(0xFFFFF3EE), RoundedCornerShape(12.dp))
                            .clickable { option.onClick() }
                            .padding(vertical = 20.dp, horizontal = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(option.primaryText, fontSize = 16.sp, fontWeight = FontWeight.Medium, color = Color(0xFFF9703D))
                        // Centred so that a secondary text which wraps stays under the primary
                        // text.
                        Text(
                            option.secondaryText,
                            fontSize = 12.sp,
                            color = Color(0xFF7C7C7C),
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(top = 8.dp)
                        )
                    }
                }
            }
        }
    }
}
