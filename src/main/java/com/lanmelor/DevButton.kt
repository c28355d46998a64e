/*
 * A Material 3 Button whose only content is a Text label; onClick runs when it is pressed.
 */
package com.lanmelor

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * 开发测试页的按钮
 */
@Composable
fun DevButton(onClick: () -> Unit, text: String) {
    Button(onClick = onClick) {
        Text(text)
    }
}
