/*
 * Integer identifiers for view ids. The ld ids name parts of a dialog such as buttons, title,
 * message, icon, text input, choice list and a "don't show again" checkbox. The remaining ids have
 * placement and visibility names.
 */
package com.torterix.lib_widget;

/**
 * 仓库类-----块对照的id等
 */

public final class R$id {
  public static int align=0x7f0a00b5;

  public static int auto=0x7f0a028b;

  public static int bottom=0x7f0a034f;

  public static int center=0x7f0a0409;

  public static int invisible=0x7f0a0894;

  /**
   * The five ld_btn ids cover confirm, negative, neutral, no and yes buttons, so dialog code can
   * look each one up separately.
   */
  public static int ld_btn_confirm=0x7f0a0bbb;

  public static int ld_btn_negative=0x7f0a0bbc;

  public static int ld_btn_neutral=0x7f0a0bbd;

  public static int ld_btn_no=0x7f0a0bbe;

  public static int ld_btn_yes=0x7f0a0bbf;

  public static int ld_cb_dont_show_again=0x7f0a0bc0;

  public static int ld_choices=0x7f0a0bc1;

  public static int ld_color_area=0x7f0a0bc2;

  public static int ld_custom_view_container=0x7f0a0bc3;

  public static int ld_error_message=0x7f0a0bc4;

  public static int ld_icon=0x7f0a0bc5;

  public static int ld_message=0x7f0a0bc6;

  public static int ld_text_input=0x7f0a0bc7;

  public static int ld_title=0x7f0a0bc8;

  public static int ld_top_title=0x7f0a0bc9;

  public static int left=0x7f0a0bd3;

  public static int progressBarSmall=0x7f0a0eb9;

  public static int right=0x7f0a0f29;

  public static int top=0x7f0a1192;

  public static int tv_tips=0x7f0a12de;

  public static int visible=0x7f0a1399;

  private R$id() {}
}
