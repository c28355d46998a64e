/*
 * Renders a feed ad card in Compose: a media area with either an autoplaying video or a full-width
 * image, then a row with an optional logo, an optional title and subtitle, and a badge. The
 * adReady flag starts false and turns true on the first video frame or a successful image load.
 * Only then are the volume and close buttons shown, and for video the spinner goes away. Video
 * height starts from the cached value or 50f, and a player listener replaces it with a measured
 * height and writes that back to the module-level cache, so later compositions for the same URL
 * start at the right size.
 */
package com.ad.view.alranor

import app.alranor.AlraNorFeedConfig
import alranor.UrlHelper as UrlResolver
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import java.util.concurrent.TimeUnit
import display.ScreenUtils

// Video heights already measured, keyed by video URL
private val aspectRatioCache: Cache<String, Float> = CacheBuilder.newBuilder()
    .maximumSize(100)
    .expireAfterWrite(10, TimeUnit.MINUTES)
    .build()

@Composable
fun AlraNorFeedView(config: AlraNorFeedConfig) {
    // Shared by the video path, the image path and the overlay buttons, so a ready signal from
    // either media type reveals the same controls.
    val adReady = remember { mutableStateOf(false) }

    // Keyed on Unit, so onAdShow fires once each time this view enters composition, before any
    // media has loaded.
    LaunchedEffect(Unit) {
        config.listener.onAdShow()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .clickable(
                onClick = { handleAdClick(config) }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        val hasVideo = config.hasVideo()
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // Holds the player passed back through onPlayerReady so the volume button can reach
            // it; it is null until then.
            val playerState = remember { mutableStateOf<ExoPlayer?>(null) }

            if (hasVideo) {
                // Read only on first composition because remember has no key: a cache miss gives
                // 50f, so the box and spinner both start at 50 dp until the listener measures the
                // video.
                val aspectRatio = remember {
                    mutableStateOf(
                        aspectRatioCache.getIfPresent(config.videoUrl) ?: 50f
                    )
                }

                val context = LocalContext.current

                // The height reads the state, so when the player listener writes a new value this
                // box recomposes at the new size.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(getHeight(aspectRatio).dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Player callbacks go to setupPlayer, onPlayStarted and onPlayerError, which
                    // update the shared states and report to config.listener.
                    VideoPlayerContent(
                        url = UrlResolver.resolve(config.videoUrl),
                        modifier = Modifier.align(Alignment.Center),
                        onPlayerReady = { p ->
                            setupPlayer(playerState, context, config, aspectRatio, p)
                        },

                        onFirstFrame = {
                            onPlayStarted(config, adReady)
                        },

                        onError = { error ->
                            onPlayerError(config, error)
                        },
                        autoPlay = true
                    )
                    // The spinner matches the box height but is capped at 100: a 50 placeholder
                    // gives 50 dp, and a measured 720 gives 100 dp.
                    if (!isAdReady(adReady)) {
                        CircularProgressIndicator(
                            Modifier
                                .align(Alignment.Center)
                                .size(getHeight(aspectRatio).coerceAtMost(100f).dp)
                        )
                    }
                }
            } else {
                // The image path shows no spinner; readiness and errors come only from the painter
                // states passed to onImageState.
                AsyncImage(
                    model = UrlResolver.resolve(config.imageUrl),
                    contentDescription = "广告背景图",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                    onState = { state ->
                        onImageState(config, state, adReady)
                    }
                )
            }
            // The close button appears for both media types, but the volume button appears only
            // when there is a player to control.
            if (isAdReady(adReady)) {
                if (hasVideo) {
                    VolumeButton(
                        modifier = Modifier
                            .padding(1.dp)
                            .align(Alignment.TopStart),
                        false,
                        onSoundChanged = { applyVolume(playerState, it) }
                    )
                }
                CloseButton(
                    modifier = Modifier
                        .padding(
                            top = 2.dp,
                            end = 1.dp
                        )
                        .padding(1.dp)
                        .align(Alignment.TopEnd),
                    onClick = {
                        onCloseClick(config)
                    }
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (config.logoUrl != null) {
                AsyncImage(
                    model = UrlResolver.resolve(config.logoUrl),
                    contentDescription = "logo",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp, bottom = 9.dp)
                        .size(32.dp)
                )
            }
            // Weight 1f gives the text column all the width left between the logo and the badge.
            Column(
                modifier = Modifier
                    .padding(start = 9.dp, end = 8.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                config.title?.let {
                    Text(
                        it,
                        Modifier.padding(bottom = 2.dp),
                        color = Color.Black,
                        fontSize = 12.5.sp,
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        ),
                    )
                }
                config.subTitle?.let {
                    Text(
                        it,
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        ),
                        color = Color(0xFF7C7C7C),
                        fontSize = 8.33.sp,
                    )
                }
            }
            AdBadge(Modifier.padding(vertical = 16.dp).padding(end = 9.dp))
        }
    }
}

