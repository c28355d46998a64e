/*
 * Integer identifiers for dimension resources. The ld values are side margins, and the rest set
 * padding, corners, margin and text sizes for a permission dialog.
 */
package com.torterix.lib_widget;

/**
 * 仓库类-----长度等
 */

public final class R$dimen {
  public static int ld_side_cb_margin=0x7f070224;

  public static int ld_side_margin=0x7f070225;

  public static int permission_dialog_btn_padding=0x7f0704a3;

  public static int permission_dialog_btn_text_size=0x7f0704a4;

  public static int permission_dialog_corners=0x7f0704a5;

  public static int permission_dialog_margin=0x7f0704a6;

  public static int permission_dialog_message_text_size=0x7f0704a7;

  public static int permission_dialog_title_padding=0x7f0704a8;

  public static int permission_dialog_title_padding_bottom=0x7f0704a9;

  public static int permission_dialog_title_text_size=0x7f0704aa;

  private R$dimen() {}
}
