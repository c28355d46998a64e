/*
 * Serializable holder of a book's share picture URL, title, subtitle and description, kept by
 * @Keep through code shrinking.
 */
package com.dallafen.novelmatthew.shelf.model.entry

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BookShareIno(
        var share_pic_url: String = "",
        var share_title: String = "",
        var share_sub_title: String = "",
        var share_desc: String = ""
) : Serializable
