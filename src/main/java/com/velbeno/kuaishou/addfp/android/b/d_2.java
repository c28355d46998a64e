/*
 * Each static method builds a c from one value returned by com.kwad.sdk.e.b_2.Kw() and returns
 * c.a(z) with the caller's flag. The methods differ only in which of those values they pass in.
 */
package com.velbeno.kuaishou.addfp.android.b;

public class d_2 {

  public static String a(boolean z) {
    return new c(com.kwad.sdk.e.b_2.Kw().Kl()).a(z);
  }

  public static String b(boolean z) {
    return new c(com.kwad.sdk.e.b_2.Kw().Kk()).a(z);
  }

  public static String c(boolean z) {
    return new c(com.kwad.sdk.e.b_2.Kw().Km()).a(z);
  }

  public static String d(boolean z) {
    return new c(com.kwad.sdk.e.b_2.Kw().getOaid()).a(z);
  }

  public static String e(boolean z) {
    return new c(com.kwad.sdk.e.b_2.Kw().getIccId()).a(z);
  }

}
