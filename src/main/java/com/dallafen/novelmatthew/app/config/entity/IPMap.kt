/*
 * A memberless type that @Keep guards against removal by code shrinking.
 */
package com.dallafen.novelmatthew.app.config.entity

import androidx.annotation.Keep

@Keep
class IPMap
