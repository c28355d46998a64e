/*
 * Integer identifiers for two colour resources, held in a non-instantiable class.
 */
package com.torterix.lib_widget;

/**
 * 仓库类-----颜色等
 */

public final class R$color {
  public static int ld_textInputError=0x7f060125;

  public static int teal=0x7f0603ee;

  private R$color() {}
}
