/*
 * Draws a self-rendered banner ad in Compose and reports its lifecycle through config.listener.
 * Show is reported on entering composition, loaded on the first video frame or successful image
 * load, and error from either media. A tap anywhere is reported as a click, and the close button
 * is reported as a close. The media fills a box whose size is converted from pixels, and the
 * badge, text row and close button are layered over it.
 */
package com.ad.view.alranor

import alranor.UrlHelper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.alranor.AlraNorBannerConfig
import coil3.compose.AsyncImage

/**
 * Self-rendered banner of config.width x config.height pixels: the video, or else the image, with the ad
 * badge, the text and a close button on top.
 */
@Composable
fun AlraNorBanner(config: AlraNorBannerConfig, color: Color = Color.White) {
    // The config gives pixels and toDp divides by the screen density: 720px at density 2 becomes
    // 360dp.
    val width = with(LocalDensity.current) { config.width.toDp() }
    val height = with(LocalDensity.current) { config.height.toDp() }
    // The Unit key runs this once each time the banner enters composition; recompositions do not
    // repeat it, but leaving and coming back does.
    LaunchedEffect(Unit) {
        config.listener.onAdShow()
    }
    Box(
        modifier = Modifier
            .size(width, height)
            .background(color)
            .clickable { config.listener.onAdClick() }
    ) {
        if (config.hasVideo()) {
            // The video does not start by itself and loops once playing, so onAdLoaded is tied to
            // the first frame rather than to playback.
            VideoPlayerContent(
                url = UrlHelper.resolve(config.videoUrl),
                modifier = Modifier.fillMaxSize(),
                onFirstFrame = { config.listener.onAdLoaded() },
                onError = { config.listener.onAdError() },
                autoPlay = false,
                loop = true,
            )
        } else {
            // Crop fills the whole box and cuts off the edges of an image whose aspect ratio
            // differs from the banner's.
            AsyncImage(
                model = UrlHelper.resolve(config.imageUrl),
                contentDescription = config.text,
                modifier = Modifier.fillMaxSize(),
                onSuccess = { config.listener.onAdLoaded() },
                onError = { config.listener.onAdError() },
                contentScale = ContentScale.Crop,
            )
        }
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AdBadge()
            val text = config.text
            // With no text the Spacer takes the remaining width, so the row keeps the same layout
            // as when text is shown.
            if (text.isNullOrBlank()) {
                Spacer(Modifier.weight(1f))
            } else {
                // Weight 1 with one line and an ellipsis keeps long text from pushing past the
                // banner's width.
                Text(
                    text = text,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 4.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // In a Box, later children are drawn on top, so the close button sits above both the media
        // and the text row.
        CloseButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(4.dp),
            onClick = { config.listener.onAdClose() },
        )
    }
}
