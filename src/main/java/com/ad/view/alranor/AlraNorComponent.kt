/*
 * Builds the Compose pieces of an ad view: countdown, skip, close and volume controls, an ad
 * badge, rows of remote images, and a network video player. The small controls all go through
 * SmallIconButton, which installs a reduced touch-target configuration. VideoPlayerContent keeps
 * the player and its duration in remembered state. VideoPlayerListener writes the duration in
 * milliseconds once playback is ready. Each time update then turns that duration into remaining
 * seconds and reports them through onPosition.
 */
package com.ad.view.alranor

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import alranor.UrlHelper
import coil3.compose.AsyncImage
import com.dallafen.novelmatthew.R
import io.sanghun.compose.video.RepeatMode
import io.sanghun.compose.video.VideoPlayer
import io.sanghun.compose.video.uri.VideoPlayerMediaItem
import kotlinx.coroutines.CoroutineScope

/**
 * Accessors for the remembered duration, stored in milliseconds; it stays 0 until
 * VideoPlayerListener sees the player become ready.
 */
private fun getMillisValue(state: MutableState<Long>) = state.value

private fun setMillisValue(state: MutableState<Long>, value: Long) {
    state.value = value
}

// 上报剩余秒数（总时长减去当前播放位置）
private fun reportProgressSeconds(
    onProgress: (Int) -> Unit,
    state: MutableState<Long>,
    positionMillis: Long,
) {
    // Dividing by 1000.0 makes the rounding work on fractional seconds: a duration of 15000 ms at
    // position 4300 ms gives 10.7, which is reported as 11. While the duration is still 0 the
    // result is negative, for example -2 at 2000 ms.
    onProgress(Math.round((getMillisValue(state) - positionMillis) / 1000.0).toInt())
}

/**
 * Runs once VideoPlayer hands over its ExoPlayer. The caller gets the player first, then it is
 * kept in playerState, and then a listener is attached that shares durationState and the coroutine
 * scope with the progress reporting.
 */
private fun handlePlayerReady(
    onPlayerReady: (ExoPlayer) -> Unit,
    playerState: MutableState<ExoPlayer?>,
    onError: (PlaybackException) -> Unit,
    onDuration: (Int) -> Unit,
    onPosition: (Int) -> Unit,
    onFirstFrame: () -> Unit,
    scope: CoroutineScope,
    durationState: MutableState<Long>,
    onPlayingChanged: (Boolean) -> Unit,
    player: ExoPlayer,
) {
    onPlayerReady(player)
    setPlayer(playerState, player)
    player.addListener(
        VideoPlayerListener(
            onError = onError,
            player = player,
            onDuration = onDuration,
            onPosition = onPosition,
            onFirstFrame = onFirstFrame,
            scope = scope,
            durationState = durationState,
            onPlayingChanged = onPlayingChanged,
        )
    )
}

private fun setPlayer(state: MutableState<ExoPlayer?>, player: ExoPlayer) {
    state.value = player
}

@Composable
fun CountdownLabel(seconds: Int, modifier: Modifier = Modifier) {
    // Nothing is drawn for zero or negative seconds, which also covers the negative values
    // reportProgressSeconds can produce before the duration is known.
    if (seconds > 0) {
        Box(
            modifier = modifier
                .size(width = 55.dp, height = 24.dp)
                .background(Color.Black.copy(alpha = 0.1f), RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // The font size works out to 14.6sp, and the zero-offset shadow acts as a soft halo
            // around the white text.
            Text(
                text = "${seconds}秒",
                color = Color.White,
                fontSize = (10 * 1.46).sp,
                style = TextStyle(
                    shadow = Shadow(
                        color = Color.Black.copy(alpha = 0.7f),
                        offset = Offset.Zero,
                        blurRadius = 2.78f,
                    )
                ),
            )
        }
    }
}

@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    onClick: () -> Unit,
) {
    // The 5dp padding around the icon sets how far the tap-consuming area reaches beyond the drawn
    // icon.
    SmallIconButton(
        icon = R.mipmap.icon_close,
        size = 5.dp,
        modifier = modifier,
        contentDescription = "关闭",
        tint = color,
        onClick = onClick,
    )
}

@Composable
fun SkipButton(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(width = 72.dp, height = 28.dp)
            .background(Color.Black.copy(alpha = 0.3f), RoundedCornerShape(14.dp)),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "跳过",
            color = Color.White,
            fontSize = 12.5.sp,
        )
    }
}

