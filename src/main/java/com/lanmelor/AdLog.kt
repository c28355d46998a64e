package com.lanmelor

import app.dialog.AppState
import log.AppLogger

/**
 * The ad log: a message with the ad control info the app holds.
 */
object AdLog {
    fun write(message: String) {
        AppLogger.logDebug(message + AppState.INSTANCE.adControlInfo)
    }
}
