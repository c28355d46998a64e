/*
 * Outcome of a task call: a success flag and a message, both defaulted.
 */
package com.dallafen.novelmatthew.membership.model.entry

import java.io.Serializable

class TaskResult(
    var success: Boolean = false,
    var message: String = ""
) : Serializable
