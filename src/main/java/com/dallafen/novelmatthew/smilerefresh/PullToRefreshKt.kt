/*
 * Wraps the Material 3 pull-to-refresh container around the given content, running a suspend
 * refresh callback and showing a custom indicator. A pull triggers the box's onRefresh, which
 * raises the local isRefreshing flag and runs the caller's onRefresh in a coroutine scoped to this
 * composition. The flag is lowered after a minimum display time, even if the callback throws.
 */
package com.dallafen.novelmatthew.smilerefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.dallafen.novelmatthew.R
import com.lanmelor.RefreshIndicator
import app.dialog.ResourceUtils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefresh(
    onRefresh: suspend () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // Held here rather than passed in, so only this composable's refresh flow decides when the
    // indicator stops spinning.
    val isRefreshing = remember { mutableStateOf(false) }
    val state = rememberPullToRefreshState()
    val coroutineScope = rememberCoroutineScope()

    val clampedDistanceFraction =
        remember {
            // distanceFraction can go past 1 on an over-pull, so it is clamped to 0..1 for both
            // the offset and the progress.
            derivedStateOf { state.distanceFraction.coerceIn(0f, 1f) }
        }

    PullToRefreshBox(
        isRefreshing = isRefreshing.value,
        onRefresh = {
            isRefreshing.value = true
            coroutineScope.launch {
                val startTime = System.currentTimeMillis()
                try {
                    onRefresh()
                } catch (e: CancellationException) {
                    // Rethrown so that leaving composition ends the coroutine instead of going on
                    // to delay and reset the flag.
                    throw e
                } catch (e: Exception) {
                    // A failed refresh still clears the indicator below.
                }
                val duration = System.currentTimeMillis() - startTime
                // Keep the indicator visible for at least 100 ms.
                if (duration < 100) {
                    // For example, a refresh taking 30 ms waits another 70 ms; one taking 150 ms
                    // waits nothing.
                    delay(100 - duration)
                }
                withContext(Dispatchers.Main) {
                    isRefreshing.value = false
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        state = state,
        indicator = {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .offset(y = (clampedDistanceFraction.value * 160).dp - 80.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The enclosing box is offset by fraction × 160 − 80 dp, so it sits 80 dp above
                // the top at rest, reaches 0 dp at half pull and 80 dp at full pull.
                RefreshIndicator(
                    modifier = Modifier.size(40.dp).align(Alignment.TopCenter),
                    isRefreshing = isRefreshing.value,
                    progress = clampedDistanceFraction.value,
                    color = Color(ResourceUtils.getColor(R.color.colorPrimary)),
                )
            }
        },
        content = content,
    )
}
