/*
 * Holds two raw resource IDs, with 2131820545 left undeclared between them.
 */
package com.dallafen.novelmatthew;

public final class R$raw {
    private R$raw() {
    }

    public static int gaoshanliushui = 2131820544;

    public static int music = 2131820546;
}
