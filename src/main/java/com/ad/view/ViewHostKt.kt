/*
 * Hosts an optional Android View inside Compose through a FrameLayout that is created once and
 * refilled on each recomposition.
 */
package com.ad.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun AndroidViewHost(view: View?, modifier: Modifier = Modifier.fillMaxSize(), onGroup: (ViewGroup) -> Unit = {}) {
    AndroidView(
        modifier = modifier,
        factory = { ctx ->
            FrameLayout(ctx).apply {
                // A View can have only one parent, so it is detached from any earlier container
                // before being added.
                if (view != null) {
                    (view.parent as? ViewGroup)?.removeView(view)
                    addView(view)
                }
                // onGroup runs only here, once per created FrameLayout, not on updates.
                onGroup(this)
            }
        },
        update = { container ->
            container.removeAllViews()
            if (view != null) {
                (view.parent as? ViewGroup)?.removeView(view)
                container.addView(view)
            }
        },
        onReset = { container -> container.removeAllViews() },
    )
}
