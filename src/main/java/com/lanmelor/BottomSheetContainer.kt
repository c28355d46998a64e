/*
 * Places bottom-sheet content inside AppTheme, in a full-width Box padded by the navigation bar
 * insets.
 */
package com.lanmelor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 底部弹层的内容：应用主题，占满宽度，避开导航栏
 */
@Composable
fun BottomSheetContainer(content: @Composable () -> Unit) {
    AppTheme {
        Box(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
            content()
        }
    }
}
