/*
 * Shows an ad inside a dialog that cannot be cancelled by outside taps or the usual cancel path,
 * rendering either a video or an image taken from config and reporting show, load, click, error,
 * skip and close events through config.callback(). The adLoaded state links the two branches to
 * the overlay: while it is false a 100dp spinner covers the ad, and once the image succeeds or the
 * video's onClicked callback runs, the title, skip control, watermark and (for video) sound toggle
 * replace it. The close button is present in both states and dismisses the dialog after reporting
 * onAdClose.
 */
package com.ad.view.alranor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import com.core.debouncedClickable
import com.dallafen.novelmatthew.view.dialog.BaseDialogFragment
import com.lanmelor.AlraNorConfig
import alranor.UrlHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AlraNorDialogFragment(
    private val config: AlraNorConfig
) : BaseDialogFragment() {

    /**
     * Turning off both kinds of cancellation means the dialog closes through the close button's
     * dismiss() rather than a stray tap outside or a cancel.
     */
    init {
        setCancelOnTouchOutside(false)
        setCancelable(false)
    }

    @Composable
    override fun DialogContent() {
        val configuration = LocalConfiguration.current
        // Screen size in dp caps the loaded ad at 100dp less than each dimension. For example, a
        // 400dp-wide screen allows at most 300dp of width.
        val screenHeight = configuration.screenHeightDp.dp
        val screenWidth = configuration.screenWidthDp.dp
        val isVideoAd = config.isVideo()
        // Drives both the video's size limits and the switch between the spinner and the overlay
        // controls. It is remembered, so it survives recomposition but starts false again for each
        // new composition of the dialog.
        var adLoaded by remember { mutableStateOf(false) }
        // Stays null until Video reports its player, so every later use goes through ?. and does
        // nothing before then.
        var player by remember { mutableStateOf<ExoPlayer?>(null) }
        val coroutineScope = rememberCoroutineScope()

        // Keyed on Unit, so onAdShow is reported once when the content enters composition, before
        // any load result.
        LaunchedEffect(Unit) {
            config.callback().onAdShow()
        }

        // The whole ad area is a single debounced click target that reports onAdClick.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .debouncedClickable(
                    onClick = {
                        config.callback().onAdClick()
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            if (isVideoAd) {
                var videoError by remember { mutableStateOf<Throwable?>(null) }
                val videoUrl = UrlHelper.resolve(config.videoUrl())

                // While not loaded, the video is held to 100x100dp, the same size as the spinner
                // drawn over it. After loading it grows to the screen size minus 100dp.
                Video(
                    videoUrl = videoUrl,
                    modifier = Modifier.sizeIn(
                        maxWidth = if (!adLoaded) 100.dp else screenWidth - 100.dp,
                        maxHeight = if (!adLoaded) 100.dp else screenHeight - 100.dp
                    ),
                    onPlayerCreated = { exoPlayer ->
                        player = exoPlayer
                    },
                    onClicked = {
                        config.callback().onAdLoaded()
                        // pause now, enlarge the ad shortly after and resume playback
                        coroutineScope.launch {
                            // launch returns at once, so player?.pause() below runs first. After
                            // 150ms the video is enlarged, and 10ms later playback resumes at the
                            // new size.
                            delay(150)
                            adLoaded = true
                            delay(10)
                            player?.play()
                        }
                        player?.pause()
                    },
                    onVideoSizeChanged = { },
                    onVideoCurrentTimeChanged = { },
                    onVideoFinished = { autoPlay -> },
                    onError = { error ->
                        videoError = error
                    }
                )

                // Re-runs only when videoError changes. The initial null skips the report, and
                // assigning an equal error again does not report a second time.
                LaunchedEffect(videoError) {
                    if (videoError != null) config.callback().onAdError()
                }
            } else {
                // Starts as Loading, so the effect's first run falls into the ignored branch until
                // Coil reports a real state.
                var imageState by remember { mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Loading(null)) }
                val imageUrl = config.imageUrl()

                AsyncImage(
                    model = UrlHelper.resolve(imageUrl),
                    contentDescription = "广告背景图",
                    modifier = Modifier.sizeIn(
                        maxWidth = screenWidth - 100.dp,
                        maxHeight = screenHeight - 100.dp
                    ),
                    onState = {
                        imageState = it
                    },
                    contentScale = ContentScale.Fit
                )

                // Success marks the ad loaded and reports it, and Error reports a failure. Loading
                // and Empty are ignored. A later Error does not set adLoaded back to false.
                LaunchedEffect(imageState) {
                    when (imageState) {
                        is AsyncImagePainter.State.Success -> {
                            config.callback().onAdLoaded()
                            adLoaded = true
                        }

                        is AsyncImagePainter.State.Error -> {
                           config.callback().onAdError()
                        }

                        else -> {}
                    }
                }
            }

            // The spinner is aligned to the box centre at 100dp and is drawn over the small video
            // or the pending image until loading finishes.
            if (!adLoaded) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(100.dp)
                )
            } else {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 6.dp, bottom = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The sound toggle appears only for video. It always starts showing sound on,
                    // and its callback sets the player's volume to 1 or 0 when a player exists.
                    if (isVideoAd) {
                        SoundToggleWithStatus(
                            size = 28.dp,
                            isSoundOn = true,
                            onToggle = { enabled ->
                                if (enabled) player?.volume = 1f
                                else player?.volume = 0f

                            },

                            )
                    }
                    // skip
                    val skipSize = 28.dp
                    // The pill background has a corner radius of half its 28dp height, which gives
                    // fully round ends. The 9dp start gap applies only when the sound toggle sits
                    // before it.
                    SkipButtonWithProgress(
                        textSize = 12.5.sp,
                        size = 14.dp,
                        modifier = Modifier
                            .padding(start = if (isVideoAd) 9.dp else 0.dp)
                            .height(skipSize)
                            .widthIn(min = 72.dp)
                            .background(
                                color = Color.Black.copy(alpha = 0.3f),
                                shape = RoundedCornerShape(skipSize / 2)
                            )
                            .padding(horizontal = 4.dp)
                            .debouncedClickable(
                                onClick = {
                                    config.callback().onAdSkip()
                                }
                            )
                    )
                }

                // A null title is shown as an empty string, so the Text keeps its top-start slot.
                Text(
                    text = config.title() ?: "",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 6.dp, top = 6.dp),
                    color = Color.White,
                    fontSize = 14.6.sp,
                    style = TextStyle(
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.7f),
                            blurRadius = 2.78f
                        )
                    )
                )

                Watermark(
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 6.dp, bottom = 6.dp)
                )
            }

            // Drawn outside the adLoaded branch, so the ad can be closed while still loading.
            // onAdClose is reported before dismiss() runs.
            CloseAdButton(
                size = 28.dp,
                modifier = Modifier.align(Alignment.TopEnd),
                onClick = {
                    config.callback().onAdClose()
                    dismiss()
                }
            )
        }
    }
}
