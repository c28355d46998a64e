/*
 * Integer identifiers for style resources used by dialogs, their buttons and a tinted text field.
 */
package com.torterix.lib_widget;

/**
 * 仓库类-----style，自定义属性views的style
 */

public final class R$style {
  public static int DialogButton=0x7f13012e;

  public static int EditTextTintTheme=0x7f13013b;

  public static int MyDialogTheme=0x7f130175;

  public static int style_permission_dialog=0x7f1304e8;

  private R$style() {}
}
