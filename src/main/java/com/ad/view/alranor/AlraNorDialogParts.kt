/*
 * Thin wrappers that give the popup ad's video, sound, skip, close and watermark pieces the names
 * and parameters that dialog uses. Each piece delegates to VideoPlayerContent, VolumeButton,
 * CloseButton or AdBadge.
 */
package com.ad.view.alranor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer

/**
 * The pieces of the popup ad (AlraNorDialogFragment), built on the self-rendered ad components.
 */
@Composable
fun Video(
    videoUrl: String,
    modifier: Modifier = Modifier,
    onPlayerCreated: (ExoPlayer) -> Unit = {},
    onClicked: () -> Unit = {},
    onVideoSizeChanged: (Int) -> Unit = {},
    onVideoCurrentTimeChanged: (Int) -> Unit = {},
    onVideoFinished: (Boolean) -> Unit = {},
    onError: (Throwable) -> Unit = {},
) {
    // The dialog's callbacks are renamed onto the player's: the current time goes to onPosition
    // and the player instance goes to onPlayerReady.
    VideoPlayerContent(
        url = videoUrl,
        modifier = modifier.clickable { onClicked() },
        onPosition = onVideoCurrentTimeChanged,
        // The player reports true here once playback has ended.
        onPlayingChanged = onVideoFinished,
        onPlayerReady = onPlayerCreated,
        onError = onError,
    )
}

@Composable
fun SoundToggleWithStatus(size: Dp, isSoundOn: Boolean, onToggle: (Boolean) -> Unit) {
    // The caller keeps the sound state: the button shows isSoundOn and only reports the new value
    // through onToggle.
    VolumeButton(modifier = Modifier.size(size), soundOn = isSoundOn, onSoundChanged = onToggle)
}

@Composable
fun SkipButtonWithProgress(textSize: TextUnit, size: Dp, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // No progress value is passed, so the indicator spins without end rather than counting
        // down.
        CircularProgressIndicator(modifier = Modifier.size(size), color = Color.White, strokeWidth = 1.5.dp)
        Text(text = "跳过", modifier = Modifier.padding(start = 4.dp), color = Color.White, fontSize = textSize)
    }
}

@Composable
fun CloseAdButton(size: Dp, modifier: Modifier = Modifier, onClick: () -> Unit) {
    CloseButton(modifier = modifier.size(size), onClick = onClick)
}

@Composable
fun Watermark(modifier: Modifier = Modifier) {
    // The watermark is just the ad badge, placed with the caller's modifier.
    AdBadge(modifier)
}
