/*
 * Hosts an interstitial ad in an activity of its own. It first sets Compose content that holds an
 * empty FrameLayout. It then asks AdProtectManager for the ENTER_BOOK_CITY interstitial position
 * and builds the interstitial from that position's ads and placement id. The activity finishes
 * itself when the builder calls its show listener.
 */
package com.ad.view

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import ad.protect.AdProtectManager
import com.ad.util.interstitial.InterstitialBuilder
import com.dallafen.novelmatthew.app.ArtApplication
import com.dallafen.novelmatthew.app.utils.AdPosition
import ui.ComposeContainer

class InterstitialFullActivity : AppCompatActivity() {

    companion object {
        private val TAG = InterstitialFullActivity::class.java.simpleName
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ComposeContainer.Container {
                // 使用 AndroidViewHost 包装传统 View
                AndroidViewHost(
                    view = FrameLayout(this),
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
        // Runs after setContent, so the activity already has a view when the builder receives it.
        showInterstitial()
    }

    private fun showInterstitial() {
        // When no position comes back, nothing is built and the activity stays open on empty
        // content.
        val position = AdProtectManager.getProtectedAdPosition(AdPosition.Interstitial.ENTER_BOOK_CITY) ?: return
        InterstitialBuilder()
            .setContext(ArtApplication.getAppContext())
            .setActivity(this)
            .addAdInfos(position.ads)
            .setPlacementId(position.position)
            .setShowListener {
                // Closes this host activity whenever the builder invokes the show listener.
                finish()
            }
            .build(lifecycle)
    }
}
