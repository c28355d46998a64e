/*
 * Integer identifiers for the library's array resources, named for permission icons, info and
 * titles. The private constructor keeps the class a static holder.
 */
package com.torterix.lib_widget;

/**
 * 仓库类-----数组常量
 */

public final class R$array {
  public static int permission_icon=0x7f030003;

  public static int permission_info=0x7f030004;

  public static int permission_title=0x7f030005;

  public static int permission_title_camer=0x7f030006;

  private R$array() {}
}
