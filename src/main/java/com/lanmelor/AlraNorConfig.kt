package com.lanmelor

import app.alranor.AdEventListener

/**
 * A self-rendered (AlraNor) ad shown as a popup: its media, its title and the events it reports.
 */
interface AlraNorConfig {
    fun imageUrl(): String?

    fun videoUrl(): String?

    fun title(): String?

    fun isVideo(): Boolean = !videoUrl().isNullOrBlank()

    fun callback(): Callback

    interface Callback : AdEventListener {
        fun onAdSkip() {}
    }
}
