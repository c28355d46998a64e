package com.ad.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd

/**
 * Self-render of a feed ad that the platform does not draw itself: its title over its description.
 */
object FeedAdRenderer {

    /**
     * Returns null when the ad has neither title nor description. The view is added to parent when one is given.
     */
    fun render(
        ad: TTFeedAd,
        activity: Activity,
        parent: ViewGroup?,
        listener: TTNativeAd.AdInteractionListener?
    ): View? {
        if (ad.title.isNullOrBlank() && ad.description.isNullOrBlank()) return null
        val title = TextView(activity).apply { text = ad.title }
        val description = TextView(activity).apply { text = ad.description }
        val container = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(description)
        }
        ad.registerViewForInteraction(container, listOf<View>(container), listOf<View>(title), listener)
        parent?.addView(container)
        return container
    }
}
