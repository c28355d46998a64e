/*
 * Shows up to three copies of one banner ad in a vertically scrolling Compose column. The banner
 * is the first SELF-platform banner found in the COMMON_LIST_TOP position's ads. Each slot's
 * visibility is a Compose state flag. Closing a slot's ad clears its flag, and the column then
 * recomposes without that slot. A click only shows a toast with the ad's link. Every slot spans
 * the screen width with a fixed 6.4:1 width-to-height ratio.
 */
package com.ad.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ad.protect.AdProtectManager
import app.builder.AbstractBuilder
import app.dialog.ResourceUtils
import app.alranor.AdEventListener
import app.alranor.AlraNorBannerConfig
import com.ad.util.AdType
import com.ad.util.Platform
import com.ad.view.alranor.AlraNorBanner
import com.dallafen.novelmatthew.app.utils.AdPosition
import display.ScreenUtils

class MediationBannerActivity : AppCompatActivity() {

    companion object {
        private val TAG = MediationBannerActivity::class.java.simpleName
    }

    /**
     * Destroyed in onDestroy when it has been set.
     */
    private var adHandle: AbstractBuilder? = null
    private val stateHolder = mutableStateOf<Any?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val context = this@MediationBannerActivity
                val layoutWidth = ScreenUtils.getScreenWidth(context)
                // Fixed 6.4:1 ratio. For example, a width of 1080 gives a height of 1080 / 6.4 =
                // 168.75.
                val layoutHeight = layoutWidth / 6.4F
                // This is read inside the composable content, so it can be fetched again on any
                // recomposition, for example after a slot closes.
                val position = AdProtectManager.getProtectedAdPosition(AdPosition.Banner.COMMON_LIST_TOP)
                // Only the first SELF-platform ad whose alraNor is a banner is used. If there is
                // none, no slot is shown.
                val info = position?.ads?.firstOrNull { it.platform == Platform.SELF.value && it.alraNor?.type == AdType.BANNER.value }?.alraNor
                // Visibility of each banner slot; a slot is hidden once its ad is closed
                val nLists = remember {
                    // remember keeps the flags across recompositions. The list's three entries set
                    // the number of slots.
                    mutableStateListOf(true, true, true)
                }
                if (info != null) {
                    val adInfo = info
                    for (i in nLists.indices) {
                        if (nLists[i]) {
                            // Captured by onAdClose so that closing an ad hides exactly this slot.
                            val index = i
                            AlraNorBanner(
                                config = AlraNorBannerConfig(
                                    width = layoutWidth.toFloat(),
                                    height = layoutHeight,
                                    imageUrl = adInfo.image ?: "",
                                    videoUrl = adInfo.video ?: "",
                                    text = adInfo.title,
                                    listener = object : AdEventListener {
                                        override fun onAdClick() {
                                            // Only shows the link as a toast. No navigation
                                            // happens here.
                                            ResourceUtils.showToast("跳转链接 ${adInfo.link}")
                                        }

                                        override fun onAdClose() {
                                            // Writing to the state list triggers recomposition.
                                            // The false flag then skips this slot's AlraNorBanner,
                                            // and a closed slot never comes back while the list is
                                            // remembered.
                                            nLists[index] = false
                                        }

                                    },
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when adHandle is null.
        adHandle?.destroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
