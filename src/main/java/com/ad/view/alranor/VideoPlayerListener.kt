/*
 * Relays ExoPlayer events to the ad view's callbacks. On ready it caches the duration for progress
 * reporting and reports it as both total and remaining time. On end it waits on the shared scope
 * before reporting, and errors pass straight through.
 */
package com.ad.view.alranor

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoPlayerListener(
    private val onError: (PlaybackException) -> Unit,
    private val player: ExoPlayer,
    private val onDuration: (Int) -> Unit,
    private val onPosition: (Int) -> Unit,
    private val onFirstFrame: () -> Unit,
    private val scope: CoroutineScope,
    private val durationState: MutableState<Long>,
    private val onPlayingChanged: (Boolean) -> Unit,
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // Runs on each entry into STATE_READY, including after rebuffering, so these callbacks can
        // repeat. Rounding example: 9600 ms reports 10.
        if (playbackState == Player.STATE_READY) {
            // 获取并设置视频时长（缓存）
            setDurationMillis(durationState, player.duration)
            val durationSeconds = Math.round(player.duration / 1000.0).toInt()
            onDuration(durationSeconds)
            onPosition(durationSeconds) // 初始位置

            onFirstFrame()

        } else if (playbackState == Player.STATE_ENDED) {
            // 播放结束后延迟500ms再回调
            scope.launch {
                delay(500)
                onPlayingChanged(true)
                onPosition(0)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        onError(error)
    }
}
