/*
 * Shows an indeterminate spinner while refreshing, and otherwise a still arc filled to progress.
 */
package com.lanmelor

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 下拉刷新的圆形指示器：刷新中转圈，下拉时按 progress 画出进度
 */
@Composable
fun RefreshIndicator(modifier: Modifier, isRefreshing: Boolean, progress: Float, color: Color) {
    if (isRefreshing) {
        CircularProgressIndicator(modifier = modifier, color = color)
    } else {
        // The progress lambda is read at draw time, so a changing pull distance updates the arc.
        CircularProgressIndicator(progress = { progress }, modifier = modifier, color = color)
    }
}
