/*
 * Shows composable content in a separate ShowcaseComposeView built on the current Android view and
 * linked to the parent composition, so it sees the same composition locals. The view is created
 * once, shown when ShowcaseWindow enters composition and dismissed when it leaves.
 */
package com.fenralin.lib.showcase.component

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalView
import java.util.UUID

@Composable
fun ShowcaseWindow(
    content: @Composable () -> Unit,
) {
    val parentView: View = LocalView.current
    val parentComposition = rememberCompositionContext()
    // Read inside the view's content, so a newer content lambda is used without recreating the
    // view.
    val collectedContentState by rememberUpdatedState(content)

    // rememberSaveable keeps the same UUID across saved-state restoration, such as a configuration
    // change.
    val uuid = rememberSaveable { UUID.randomUUID() }
    val showcaseComposeView: ShowcaseComposeView = remember {
        ShowcaseComposeView(parentView, uuid).apply {
            this.setContent(parentComposition) {
                collectedContentState()
            }
        }
    }

    DisposableEffect(showcaseComposeView) {
        showcaseComposeView.show()
        onDispose {
            showcaseComposeView.dismiss()
        }
    }
}
