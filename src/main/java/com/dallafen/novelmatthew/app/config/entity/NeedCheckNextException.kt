/*
 * Exception whose message is always the fixed text "need check next domain".
 */
package com.dallafen.novelmatthew.app.config.entity

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class NeedCheckNextException: Exception("need check next domain")
