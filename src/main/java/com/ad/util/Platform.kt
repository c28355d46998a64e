/*
 * Enumerates ad platforms, each carrying a short string value.
 */
package com.ad.util

enum class Platform(val value: String) {
    GDT("gdt"),
    GM("gm"),
    MG("mg"),
    SELF("self"),
    NONE("")
}
