package ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Root containers of Compose screens.
 */
object ComposeContainer {

    /**
     * Fills the whole window, under the system bars too.
     */
    @Composable
    fun Container(content: @Composable () -> Unit) {
        Box(modifier = Modifier.fillMaxSize()) { content() }
    }

    /**
     * Fills the window inside the system bars and cutouts.
     */
    @Composable
    fun SafeAreaContainer(content: @Composable () -> Unit) {
        Box(modifier = Modifier.fillMaxSize().safeDrawingPadding()) { content() }
    }
}