private fun isAdReady(state: MutableState<Boolean>) = state.value

private fun setAdReady(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getHeight(height: MutableState<Float>) = height.value
private fun setHeight(state: MutableState<Float>, value: Float) {
    state.value = value
}

/**
 * Stores the player before attaching the listener, so volume changes work even before any size is
 * reported; each call adds another listener to the given player.
 */
private fun setupPlayer(
    playerState: MutableState<ExoPlayer?>,
    context: Context,
    config: AlraNorFeedConfig,
    aspectRatio: MutableState<Float>, p: ExoPlayer
) {

    setPlayer(playerState, p)
    p.addListener(object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // A zero width means the size is not yet known, and skipping it avoids a division by
            // zero.
            if (videoSize.width != 0) {
                // Height that keeps the video's aspect ratio at full screen width
                val sceenWidth = ScreenUtils.getScreenWidth(context)
                // Multiplying before dividing keeps precision: for a screen width of 1280 and a
                // 1920x1080 video, 1280 * 1080 / 1920 gives 720, which the box then uses directly
                // as dp.
                val currentHeightDp = (sceenWidth * videoSize.height / videoSize.width).toFloat()
                setHeight(aspectRatio, currentHeightDp)
                // The cache gets the value just written to state, so the next composition for this
                // URL starts at 720 instead of 50.
                aspectRatioCache.put(config.videoUrl, getHeight(aspectRatio))
            }
        }
    })
}

/**
 * Setting the flag first means the overlay buttons recompose at the same time the listener hears
 * onAdLoaded.
 */
private fun onPlayStarted(config: AlraNorFeedConfig, adReady: MutableState<Boolean>) {
    setAdReady(adReady, true)
    config.listener.onAdLoaded()
}

/**
 * Only the fact of failure is reported; the exception itself is not passed to the listener.
 */
private fun onPlayerError(config: AlraNorFeedConfig, e: PlaybackException) {
    config.listener.onAdError()
}

/**
 * Loading and Empty states are ignored. An Error reports onAdError but leaves adReady false, so
 * the close button never appears for a failed image.
 */
private fun onImageState(config: AlraNorFeedConfig, s: AsyncImagePainter.State, adReady: MutableState<Boolean>) {
    if (s is AsyncImagePainter.State.Success) {
        config.listener.onAdLoaded()
        setAdReady(adReady, true)
    } else if (s is AsyncImagePainter.State.Error) {
        config.listener.onAdError()
    }
}

/**
 * True sets full volume and false mutes. Before the player is ready the safe call makes this do
 * nothing.
 */
private fun applyVolume(state: MutableState<ExoPlayer?>, volume: Boolean) {
    if (volume) {
        getPlayer(state)?.volume = 1f
    } else {
        getPlayer(state)?.volume = 0f
    }
}

/**
 * Only reports the close to the listener; removing the view is left to whoever handles the
 * callback.
 */
private fun onCloseClick(config: AlraNorFeedConfig) {
    config.listener.onAdClose()
}

private fun getPlayer(state: MutableState<ExoPlayer?>) = state.value

private fun setPlayer(state: MutableState<ExoPlayer?>, value: ExoPlayer) {
    state.value = value
}

/**
 * Bound to the whole card's clickable modifier, so a tap on any part of the card reports a click.
 */
private fun handleAdClick(config: AlraNorFeedConfig) {
    config.listener.onAdClick()
}
