/*
 * Gives Gson the full generic type List<String> as a reusable token.
 */
package com.dallafen.novelmatthew.mvp.converter

import com.google.gson.reflect.TypeToken

@Suppress("unused")
class StringListTypeToken internal constructor() : TypeToken<List<String>>()
