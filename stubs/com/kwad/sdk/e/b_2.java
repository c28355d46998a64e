// Stand-in for the Kuaishou ad SDK's obfuscated device-identifier holder (com.kwad.sdk.e.b_2): no identifiers are read.
package com.kwad.sdk.e;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 Kw() {
        return INSTANCE;
    }

    public String Kk() {
        return "";
    }

    public String Kl() {
        return "";
    }

    public String Km() {
        return "";
    }

    public String getOaid() {
        return "";
    }

    public String getIccId() {
        return "";
    }
}
