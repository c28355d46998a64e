/*
 * Maps three animator resource names to integer identifiers that are read as static fields.
 */
package com.dallafen.novelmatthew;

public final class R$animator {
  private R$animator() {}

  public static int indicator_animator = 2130837513;

  public static int indicator_animator_reverse = 2130837514;

  public static int scale_with_alpha = 2130837540;
}
