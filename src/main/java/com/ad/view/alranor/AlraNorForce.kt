/*
 * Shows a full-screen forced ad that plays either a video or a still image, chosen by
 * config.hasVideo(), and reports its lifecycle through config.listener. Both branches call
 * onAdReady and set imageLoaded once content first appears, which hides the shared loading
 * spinner, and both report failures through onAdError. The reward callback and the close button
 * follow different rules in each branch. For video they depend on player callbacks and remaining
 * time, and for an image they wait for a fixed delay. The title text and the ad badge sit on top
 * of both branches in one Box.
 */
package com.ad.view.alranor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import alranor.UrlHelper as AdUrlResolver
import app.alranor.AlraNorForceConfig
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import kotlinx.coroutines.delay

@Composable
fun SelfForceAdView(
    config: AlraNorForceConfig
) {
    // Stays false until the video's first frame or a successful image load. An error never sets
    // it, so after a failure the spinner stays over the black background.
    var imageLoaded by remember { mutableStateOf(false) }
    val hasVideo = config.hasVideo()

    // Keyed on Unit, so onAdShow fires once when the view enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        config.listener.onAdShow()
    }

    // The click handler covers the whole screen, so a tap anywhere on the ad area reports
    // onAdClick.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable { config.listener.onAdClick() }
            .background(Color.Black)
    ) {
        if (hasVideo) {
            // These values are remembered inside the branch, so they are discarded if hasVideo
            // changes between recompositions.
            val closeBtnVisible = remember { mutableStateOf(false) }
            var currentPosition by remember { mutableStateOf(0) }
            var duration by remember { mutableStateOf(0) }
            val player = remember { mutableStateOf<ExoPlayer?>(null) }

            // The call is not remembered, so resolve runs again on every recomposition of this
            // branch.
            val videoUrl = AdUrlResolver.resolve(config.videoUrl)
            VideoPlayerContent(
                url = videoUrl,
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                onPosition = { position -> currentPosition = position },
                onDuration = { totalDuration ->
                    duration = totalDuration
                },
                onPlayingChanged = { rewarded ->
                    closeBtnVisible.value = rewarded
                    if (rewarded) {
                        // Runs each time the player reports true. Nothing here stops onRewardGet
                        // from being called more than once.
                        config.onRewardGet.invoke()
                    }
                },
                onPlayerReady = { exo -> player.value = exo },
                onFirstFrame = {
                    config.listener.onAdReady()
                    imageLoaded = true
                },
                onError = {
                    // 实现视频加载失败回调
                    config.listener.onAdError()
                },

            )

            Row(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 16.dp, top = 23.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                CountdownLabel(
                    currentPosition,
                    Modifier.padding(end = 8.dp, top = 2.dp)
                )
                // The button shows when the remaining time is at least showCloseDelay or when the
                // player set closeBtnVisible. For example, with duration 30, position 10 and delay
                // 5, 20 >= 5 holds and the button shows. At position 28, 2 >= 5 fails and only
                // closeBtnVisible keeps it. Before onDuration fires, both values are 0, so 0 >=
                // showCloseDelay decides.
                if (duration - currentPosition >= config.showCloseDelay || closeBtnVisible.value) {
                    CloseButton(
                        modifier = Modifier,
                        onClick = { config.listener.onAdClose() }
                    )
                }
            }

            // 音量按钮（左下角）
            VolumeButton(
                soundOn = true,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 15.dp, bottom = 14.dp),
                onSoundChanged = { soundOn ->
                    // 控制播放器静音状态
                    player.value?.setVolume(if (soundOn) 1f else 0f)
                }
            )
        } else {
            // Like the video URL, this is resolved again on every recomposition.
            val imageUrl = AdUrlResolver.resolve(config.imageUrl)

            // 广告背景图
            AsyncImage(
                model = imageUrl,
                contentDescription = "广告背景图",
                contentScale = ContentScale.Fit,
                onState = { state ->
                    when (state) {
                        is AsyncImagePainter.State.Success -> {
                            // Success marks the ad ready and hides the spinner. Error only reports
                            // and leaves imageLoaded false.
                            config.listener.onAdReady()
                            imageLoaded = true
                        }

                        is AsyncImagePainter.State.Error -> {
                            config.listener.onAdError()
                        }

                        else -> Unit
                    }
                },
                modifier = Modifier.fillMaxSize()
            )

            val delayFinished = remember { mutableStateOf(false) }

            //自动奖励
            LaunchedEffect(Unit) {
                // The delay is never shorter than 5 and is multiplied by 1000 into milliseconds: 3
                // gives 5000 ms and 8 gives 8000 ms. The timer starts at composition whether or
                // not the image has loaded. It is cancelled if the view leaves composition first,
                // and then no reward is given.
                delay(config.showCloseDelay.coerceAtLeast(5) * 1000L)
                delayFinished.value = true
                // 直接调用回调函数
                config.onRewardGet.invoke()
            }

            // The close button appears only after the timer has already invoked the reward.
            if (delayFinished.value) {
                // 显示关闭按钮

                CloseButton(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 16.dp, top = 23.dp),
                    onClick = { config.listener.onAdClose() }
                )
            }

        }

        // Drawn after the media so it sits above it until loading succeeds.
        if (!imageLoaded) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(100.dp),
            )
        }

        // 广告标题
        Text(
            text = config.title ?: "",
            color = Color.White,
            fontSize = 14.6.sp,
            style = TextStyle(
                shadow = Shadow(
                    color = Color.Black.copy(alpha = 0.7f),
                    offset = Offset.Zero,
                    blurRadius = 2.78f
                )
            ),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 21.dp, top = 28.dp)
        )


        // 广告标识
        AdBadge(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 27.dp, bottom = 28.dp)
        )

    }
}
