package com.dallafen.novelmatthew.mvp.converter

import androidx.room.TypeConverter
import com.google.gson.Gson

/**
 * Stores a list of strings in one TEXT column as its JSON array; null stays null both ways.
 */
class UserDataConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromData(data: List<String>?): String? = data?.let { gson.toJson(it) }

    @TypeConverter
    fun toData(json: String?): List<String>? =
        json?.let { gson.fromJson<List<String>>(it, StringListTypeToken().type) }
}
