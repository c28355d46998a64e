/*
 * Binds a holder by building a grid ad from its info into its container, and clears both when the
 * ad listener fires or the holder is recycled.
 */
package com.ad.view

import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import com.ad.util.grid.GridBuilder
import com.dallafen.novelmatthew.app.ArtApplication

class GridAdViewBinder(activity: ComponentActivity) : BaseAdViewBinder(activity) {
    override fun onBind(holder: ViewHolder) {
        // Unbound holders are skipped.
        val adInfo = holder.info ?: return
        // Delivered views are appended to the container; the ad listener reuses the recycle path,
        // so an ad's end also clears the holder.
        val builder = GridBuilder()
            .setContext(ArtApplication.getAppContext())
            .setActivity(activity)
            .setColorValue(Color.Black.copy(alpha = 0.3f).value.toLong())
            .addAdInfos(adInfo.ads)
            .setPlacement(adInfo.position)
            .setCallback { view -> holder.container.addView(view) }
            .setAdListener { onHolderRecycled(holder) }
        builder.build(activity.lifecycle)
    }

    override fun onHolderRecycled(holder: ViewHolder) {
        holder.container.removeAllViews()
        holder.info = null
    }
}
