package adconfig

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.ui.graphics.Color
import app.ad.local.LocalAdInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Mutable settings of one grid ad request. The callbacks start as no-ops.
 */
class GridConfig {
    val adInfos = HashSet<LocalAdInfo>()
    var placement: String? = null
    var context: Context? = null
    var activity: Activity? = null
    var color: Color = Color.White
    var callback: (View) -> Unit = {}
    var adListener: () -> Unit = {}
    var scope: CoroutineScope? = null

    /**
     * A copy for one platform's builder: ad infos (own set), placement, context, colour and scope. Activity
     * and callbacks are set when the builder is taken from the cache.
     */
    fun copy(): GridConfig = GridConfig().also {
        it.adInfos.addAll(adInfos)
        it.placement = placement
        it.context = context
        it.color = color
        it.scope = scope
    }
}
