/*
 * Maps each ad placement's string key to its ad format. Six nested enums, one per format,
 * implement AdPositionInfo2, so every constant reports its own key through getValue and a fixed
 * AdType through getType. The companion collects all constants into one list on first use.
 * getType(String?) scans that list to turn a key back into its AdType.
 */
package com.dallafen.novelmatthew.app.utils

import ad.protect.AdPositionInfo2
import com.ad.util.AdType
import kotlin.jvm.JvmStatic

abstract class AdPosition {
    /**
     * Each enum stores its key in a private constructor value and returns it unchanged. Lookup
     * ignores constant names, so READER_PAGE can repeat across enums while the keys differ.
     */
    enum class Splash(private val value: String) : AdPositionInfo2 {
        SPLASH("splash_screen"),
        BACKGROUND_TO_FOREGROUND("background_to_foreground");

        override fun getValue(): String {
            return this.value
        }

        override fun getType(): AdType {
            return AdType.SPLASH
        }
    }

    /**
     * Keys here and in Grid differ only by the _grid suffix: reader_page is FEED and
     * reader_page_grid is GRID.
     */
    enum class Feed(private val value: String) : AdPositionInfo2 {
        BOOK_CITY_SELECTED_TOP("book_city_selected_top"),
        BOOK_CITY_SELECTED_MIDDLE("book_city_selected_middle"),
        BOOK_CITY_SELECTED_BOTTOM("book_city_selected_bottom"),
        BOOK_CITY_MALE_TOP("book_city_male_top"),
        BOOK_CITY_MALE_MIDDLE("book_city_male_middle"),
        BOOK_CITY_MALE_BOTTOM("book_city_male_bottom"),
        BOOK_CITY_FEMALE_TOP("book_city_female_top"),
        BOOK_CITY_FEMALE_MIDDLE("book_city_female_middle"),
        BOOK_CITY_FEMALE_BOTTOM("book_city_female_bottom"),

        CATEGORY_DETAIL_TOP("category_detail_top"),
        CATEGORY_DETAIL_MIDDLE("category_detail_middle"),
        CATEGORY_DETAIL_BOTTOM("category_detail_bottom"),
        BOOK_DETAIL_PAGE_TOP("book_detail_page_top"),
        BOOK_DETAIL_PAGE_MIDDLE("book_detail_page_middle"),
        BOOK_DETAIL_PAGE_BOTTOM("book_detail_page_bottom"),
        READER_PAGE("reader_page"),
        READER_CHAPTER_END("reader_chapter_end");

        override fun getValue(): String {
            return this.value
        }

        override fun getType(): AdType {
            return AdType.FEED
        }
    }

    enum class Grid(private val value: String) : AdPositionInfo2 {
        BOOK_CITY_SELECTED_TOP("book_city_selected_top_grid"),
        BOOK_CITY_MALE_TOP("book_city_male_top_grid"),
        BOOK_CITY_FEMALE_TOP("book_city_female_top_grid"),

        BOOK_DETAIL_TOP("book_detail_top_grid"),
        BOOK_DETAIL_MIDDLE("book_detail_middle_grid"),

        READER_PAGE("reader_page_grid"),
        READER_CHAPTER_END("reader_chapter_end_grid");

        override fun getValue(): String {
            return this.value
        }

        override fun getType(): AdType {
            return AdType.GRID
        }

    }
    enum class Banner(private val value: String) : AdPositionInfo2 {
        BOOK_DETAIL_BOTTOM("book_detail_bottom"),
        BOOKSHELF_TOP("bookshelf_top"),
        BOOKSHELF_LIST_MODE_MIDDLE("bookshelf_list_mode_middle"),
        FAT_AREA_TOP("fat_area_top"),
        READER_BOTTOM("reader_bottom"),
        SEARCH_PAGE_TOP("search_page_top"),
        /**
         * The constant name and key differ here; getType matches the key book_city_category_top.
         */
        COMMON_LIST_TOP("book_city_category_top");

        override fun getValue(): String {
            return this.value
        }

        override fun getType(): AdType {
            return AdType.BANNER
        }
    }
    enum class Interstitial(private val value: String) : AdPositionInfo2 {
        ENTER_BOOK_DETAIL_PAGE("enter_book_detail_page"),
        ENTER_BOOKSHELF_PAGE("enter_bookshelf_page"),
        ENTER_BOOK_CITY("enter_book_city"),
        READER_INTERSTITIAL("reader_interstitial");

        override fun getValue(): String {
            return this.value
        }

        override fun getType(): AdType {
            return AdType.INTERSTITIAL
        }
    }
    enum class Reward(private val value: String) : AdPositionInfo2 {
        ADD_TO_BOOKSHELF("add_to_bookshelf"),
        REQUEST_BOOKS("request_books"),
        CACHE_BOOKS_CONTENT("cache_books_content"),
        LISTEN_BOOKS("listen_books"),
        ACTIVITY_PAGE("activity_page"),
        FREE_VIP("free_vip");

        override fun getValue(): String {
            return this.value
        }

        override fun getType(): AdType {
            return AdType.REWARD
        }
    }

    companion object {
        /**
         * Holds 43 entries: 2 splash, 17 feed, 7 grid, 7 banner, 4 interstitial and 6 reward.
         */
        private val positions: ArrayList<AdPositionInfo2> = ArrayList()

        /**
         * Runs after the positions initializer because companion initializers run in textual
         * order. The list order is Splash, Feed, Grid, Banner, Interstitial, Reward.
         */
        init {
            positions.addAll(Splash.entries)
            positions.addAll(Feed.entries)
            positions.addAll(Grid.entries)
            positions.addAll(Banner.entries)
            positions.addAll(Interstitial.entries)
            positions.addAll(Reward.entries)
        }

        /**
         * Returns the shared list itself, not a copy.
         */
        fun getAllPositions(): List<AdPositionInfo2> = positions

        @JvmStatic
        fun getType(position: String?): AdType {
            // A null key short-circuits to NONE. Otherwise find compares exactly and
            // case-sensitively against each key until the first match. All 43 keys are distinct,
            // so at most one entry matches; for example, "free_vip" gives REWARD.
            return position?.let { adPosition ->
                val info2 = getAllPositions().find { it.getValue() == adPosition }
                // An unmatched key such as "Reader_Page" also yields NONE, so callers cannot tell
                // it apart from null.
                return@let info2?.getType() ?: AdType.NONE
            } ?: AdType.NONE
        }
    }
}
