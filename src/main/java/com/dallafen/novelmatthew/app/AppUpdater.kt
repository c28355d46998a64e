/*
 * Keeps one shared updater whose update method reads an integer from the default MMKV store and,
 * while it is below 1, launches background work on the app-wide scope. The companion object
 * exposes the store, dispatcher, scope and launch helpers as static members that take untyped
 * arguments and cast them at call time.
 */
package com.dallafen.novelmatthew.app

import com.ad.entry.AdConfigReader
import com.dallafen.novelmatthew.mvp.model.entity.other.EntityUtils
import com.dallafen.novelmatthew.mvp.model.entity.other.OtherEntityCache
import com.dallafen.novelmatthew.mvp.ui.activity.main.MainActivityState
import com.dallafen.novelmatthew.mvp.ui.activity.read.ReadActivityHelper
import com.lanmelor.AppScope
import com.lanmelor.Builders
import com.lanmelor.Dispatcher
import com.lanmelor.DispatcherProvider
import com.lanmelor.MmkvStore
import com.lanmelor.Scope
import com.tencent.mmkv.MMKV
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

class AppUpdater {
    init {
        // Each construction, including the one behind instance, prints a value parsed by
        // Long.decode; text that does not parse throws NumberFormatException.
        println(java.lang.Long.decode(ReadActivityHelper.decodeText("GKBqxHvCWse1kdY4")))
    }

    companion object {
        private val ENCODED_KEY = shortArrayOf(
            2346, 2345, 2337, 2351, 2344, 2329, 2352, 2339, 2356, 2357, 2351, 2345, 2344,
            2329, 2349, 2339, 2367
        )

        @JvmField
        val instance = AppUpdater()

        @JvmField
        val tag: String = AppConfig.tagFor(AppUpdater::class.java)

        @JvmStatic
        fun label(): String = ReadActivityHelper.label()

        @JvmStatic
        fun dispatcher(): Dispatcher = DispatcherProvider.dispatcher()

        @JvmStatic
        fun mmkv(): MMKV = MmkvStore.defaultMmkv()

        @JvmStatic
        fun globalScope(): AppScope = AppScope.INSTANCE

        @JvmStatic
        fun launch(scope: Any?, context: Any?, start: Any?, block: Any?, mask: Int, marker: Any?): Job =
            Builders.launchDefault(
                scope as Scope,
                context as CoroutineContext,
                start as CoroutineStart?,
                block as Function2<*, *, *>,
                mask,
                marker
            )

        @JvmStatic
        fun readInt(store: Any?, key: Any?, defaultValue: Int): Int =
            (store as MMKV).getInt(key as String?, defaultValue)

        /**
         * Returns the shared array itself rather than a copy.
         */
        @JvmStatic
        fun encodedKey(): ShortArray = ENCODED_KEY
    }

    fun update() {
        // If Integer.decode cannot parse the text, it throws before the stored value is checked.
        println(Integer.decode(OtherEntityCache.decodeText("Cael0Bi3Ehg8oY")))
        // Runs the 0 -> 1 update in the background while the stored value is still below 1
        if (readInt(mmkv(), MainActivityState.decodeShorts(encodedKey(), 0, EntityUtils.seed xor 0x1fd, 2374), 0) < 1) {
            launch(globalScope(), dispatcher(), null, `AppUpdater$update0To1$1`(null), 2, null)
        }
    }

    fun cleanup() {
        AdConfigReader.clearCache(this)
    }
}
