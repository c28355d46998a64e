// Stand-in for the Kuaishou ad SDK's obfuscated device-fingerprint field (com.velbeno.kuaishou.addfp.android.b.c): it
// hands back the value it was made with, or "" for none.
package com.velbeno.kuaishou.addfp.android.b;

public class c {
    private final String value;

    public c(String value) {
        this.value = value;
    }

    public String a(boolean z) {
        return value == null ? "" : value;
    }
}
