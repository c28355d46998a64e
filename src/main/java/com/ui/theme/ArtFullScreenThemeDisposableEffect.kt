/*
 * An effect result whose dispose does nothing, so disposal performs no cleanup.
 */
package com.ui.theme

import androidx.compose.runtime.DisposableEffectResult

class ArtFullScreenThemeDisposableEffect : DisposableEffectResult {
    override fun dispose() {
    }
}