@Composable
fun AdBadge(modifier: Modifier = Modifier) {
    // Font padding is off and the line height is minimal, so the badge stays only slightly taller
    // than its glyphs plus the 1dp top padding.
    val style = TextStyle(
        lineHeight = 1.sp,
        shadow = Shadow(
            color = Color.Black.copy(alpha = 0.5f),
            offset = Offset(0f, 0f),
            blurRadius = 1.39f,
        ),
        platformStyle = PlatformTextStyle(
            includeFontPadding = false,
        )
    )
    Text(
        text = "广告",
        modifier = modifier
            .background(
                color = Color.Black.copy(alpha = 0.1f),
                shape = RoundedCornerShape(2.78.dp)
            )
            .padding(horizontal = 4.dp)
            .padding(top = 1.dp),
        color = Color.White,
        fontSize = 6.94.sp,
        style = style
    )
}

/**
 * 音量控制按钮
 */
@Composable
fun VolumeButton(
    modifier: Modifier = Modifier,
    soundOn: Boolean = false,
    onSoundChanged: (Boolean) -> Unit = {},
) {
    // Remembered without a key, so soundOn only seeds the first state; later changes to the
    // argument do not reset the icon.
    val state = remember {
        mutableStateOf(soundOn)
    }

    val icon = if (isSoundOn(state)) R.mipmap.icon_sound else R.mipmap.icon_mute

    SmallIconButton(
        icon = icon,
        size = 6.dp,
        modifier = modifier,
        contentDescription = "音量控制",
        tint = Color.White,
        onClick = {
            toggleSound(onSoundChanged, state)
        }
    )
}

private fun isSoundOn(state: MutableState<Boolean>): Boolean = state.value

