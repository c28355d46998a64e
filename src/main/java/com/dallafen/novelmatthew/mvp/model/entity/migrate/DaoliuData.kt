package com.dallafen.novelmatthew.mvp.model.entity.migrate

import androidx.annotation.Keep
import java.io.Serializable

/**
 * What is handed to the new app when moving over: the user (as JSON) or, without one, the shelf
 * books (as JSON).
 */
@Keep
class DaoliuData : Serializable {
    var package_name: String? = null
    var channel: String? = null
    var json_user: String? = null
    var json_book: String? = null
}
