/*
 * Shows one self-served grid ad in a scrolling Compose screen. onResume builds the ad once, and
 * the builder's callback stores the produced view in Compose state. Reading that state in
 * setContent makes the host recompose and swap the view in. When the ad listener fires, the state
 * and builder are cleared, so the next onResume builds a new ad.
 */
package com.ad.view

import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ad.entry.AdSelfInfo
import com.ad.entry.GridInfo
import com.ad.entry.NetworkAdInfo
import com.ad.util.AdType
import com.ad.util.Platform
import com.ad.util.grid.GridBuilder
import com.dallafen.novelmatthew.app.ArtApplication

class MediationGridActivity: AppCompatActivity() {

    companion object {
        private val TAG = MediationGridActivity::class.java.simpleName
        private val sampleGridInfo = GridInfo("1","ad/image/1745831236.gif?vkey=1745838646", "www.baidu.com")
        /**
         * Test data: one grid ad whose rows hold 2, 3 and 4 copies of the same cell.
         */
        val testNetworkAdInfo: NetworkAdInfo = NetworkAdInfo(Platform.SELF.value, "1234", AdSelfInfo(AdType.GRID.value, grid = listOf(
            List(2) { sampleGridInfo },
            List(3) { sampleGridInfo },
            List(4) { sampleGridInfo })))
    }

    /**
     * Compose state, so each set recomposes the host with the new view or with none.
     */
    private val currentView = mutableStateOf<View?>(null)
    private fun getCurrentView(): View? {return currentView.value}
    private fun setCurrentView(view: View?) {currentView.value = view}

    private var gridBuilder: GridBuilder? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Runs inside the composition, so it reads currentView and is rerun on each
                // change.
                AndroidViewHost(getCurrentView(), Modifier.fillMaxWidth().wrapContentHeight())
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // The null check keeps repeated resumes from building a second ad while one is live.
        if (gridBuilder == null) {
            gridBuilder = GridBuilder()
                .setContext(ArtApplication.getAppContext())
                .setActivity(this@MediationGridActivity)
                .addAdInfo(testNetworkAdInfo)
                .setCallback { view -> setCurrentView(view) }
                .setAdListener { setCurrentView(null); gridBuilder = null}
            gridBuilder?.build(lifecycle)
        }
    }
}
