package com.dallafen.novelmatthew.app

import com.ad.util.Platform
import com.lanmelor.AdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits, then hands the ad manager the MG platform.
internal val initAdManagerPlatform: suspend CoroutineScope.() -> Unit = {
    delay(InitValues.delaySeed.toLong() xor 0x1263L)
    AdManager.instance.setPlatform(Platform.MG)
}
