/*
 * Draws a fixed 300dp-wide card from plain data and holds no state of its own. The title and a
 * close label sit on top, and each RewardOption is stacked below as a full-width card. Taps go
 * straight to the option's onClick or to onDismiss; showing and hiding the card is up to the
 * caller.
 */
package com.lanmelor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 弹窗里的一个选项：标题、说明、点击
 */
data class RewardOption(
    val title: String,
    val desc: String,
    val onClick: () -> Unit
)

/**
 * 居中的卡片：标题、关闭，下面竖排的选项
 */
@Composable
fun RewardPrivilegeDialog(title: String, options: List<RewardOption>, onDismiss: () -> Unit) {
    Surface(modifier = Modifier.width(300.dp), shape = RoundedCornerShape(16.dp), color = Color.White) {
        Column(modifier = Modifier.padding(24.dp)) {
            // The title sits at the start and the close label at the end of one Box, so neither
            // shifts the other.
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.CenterStart))
                Text(
                    "关闭",
                    fontSize = 14.sp,
                    color = Color(0xFF7C7C7C),
                    modifier = Modifier.align(Alignment.CenterEnd).clickable { onDismiss() }
                )
            }
            // The 12dp top padding is applied before the background and clickable, so it is a
            // plain gap between cards that shows no tint and ignores taps. The inner 16dp padding
            // sits inside the tinted, clickable area.
            options.forEach { option ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .background(Color(0xFFFFF3EE), RoundedCornerShape(12.dp))
                        .clickable { option.onClick() }
                        .padding(16.dp)
                ) {
                    Text(option.title, fontSize = 16.sp, fontWeight = FontWeight.Medium, color = Color(0xFFF9703D))
                    Text(option.desc, fontSize = 12.sp, color = Color(0xFF7C7C7C), modifier = Modifier.padding(top = 6.dp))
                }
            }
        }
    }
}
