/*
 * Integer identifiers for layout resources used by dialogs. The layouts cover choice, custom,
 * info, progress, standard, vertical and text-input forms, plus reusable item, footer, colour-area
 * and title-and-message pieces.
 */
package com.torterix.lib_widget;

public final class R$layout {
  public static int dialog_choice=0x7f0d00fd;

  public static int dialog_custom=0x7f0d00ff;

  public static int dialog_info=0x7f0d0104;

  public static int dialog_item_footer_confirm=0x7f0d0106;

  public static int dialog_item_simple_text=0x7f0d0107;

  /**
   * Multiple-choice variant of dialog_item_simple_text.
   */
  public static int dialog_item_simple_text_multichoice=0x7f0d0108;

  public static int dialog_progress=0x7f0d010b;

  public static int dialog_standard=0x7f0d0113;

  public static int dialog_standard_vertical=0x7f0d0114;

  public static int dialog_text_input=0x7f0d0115;

  public static int dialog_view_color_area=0x7f0d0117;

  public static int dialog_view_title_and_message=0x7f0d0118;

  private R$layout() {}
}
