/*
 * Hosts a feed list of five rows whose visibility is tracked by two parallel state lists, which
 * the per-row ad callbacks write. It releases the stored ad loaders when the activity is
 * destroyed.
 */
package com.ad.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateListOf
import app.builder.AbstractBuilder
import ui.ComposeContainer

class MediationFeedActivity : AppCompatActivity() {

    /**
     * Both lists are indexed by row and must keep the same size, and the list takes its row count
     * from adRendered.
     */
    internal val adRendered = mutableStateListOf<Boolean>()      // 记录广告是否渲染
    internal val adDismissed = mutableStateListOf<Boolean>()     // 记录广告是否dismiss
    private val itemStates = mutableStateListOf<Boolean>()
    private var adLoaders = HashMap<Any, AbstractBuilder>() // 广告加载器的Map

    private val adCache = HashMap<Any, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lists are filled before setContent, so the first composition sees five rows, none
        // of them rendered or dismissed.
        for (i in 0 until 5) {
            adRendered.add(false)
            adDismissed.add(false)
        }

        setContent {
            ComposeContainer.SafeAreaContainer {

                FeedListContent(activity = this@MediationFeedActivity).renderList()

            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // 释放元素
        adLoaders.forEach { adLoader ->
            adLoader.value.release()
        }
    }

    companion object {
        private val TAG = MediationFeedActivity::class.java.simpleName
    }
}
