/*
 * Shows a Compose screen inside a fragment: a white box with a pull-to-refresh wrapper around a
 * lazy list of text rows. A remembered item count sets how many rows exist, and the refresh
 * callback raises it, which recomposes the list.
 */
package com.dallafen.novelmatthew.mvp.devtest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.dallafen.novelmatthew.smilerefresh.PullToRefresh
import com.lanmelor.AppTheme

public class DevPullRefreshTestFragment : Fragment() {
   public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      // requireContext throws if the fragment is not attached, but onCreateView runs only while it
      // is attached.
      val ret: ComposeView = ComposeView(this.requireContext())
      ret.setContent {
         AppTheme {
            // The count starts at 20 and survives recomposition, but a recreated view restarts it
            // at 20.
            var itemCount by remember { mutableIntStateOf(20) }
            Box(modifier = Modifier.background(Color.White)) {
               // Each refresh adds one item to the list
               PullToRefresh(onRefresh = { itemCount++ }) {
                  LazyColumn(modifier = Modifier.fillMaxSize()) {
                     // Labels count down. With itemCount 21, index 0 shows "Item 21" and index 20
                     // shows "Item 1", so each new number appears at the top.
                     items(itemCount) { index ->
                        Text(
                           text = "Item " + (itemCount - index),
                           modifier = Modifier.padding(16.dp)
                        )
                     }
                  }
               }
            }
         }
      }
      return ret
   }

   public companion object {
      /**
       * The value is the class's simple name, "DevPullRefreshTestFragment".
       */
      public val TAG: String = DevPullRefreshTestFragment::class.java.simpleName
   }
}
