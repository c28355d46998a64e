/*
 * Holds integer identifiers for the app's animation resources, one public static field per name,
 * so a caller passes a name such as R$anim.dialog_enter to a resource lookup instead of a bare
 * number. The values rise down the listing but leave gaps; for example, anim_silent is 2130771980
 * and change is 2130771998.
 */
package com.dallafen.novelmatthew;

public final class R$anim {
  /**
   * The private empty constructor keeps the holder from being instantiated, so it is reached only
   * through its static fields.
   */
  private R$anim() {}

  public static int anim_silent = 2130771980;

  public static int change = 2130771998;

  public static int dialog_enter = 2130772014;

  public static int dialog_exit = 2130772015;

  public static int from_bottom_to_top = 2130772034;

  public static int from_top_to_bottom = 2130772035;

  public static int hide_anim = 2130772036;

  public static int left_in = 2130772038;

  public static int left_out = 2130772039;

  public static int pop_add_hide = 2130772056;

  public static int pop_add_show = 2130772057;

  public static int push_scale_in = 2130772058;

  public static int push_scale_out = 2130772059;

  public static int show_anim = 2130772062;

  public static int top_in = 2130772065;

  public static int top_out = 2130772066;
}
