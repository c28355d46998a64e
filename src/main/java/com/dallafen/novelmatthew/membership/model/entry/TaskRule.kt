/*
 * Task rule read by Gson from JSON keys daily_limit and free_vip_rules.
 */
package com.dallafen.novelmatthew.membership.model.entry

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Defaults give a no-argument constructor, so missing keys keep 0 and FreeVipRules().
 */
data class TaskRule(
    @SerializedName("daily_limit") var dailyLimit: Int = 0,
    @SerializedName("free_vip_rules") var freeVipRules: FreeVipRules = FreeVipRules()
): Serializable
