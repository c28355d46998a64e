/*
 * Integer identifiers for string resources, including a "don't show again" label, permission
 * dialog text and two exception messages for dialogs.
 */
package com.torterix.lib_widget;

/**
 * 仓库类-----字符串等
 */

public final class R$string {
  public static int dont_show_again=0x7f1200f6;

  public static int ex_msg_dialog_choice_confirm=0x7f120119;

  public static int ex_msg_dialog_view_not_set=0x7f12011a;

  public static int message_permission_always_failed=0x7f120211;

  public static int permission_dialog_message=0x7f120263;

  public static int permission_dialog_title=0x7f120264;

  private R$string() {}
}
