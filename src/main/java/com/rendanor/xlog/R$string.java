/*
 * Holds the integer resource id for app_name as a mutable static; the class cannot be
 * instantiated.
 */
package com.rendanor.xlog;

public final class R$string {
    public static int app_name = 2131886255;

    private R$string() {
    }
}
