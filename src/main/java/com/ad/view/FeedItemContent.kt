/*
 * Draws one feed row from the activity's flags for that row. While the row is not dismissed it
 * shows the ad view, and once the ad reports ready it adds two fixed-height placeholder boxes.
 */
package com.ad.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.alranor.AlraNorFeedConfig
import com.ad.view.alranor.AlraNorFeedView

class FeedItemContent(private val activity: MediationFeedActivity) {

    @Composable
    fun renderItem(index: Int) {
        // The index must exist in both state lists. Each row gets its own callback bound to its
        // index, so events from row 2 only change the entries at position 2.
        if (!activity.adDismissed[index]) {
            AlraNorFeedView(
                config = AlraNorFeedConfig(
                    imageUrl = "ad/image/1745825292.png?vkey=1745829947",
                    videoUrl = "ad/video/1745997447.mp4?vkey=1746003046",
                    logoUrl = "ad/logo/1745825292.png?vkey=1746672543",
                    title = "主标题",
                    subTitle = "副标题",
                    listener = FeedAdCallback(activity = activity, index = index)
                )
            )
        }
        // Both lists are Compose state, so this row recomposes when its callback changes them.
        // After a close, rendered is false and dismissed is true, which leaves the row empty.
        if (activity.adRendered[index]) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .height(200.dp)
            ) {
                Text("占位控件1")
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .height(200.dp)
            ) {
                Text("占位控件2")
            }
        }
    }
}
