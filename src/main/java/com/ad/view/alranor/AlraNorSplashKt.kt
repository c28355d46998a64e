/*
 * Renders a full-screen splash ad from an AlraNorSplashConfig and reports each stage to
 * config.listener. It plays a video when config.hasVideo() is true and shows a static image
 * otherwise. The single isImageReady flag links the parts: the media callbacks set it once content
 * is visible, which hides the spinner and shows the title, badge and skip overlay. onAdShow fires
 * once, on first composition, before any media has loaded, and a tap anywhere on the box reports
 * onAdClick.
 */
package com.ad.view.alranor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.PlaybackException
import app.alranor.AlraNorSplashConfig
import alranor.UrlHelper
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import coroutine.safeLaunch as launchTask

@Composable
fun AlraNorSplashView(config: AlraNorSplashConfig) {
    // Scope tied to this composable's composition, so coroutines launched here from media
    // callbacks are cancelled when the splash leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Starts false and is only ever set to true, by the first-frame or image-success callbacks;
    // nothing here resets it.
    var isImageReady by remember { mutableStateOf(false) }
    // The branch below follows this value, so one composition shows either the video path or the
    // image path, never both.
    val hasVideo = config.hasVideo()
    // Keyed on Unit, so onAdShow runs once when the view enters composition and not on
    // recompositions.
    LaunchedEffect(Unit) {
        config.listener.onAdShow()
    }

    // 3. 主容器
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable { config.listener.onAdClick() },
        contentAlignment = Alignment.TopStart
    ) {
        if (hasVideo) {
            // The raw config URL goes through UrlHelper.resolve before it reaches the player.
            val videoUrl = UrlHelper.resolve(config.videoUrl)
            // Until the first frame arrives, the player is shrunk to 1x1 dp rather than removed,
            // so it stays composed and keeps loading behind the spinner; after that it fills the
            // width, centered.
            VideoPlayerContent(
                url = videoUrl,
                modifier = if (isImageReady) Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                else Modifier
                    .width(1.dp)
                    .height(1.dp),
                onPlayingChanged = {
                    if (it) {
                        config.listener.onAdClose()
                    }
                },
                onError = { _: PlaybackException ->
                    config.listener.onAdError()
                },
                onFirstFrame = {
                    // 稍等片刻再显示视频和交互层
                    coroutineScope.launch {
                        // Example: if the first frame renders at time t, onAdLoaded is reported at
                        // once, but the overlay and the full-size video appear at t + 200 ms.
                        delay(200)
                        isImageReady = true
                    }
                    config.listener.onAdLoaded()
                },
                loop = false
            )
        } else {
            // 资源加载
            val imageUrl = UrlHelper.resolve(config.imageUrl)
            // Fills the box with ContentScale.Fit, so an image with a different aspect ratio
            // leaves empty bands instead of being cropped.
            AsyncImage(
                model = imageUrl,
                contentDescription = "广告背景图",
                modifier = Modifier.fillMaxSize(),
                onState = { state ->
                    when (state) {
                        is AsyncImagePainter.State.Success -> {
                            // Success reports loaded and reveals the overlay; Error reports
                            // onAdError but leaves isImageReady false, so the spinner stays.
                            config.listener.onAdLoaded()
                            isImageReady = true
                        }
                        is AsyncImagePainter.State.Error -> {
                            config.listener.onAdError()
                        }
                        else -> {}
                    }
                },
                contentScale = ContentScale.Fit
            )
            // 图片广告 5 秒后自动关闭
            LaunchedEffect(Unit) {
                // The 5000 ms timer starts at first composition, not at image success; for
                // example, an image that loads after 3 s is visible for about 2 s. It runs in
                // coroutineScope, so it stops if the view leaves composition first.
                coroutineScope.launchTask {
                    delay(5000)
                    config.listener.onAdClose()
                }
            }
        }

        // A. Loading
        if (!isImageReady) {
            // Shown while isImageReady is false, which means before the first frame or image
            // success, and indefinitely after an image error.
            CircularProgressIndicator(modifier = Modifier.size(50.dp).align(Alignment.Center))
        }

        // B. 交互层
        if (isImageReady) {
            // The overlay sits on top of the media; the title's weight(1f) takes the remaining
            // height, which holds the badge and skip row at the bottom padding edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .padding(start = 21.dp, top = 28.dp, end = 26.dp, bottom = 26.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //标题
                Text(
                    text = config.title ?: "",
                    modifier = Modifier.weight(1f), // 使用 weight(1f) 自动推开下方元素
                    color = Color.White,
                    fontSize = 14.6.sp,
                    style = TextStyle(
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.7f),
                            blurRadius = 2.78f // 阴影扩散范围
                        )
                    )
                )

                // 2. 底部栏 (即 "广告"标签 + "跳过"按钮)
                Row(
                    verticalAlignment = Alignment.Top, // 顶部对齐
                    horizontalArrangement = Arrangement.Start)
                {
                    // 广告标签
                    AdBadge(modifier = Modifier.padding(bottom = 2.dp).align(Alignment.Bottom))
                    // Pushes the skip button to the far end of the row, opposite the badge; the
                    // button's own clickable reports onAdClose and takes the tap instead of the
                    // box's onAdClick.
                    Spacer(Modifier.weight(1f))
                    // 跳过按钮
                    SkipButton(modifier = Modifier.clickable { config.listener.onAdClose() })
                }
            }
        }
    }
}
