/*
 * Exposes one array resource identifier, arrayMethod, as a static int.
 */
package com.dallafen.novelmatthew;

public final class R$array {
  private R$array() {}

  public static int arrayMethod = 2130903041;
}
