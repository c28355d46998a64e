package app.builder

import app.ad.local.LocalAdInfo

/**
 * One platform's ad for one slot: preload, then attach to an ad info, then show. Outcomes go to the callback.
 */
interface Builder {

    val config: Any

    fun isReady2(): Boolean = false

    fun attach(info: LocalAdInfo)

    fun preload(info: LocalAdInfo)

    fun setCallback(callback: BuilderCallback)

    fun show()

    abstract class BuilderCheck {
        companion object {
            /**
             * Reports true for every builder, null included.
             */
            @JvmStatic
            fun isEnabled(builder: Builder?): Boolean = true
        }
    }
}
