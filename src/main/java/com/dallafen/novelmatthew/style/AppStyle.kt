/*
 * Lists configurable UI styles and unpacks each style's 4-bit setting from the packed ints in
 * StyleConfig.DEFAULT_INT_ARRAY.
 */
package com.dallafen.novelmatthew.style

import styleconfig.StyleConfig

enum class AppStyle {

    mine_user_info,
    mine_item_line_style,
    book_city_banner_style;

    companion object {
        // 每个风格占 4 位，每个 int 存放 8 个风格
        fun bitsFor(style: AppStyle): Int {
            val styles = StyleConfig.DEFAULT_INT_ARRAY
            val bucket = style.ordinal / 8
            // Example: ordinal 9 reads bucket 1 at offset 36 % 32 = 4, which is bits 4 to 7 of the
            // second int; a bucket past the array end yields 0.
            val offset = style.ordinal * 4 % 32
            if (bucket >= styles.size) {
                return 0
            }
            return styles[bucket] shr offset and 0xf
        }
    }
}
