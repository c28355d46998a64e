/*
 * Enumerates ad formats, each carrying a string value.
 */
package com.ad.util

enum class AdType(val value: String) {
    BANNER("banner"),
    FEED("feed"),
    SPLASH("splash"),
    REWARD("reward"),
    INTERSTITIAL("interstitial"),
    GRID("grid"),
    NONE(""),

}
