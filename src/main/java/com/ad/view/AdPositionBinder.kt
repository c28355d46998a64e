package com.ad.view

import androidx.activity.ComponentActivity
import com.ad.util.AdType
import com.ad.util.feed.FeedBuilder
import com.dallafen.novelmatthew.app.ArtApplication

/**
 * Binds an ad position item of a list: grid positions as GridAdViewBinder does, the others as a feed ad whose
 * view is appended to the holder's container.
 */
class AdPositionBinder(activity: ComponentActivity) : BaseAdViewBinder(activity) {

    private val gridBinder = GridAdViewBinder(activity)

    override fun onBind(holder: ViewHolder) {
        val adInfo = holder.info ?: return
        if (adInfo.type == AdType.GRID) {
            gridBinder.onBind(holder)
            return
        }
        FeedBuilder()
            .setContext(ArtApplication.getAppContext())
            .setActivity(activity)
            .addAdInfos(adInfo.ads)
            .setPlacement(adInfo.position)
            .setShowCallback { view -> holder.container.addView(view) }
            .setFailCallback { onHolderRecycled(holder) }
            .build(activity.lifecycle)
    }

    override fun onHolderRecycled(holder: ViewHolder) {
        holder.container.removeAllViews()
        holder.info = null
    }
}
