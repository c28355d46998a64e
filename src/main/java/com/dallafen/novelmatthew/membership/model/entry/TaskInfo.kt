/*
 * Task id, name and numeric type, each with a default, serializable.
 */
package com.dallafen.novelmatthew.membership.model.entry

import java.io.Serializable

data class TaskInfo(
    var id: Int = 0,
    var name: String = "",
    var type: Int = 0
) : Serializable