private fun setSoundOn(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Flips the state first, then reports the new value: starting from soundOn false, the first tap
 * shows icon_sound and passes true to onSoundChanged.
 */
private fun toggleSound(onSoundChanged: (Boolean) -> Unit, state: MutableState<Boolean>) {
    setSoundOn(state, !isSoundOn(state))
    onSoundChanged(isSoundOn(state))
}

@Composable
fun SmallIconButton(
    @DrawableRes icon: Int,
    size: Dp,
    modifier: Modifier = Modifier,
    contentDescription: String,
    tint: Color = Color.White,
    onClick: () -> Unit,
) {
    // Interaction source for the outer Box; with indication null, neither click layer draws a
    // ripple.
    val source = remember {
        MutableInteractionSource()
    }

    // Swaps in a view configuration with a 1dp minimum touch target, so the clickable layers below
    // are hit-tested at their laid-out bounds instead of being widened.
    CompositionLocalProvider(
        LocalViewConfiguration provides SmallButtonViewConfiguration(
            LocalViewConfiguration.current
        ),
    ) {
        // 外层只拦截点击，不做任何处理；实际点击由图标响应
        Box(
            modifier = modifier.clickable(
                interactionSource = source,
                indication = null,
                onClick = {}
            ).padding(size),
            contentAlignment = Alignment.TopStart
        ) {
            // The padding ring around the icon, size deep on each side, takes taps without calling
            // onClick, so presses just beside the button do not fall through to content behind it.
            Icon(
                painter = painterResource(icon),
                contentDescription = contentDescription,
                modifier = Modifier.align(Alignment.Center)
                    .clickable(
                        onClick = onClick,
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ),
                tint = tint,
            )
        }
    }
}

/**
 * 多图行 - 横向排列
 */
@Composable
fun ImageCardRow(
    images: List<String>,
    onImageClick: (Int) -> Unit = {},
    onImageLoaded: (Int) -> Unit = {},
    onImageError: (Int) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // At most four images are shown, and each Box takes an equal weight, so two images split
        // the row width in half. The loading and failed flags are remembered by position in this
        // loop.
        images.take(4).forEachIndexed { index, imgUrl ->
            var loading = remember { mutableStateOf(true) }
            var failed = remember { mutableStateOf(false) }
            val displayUrl = UrlHelper.resolve(imgUrl)
            Box(
                modifier = Modifier.weight(1f).padding(4.dp),
                contentAlignment = Alignment.Center
            ) {
                AsyncImage(
                    model = displayUrl,
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            invokeCallbackWithIndex(onImageClick, index)
                        },
                    onSuccess = {
                        handleImageLoaded(onImageLoaded, index, loading)
                    },
                    onError = {
                        handleImageError(onImageError, index, loading, failed)
                    },
                    contentScale = ContentScale.FillWidth
                )

                // The spinner shows from the first composition until Coil reports success or
                // error; it is square and capped at 50dp.
                if (isLoading(loading)) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .aspectRatio(1f)
                            .width(IntrinsicSize.Min)
                            .height(IntrinsicSize.Min)
                            .sizeIn(maxWidth = 50.dp, maxHeight = 50.dp)
                            .align(Alignment.Center),
                    )
                }

                // Set only by handleImageError; the label is centred over the image box.
                if (isLoadFailed(failed)) {
                    //展示加载失败的更新
                    Text(
                        text = "加载失败", modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
    }
}

private fun isLoading(state: MutableState<Boolean>) = state.value

private fun setLoading(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isLoadFailed(state: MutableState<Boolean>) = state.value

private fun setLoadFailed(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun invokeCallbackWithIndex(onIndex: (Int) -> Unit, index: Int) {
    onIndex(index)
}

/**
 * Success and error both pass the index to the caller and end loading; only error also sets
 * failed, which is what shows the failure label.
 */
private fun handleImageLoaded(
    onIndex: (Int) -> Unit,
    index: Int,
    loading: MutableState<Boolean>,
) {
    onIndex(index)
    setLoading(loading, false)
}

private fun handleImageError(
    onIndex: (Int) -> Unit,
    index: Int,
    loading: MutableState<Boolean>,
    failed: MutableState<Boolean>,
) {
    onIndex(index)
    setLoading(loading, false)
    setLoadFailed(failed, true)
}

/**
 * 多行图片 Section
 */
@Composable
fun AlraNorRows(
    rows: List<List<String>>,
    onRowClick: (Int, Int) -> Unit = { _, _ -> },
    onRowLoaded: (Int, Int) -> Unit = { _, _ -> },
    onRowError: (Int, Int) -> Unit = { _, _ -> },
) {
    // Rows are emitted straight into the caller's layout with no wrapping container. The indexes
    // pair the row with the image position inside it, so tapping the third image of the second row
    // calls onRowClick(1, 2). The inner index never exceeds 3 because of take(4).
    rows.forEachIndexed { rowIndex, imageList ->
        ImageCardRow(
            images = imageList,
            onImageClick = { inner ->
                invokeWithPairIndexes(onRowClick, rowIndex, inner)
            },
            onImageLoaded = { inner ->
                invokeWithPairIndexes(onRowLoaded, rowIndex, inner)
            },
            onImageError = { inner ->
                invokeWithPairIndexes(onRowError, rowIndex, inner)
            }
        )
    }
}

private fun invokeWithPairIndexes(
    onPair: (Int, Int) -> Unit,
    rowIndex: Int,
    inner: Int,
) {
    onPair(rowIndex, inner)
}

@Composable
fun VideoPlayerContent(
    url: String,
    modifier: Modifier = Modifier,
    onPosition: (Int) -> Unit = {},
    onDuration: (Int) -> Unit = {},
    onPlayingChanged: (Boolean) -> Unit = {},
    onPlayerReady: (ExoPlayer) -> Unit = {},
    onFirstFrame: () -> Unit = {},
    onError: (PlaybackException) -> Unit = {},
    autoPlay: Boolean = true,
    loop: Boolean = false,
) {
    // The scope lives as long as this composable, so the listener's delayed end-of-playback
    // callbacks are cancelled if the composable leaves composition first.
    val scope = rememberCoroutineScope()
    val playerState = remember {
        mutableStateOf<ExoPlayer?>(null)
    }

    // Duration in milliseconds, written by VideoPlayerListener and read on every time update to
    // compute the remaining seconds.
    val durationState = remember {
        mutableStateOf(0L)
    }

    val playerItem = VideoPlayerMediaItem.NetworkMediaItem(
        url = url,
        mimeType = getMimeType(url)
    )

    // autoPlay only decides the volume here: true plays at 1f, false mutes at 0f. loop maps to
    // repeating all items or none.
    val volume = if (autoPlay) 1f else 0f
    val repeatMode = loop.let { RepeatMode.ALL.takeIf { loop } ?: RepeatMode.NONE }

    // No built-in controller is shown and audio focus is not requested; the ExoPlayer passed to
    // onPlayerReady is the caller's handle for controlling playback.
    VideoPlayer(
        modifier = modifier,
        mediaItems = listOf(playerItem),
        usePlayerController = false,
        seekBeforeMilliSeconds = 1L,
        seekAfterMilliSeconds = 1L,
        repeatMode = repeatMode,
        volume = volume,
        onCurrentTimeChanged = {
            reportProgressSeconds(onPosition, durationState, it)
        },
        handleAudioFocus = false,
        playerInstance = {
            handlePlayerReady(
                onPlayerReady,
                playerState,
                onError,
                onDuration,
                onPosition,
                onFirstFrame,
                scope,
                durationState,
                onPlayingChanged,
                this
            )
        },
    )
}

/**
 * Public so that VideoPlayerListener, in its own file, can cache the duration that
 * reportProgressSeconds later subtracts from.
 */
fun setDurationMillis(state: MutableState<Long>, value: Long) {
    setMillisValue(state, value)
}

// 根据地址的扩展名推断视频 MIME 类型
fun getMimeType(url: String): String {
    // The match is exact and case-sensitive: clip.mp4 gives video/mp4, but CLIP.MP4 or
    // clip.mp4?t=1 fall to video/x-unknown. So does a URL with no dot, where the whole string is
    // taken as the extension.
    val extension = url.substringAfterLast(".")
    return if (extension == "mp4") "video/mp4" else if (extension == "webm") "video/webm" else "video/x-unknown"
}
