/*
 * Starts a block on a scope through safeLaunch, and turns dp into pixels by display density: 8 dp
 * at density 2.5 gives 20.0.
 */
package util

import android.content.Context
import coroutine.safeLaunch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Helpers of the banner builders.
 */
object CoroutineUtils {

    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.safeLaunch(block)

    fun dpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density
}
