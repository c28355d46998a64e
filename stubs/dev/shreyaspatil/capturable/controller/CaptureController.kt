// Stand-in for Capturable (dev.shreyaspatil.capturable): captures what a Modifier.capturable composable last drew.
package dev.shreyaspatil.capturable.controller

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer

class CaptureController {
    internal var layer: GraphicsLayer? = null

    suspend fun captureAsync(): ImageBitmap =
        checkNotNull(layer) { "nothing is marked capturable with this controller" }.toImageBitmap()
}
