// Stand-in for Capturable (dev.shreyaspatil.capturable): captures what a Modifier.capturable composable last drew.
package dev.shreyaspatil.capturable.controller

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class CaptureController {
    internal var layer: GraphicsLayer? = null

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun captureAsync(): Deferred<ImageBitmap> {
        val layer = checkNotNull(layer) { "nothing is marked capturable with this controller" }
        return GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { layer.toImageBitmap() }
    }
}
