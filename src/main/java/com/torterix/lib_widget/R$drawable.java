/*
 * Integer identifiers for drawable resources: rounded dialog backgrounds and permission icons.
 */
package com.torterix.lib_widget;

/**
 * 仓库类-----图片渲染类
 */

public final class R$drawable {
  public static int dialog_bg_round=0x7f080201;

  public static int dialog_bg_round_top=0x7f080203;

  public static int ic_assignment_black_24dp=0x7f080274;

  public static int permission_ic_location=0x7f08044a;

  public static int permission_ic_phone=0x7f08044b;

  public static int permission_ic_storage=0x7f08044c;

  private R$drawable() {}
}
