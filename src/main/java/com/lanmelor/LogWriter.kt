package com.lanmelor

import log.AppLogger

/**
 * The app's log under the name the ad pages use.
 */
typealias LogWriter = AppLogger
