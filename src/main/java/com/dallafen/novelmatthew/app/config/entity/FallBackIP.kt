/*
 * Holds a list of IPMap entries, empty unless one is assigned.
 */
package com.dallafen.novelmatthew.app.config.entity

import androidx.annotation.Keep

@Keep
data class FallBackIP (
    var ip_map:List<IPMap> = emptyList()
)
