/*
 * Holds a task eligibility result read from JSON, where activity_id and can_participate map onto
 * camel-case properties.
 */
package com.dallafen.novelmatthew.membership.model.entry

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Giving every parameter a default lets Kotlin generate a no-argument constructor, so fields
 * missing from the JSON keep these defaults.
 */
data class TaskCheckResult(
    @SerializedName("activity_id")
    var activityId: Int = -1,
    @SerializedName("can_participate")
    var canParticipate: Boolean = false,
    var message: String? = ""
) : Serializable
