/*
 * Maps color resource names to integer identifiers, one public static int per name. Each field
 * holds only an identifier, not the color itself, so a name such as black or F5A623 must be
 * resolved through the resources before it is drawn. The values rise down the listing, with gaps
 * and some large jumps between them. The fields are static and not final, so they form shared
 * mutable state and cannot serve as switch case labels.
 */
package com.dallafen.novelmatthew;

public final class R$color {
  /**
   * The private empty constructor keeps this holder from being instantiated.
   */
  private R$color() {}

  /**
   * Names made of hex-like text, such as F5A623 or FF2E9940, are only field names; the field's
   * value is the id 2131099649, and no color can be read off the name in code.
   */
  public static int F5A623 = 2131099649;

  public static int FBFBFB = 2131099650;

  public static int FF2E9940 = 2131099651;

  public static int FF7A7A7A = 2131099652;

  public static int FFEEEEEE = 2131099653;

  public static int FFEFFCE8 = 2131099654;

  public static int FFF5F7F9 = 2131099655;

  public static int a2a9b2 = 2131099659;

  public static int accent_orange = 2131099687;

  public static int black = 2131099745;

  public static int blue500 = 2131099746;

  public static int cac9c9 = 2131099755;

  /**
   * colorAccent through colorTheme take the six consecutive ids 2131099762 to 2131099767.
   */
  public static int colorAccent = 2131099762;

  public static int colorBg = 2131099763;

  public static int colorLine = 2131099764;

  public static int colorPrimary = 2131099765;

  public static int colorPrimaryDark = 2131099766;

  public static int colorTheme = 2131099767;

  /**
   * The color_ fields mostly run consecutively from 2131099768. There is one gap: color_bbbbbb is
   * 2131099811 and color_dd111111 is 2131099813.
   */
  public static int color_002903 = 2131099768;

  public static int color_0075FC = 2131099769;

  public static int color_0297FD = 2131099770;

  public static int color_05_black = 2131099771;

  public static int color_100_000000 = 2131099772;

  public static int color_15_000000 = 2131099773;

  public static int color_15_ffffff = 2131099774;

  public static int color_2 = 2131099775;

  public static int color_202020 = 2131099776;

  public static int color_20_000000 = 2131099777;

  public static int color_222222 = 2131099778;

  public static int color_3 = 2131099779;

  public static int color_3E3E3E = 2131099780;

  public static int color_4c4b49 = 2131099781;

  public static int color_500000 = 2131099782;

  public static int color_504a41 = 2131099783;

  public static int color_50_1A1A1A = 2131099784;

  public static int color_575757 = 2131099785;

  public static int color_5_0c000000 = 2131099786;

  public static int color_5d5b58 = 2131099787;

  public static int color_5e5e63 = 2131099788;

  public static int color_66000000 = 2131099789;

  public static int color_7B7B7B = 2131099790;

  public static int color_80000 = 2131099791;

  public static int color_8C8C8C = 2131099792;

  public static int color_953600 = 2131099793;

  public static int color_99000000 = 2131099794;

  public static int color_CCCCCC = 2131099795;

  public static int color_E6E6E6 = 2131099796;

  public static int color_EC5C07 = 2131099797;

  public static int color_EE4745 = 2131099798;

  public static int color_F0F0F0 = 2131099799;

  public static int color_F6F6F6 = 2131099800;

  public static int color_F9F9F9 = 2131099801;

  public static int color_FCE4E4 = 2131099802;

  public static int color_FED587 = 2131099803;

  public static int color_a43d00 = 2131099804;

  public static int color_abb2b9 = 2131099805;

  public static int color_b2b2b2 = 2131099806;

  public static int color_b3ffffff = 2131099807;

  public static int color_b47c21 = 2131099808;

  public static int color_b5b5b5 = 2131099809;

  public static int color_ba4f08 = 2131099810;

  public static int color_bbbbbb = 2131099811;

  public static int color_dd111111 = 2131099813;

  public static int color_e3e1e1 = 2131099814;

  public static int color_e3e3e3 = 2131099815;

  public static int color_e8443a = 2131099816;

  public static int color_e98615 = 2131099817;

  public static int color_ebebeb = 2131099818;

  public static int color_ed424b = 2131099819;

  public static int color_edb962 = 2131099820;

  public static int color_efb843 = 2131099821;

  public static int color_f1 = 2131099822;

  public static int color_f5f5f5 = 2131099823;

  public static int color_f7f7f7 = 2131099824;

  public static int color_fa4e3c = 2131099825;

  public static int color_fee6a9 = 2131099826;

  public static int color_ff470c = 2131099827;

  public static int color_ff500a = 2131099828;

  public static int color_ff767575 = 2131099829;

  public static int color_ff8a8a8f = 2131099830;

  public static int color_ff9d13 = 2131099831;

