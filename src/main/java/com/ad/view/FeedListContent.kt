/*
 * Lays out the activity's feed rows in a lazy column, with one row for each entry in adRendered,
 * and draws each row with a new FeedItemContent.
 */
package com.ad.view

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

class FeedListContent(private val activity: MediationFeedActivity) {

    @Composable
    fun renderList() {
        LazyColumn {
            buildItems(activity, this)
        }
    }

    companion object {

        private fun buildItems(
            activity: MediationFeedActivity, scope: LazyListScope
        ) {
            // The row count follows the size of adRendered, so the five entries set in onCreate
            // produce rows 0 to 4. adDismissed must be at least as long.
            scope.items(activity.adRendered.size) { index ->
                FeedItemContent(activity = activity).renderItem(index = index)
            }
        }
    }
}