  public static int color_ffd401 = 2131099832;

  public static int color_ffd596 = 2131099833;

  public static int color_ffe294 = 2131099834;

  public static int color_ffee4745 = 2131099835;

  public static int color_fff9e7 = 2131099836;

  public static int d0d0d0 = 2131099837;

  public static int d7d7d7 = 2131099838;

  public static int dddddd = 2131099839;

  public static int dot_hong = 2131099882;

  /**
   * Unprefixed names such as ee2a2a (2131099884) and fa4e3c (2131099897) are separate entries from
   * any color_ counterpart; for example, color_fa4e3c is 2131099825.
   */
  public static int ee2a2a = 2131099884;

  public static int f5f5f5 = 2131099895;

  public static int f8f8f8 = 2131099896;

  public static int fa4e3c = 2131099897;

  public static int ff9125 = 2131099898;

  public static int grey_888 = 2131099902;

  public static int item_selected_bg_color = 2131099905;

  public static int light_transparent = 2131099942;

  /**
   * The five lrc_ colors take 2131099943 to 2131099947. They are distinct from the lrc attribute
   * ids in R$attr, such as lrcCurrentTextColor 2130969497.
   */
  public static int lrc_current_text_color = 2131099943;

  public static int lrc_normal_text_color = 2131099944;

  public static int lrc_time_text_color = 2131099945;

  public static int lrc_timeline_color = 2131099946;

  public static int lrc_timeline_text_color = 2131099947;

  /**
   * maingrayf0 is 2131100380, a jump of 433 above lrc_timeline_text_color (2131099947), so
   * neighbouring fields cannot be assumed to have neighbouring ids.
   */
  public static int maingrayf0 = 2131100380;

  /**
   * The three mine_user_info_gradient_ ids are consecutive, 2131100545 to 2131100547.
   */
  public static int mine_user_info_gradient_1 = 2131100545;

  public static int mine_user_info_gradient_2 = 2131100546;

  public static int mine_user_info_gradient_3 = 2131100547;

  public static int msg_bg = 2131100548;

  public static int my_apps_tt_skip_red = 2131100604;

  public static int my_apps_tt_white = 2131100605;

  /**
   * The six permission_dialog_ fields run from 2131100609 to 2131100614.
   */
  public static int permission_dialog_btn_bg_color = 2131100609;

  public static int permission_dialog_btn_text_color = 2131100610;

  public static int permission_dialog_img_color = 2131100611;

  public static int permission_dialog_message_color = 2131100612;

  public static int permission_dialog_solid_color = 2131100613;

  public static int permission_dialog_title_color = 2131100614;

  public static int prompt_error = 2131100623;

  public static int prompt_success = 2131100624;

  public static int prompt_warning = 2131100625;

  /**
   * The nine reader_ fields (2131100629 to 2131100637) are directly followed by
   * readerset_item_text at 2131100638.
   */
  public static int reader_color_bg0 = 2131100629;

  public static int reader_color_bg3 = 2131100630;

  public static int reader_color_text3 = 2131100631;

  public static int reader_menu_check_text = 2131100632;

  public static int reader_menu_panel_background = 2131100633;

  public static int reader_menu_style_checked = 2131100634;

  public static int reader_menu_text_color_1 = 2131100635;

  public static int reader_menu_text_color_2 = 2131100636;

  public static int reader_menu_text_color_disable = 2131100637;

  public static int readerset_item_text = 2131100638;

  public static int recyclerviewdivider = 2131100639;

  /**
   * This shimmer_color (2131100646) shares its name with R$attr.shimmer_color (2130969860), so an
   * unqualified reference would pick one or the other by import.
   */
  public static int shimmer_color = 2131100646;

  public static int split = 2131100647;

  /**
   * The thirteen text_ fields run consecutively from 2131100657 to 2131100669.
   */
  public static int text_22 = 2131100657;

  public static int text_33 = 2131100658;

  public static int text_63 = 2131100659;

  public static int text_66 = 2131100660;

  public static int text_67 = 2131100661;

  public static int text_7a7b7c = 2131100662;

  public static int text_847F7F = 2131100663;

  public static int text_99 = 2131100664;

  public static int text_b5b3b5 = 2131100665;

  public static int text_bottom_comment = 2131100666;

  public static int text_e98615 = 2131100667;

  public static int text_ff500a = 2131100668;

  public static int text_ffd402 = 2131100669;

  public static int tooltip_mask = 2131100672;

  public static int translucent = 2131100673;

  public static int translucent_white = 2131100674;

  public static int transparency = 2131100675;

  /**
   * white (2131100688) is a separate id from translucent_white (2131100674) and whiteAlpha54
   * (2131100689).
   */
  public static int white = 2131100688;

  public static int whiteAlpha54 = 2131100689;
}
