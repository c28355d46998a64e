/*
 * Maps dimension resource names to integer identifiers, one public static int per name, for code
 * that asks the resources for a size by name. Each field holds an identifier, not a measurement,
 * so a size must be resolved through the resources before use. Ids rise in the order of the names
 * compared as text, not by the number inside a name. The fields are static and not final, so they
 * are shared and not usable as switch case labels.
 */
package com.dallafen.novelmatthew;

public final class R$dimen {
  /**
   * The private empty constructor keeps the holder from being instantiated.
   */
  private R$dimen() {}

  /**
   * Ordering follows the text of the name: dimen100dp (2131165375) comes before dimen10dp
   * (2131165376), because the character 0 sorts below d. Nothing about relative size can be read
   * from the id order.
   */
  public static int dimen0_5dp = 2131165373;

  public static int dimen0dp = 2131165374;

  public static int dimen100dp = 2131165375;

  public static int dimen10dp = 2131165376;

  public static int dimen110dp = 2131165377;

  public static int dimen11dp = 2131165378;

  public static int dimen120dp = 2131165379;

  public static int dimen12dp = 2131165380;

  public static int dimen136dp = 2131165381;

  public static int dimen13dp = 2131165382;

  public static int dimen14dp = 2131165383;

  public static int dimen150dp = 2131165384;

  public static int dimen15dp = 2131165385;

  public static int dimen16dp = 2131165386;

  public static int dimen17dp = 2131165387;

  public static int dimen180dp = 2131165388;

  public static int dimen18dp = 2131165389;

  public static int dimen19dp = 2131165390;

  /**
   * dimen1dp is 2131165391, below dimen200dp and dimen20dp, again because the names are compared
   * character by character.
   */
  public static int dimen1dp = 2131165391;

  public static int dimen200dp = 2131165392;

  public static int dimen20dp = 2131165393;

  public static int dimen21dp = 2131165394;

  public static int dimen22dp = 2131165395;

  public static int dimen230dp = 2131165396;

  public static int dimen23dp = 2131165397;

  public static int dimen24dp = 2131165398;

  public static int dimen25dp = 2131165399;

  public static int dimen260dp = 2131165400;

  public static int dimen26dp = 2131165401;

  public static int dimen27dp = 2131165402;

  public static int dimen28dp = 2131165403;

  public static int dimen29dp = 2131165404;

  public static int dimen2dp = 2131165405;

  public static int dimen300dp = 2131165406;

  public static int dimen30dp = 2131165407;

  public static int dimen32dp = 2131165408;

  public static int dimen34dp = 2131165409;

  public static int dimen35dp = 2131165410;

  public static int dimen360dp = 2131165411;

  public static int dimen38dp = 2131165412;

  public static int dimen3dp = 2131165413;

  public static int dimen40dp = 2131165414;

  public static int dimen42dp = 2131165415;

  public static int dimen45dp = 2131165416;

  public static int dimen46dp = 2131165417;

  public static int dimen48dp = 2131165418;

  public static int dimen4dp = 2131165419;

  public static int dimen50dp = 2131165420;

  public static int dimen52dp = 2131165421;

  public static int dimen54dp = 2131165422;

  public static int dimen55dp = 2131165423;

  public static int dimen56dp = 2131165424;

  public static int dimen57dp = 2131165425;

  public static int dimen58dp = 2131165426;

  public static int dimen5dp = 2131165427;

  public static int dimen60dp = 2131165428;

  public static int dimen62dp = 2131165429;

  public static int dimen64dp = 2131165430;

  public static int dimen65dp = 2131165431;

  public static int dimen68dp = 2131165432;

  public static int dimen6dp = 2131165433;

  public static int dimen70dp = 2131165434;

  public static int dimen72dp = 2131165435;

  public static int dimen75dp = 2131165436;

  public static int dimen76dp = 2131165437;

  public static int dimen7dp = 2131165438;

  public static int dimen80dp = 2131165439;

  public static int dimen82dp = 2131165440;

  public static int dimen87dp = 2131165441;

  public static int dimen8dp = 2131165442;

  public static int dimen90dp = 2131165443;

  public static int dimen95dp = 2131165444;

  public static int dimen96dp = 2131165445;

  /**
   * dimen9dp (2131165446) is the last dimen id; the next field, lrc_divider_height, is 288 higher.
   */
  public static int dimen9dp = 2131165446;

  /**
   * The six lrc_ dimensions take 2131165734 to 2131165739. They are distinct from the lrc
   * attribute ids in R$attr.
   */
  public static int lrc_divider_height = 2131165734;

  public static int lrc_drawable_width = 2131165735;

  public static int lrc_text_size = 2131165736;

  public static int lrc_time_text_size = 2131165737;

  public static int lrc_time_width = 2131165738;

  public static int lrc_timeline_height = 2131165739;

  /**
   * The sp_ fields run from 2131166379 to 2131166392 with one gap: sp_13 is 2131166382 and sp_15
   * is 2131166384, so one id must never be computed from another.
   */
  public static int sp_10 = 2131166379;

  public static int sp_11 = 2131166380;

  public static int sp_12 = 2131166381;

  public static int sp_13 = 2131166382;

  public static int sp_15 = 2131166384;

  public static int sp_16 = 2131166385;

  public static int sp_17 = 2131166386;

  public static int sp_18 = 2131166387;

  public static int sp_20 = 2131166388;

  public static int sp_22 = 2131166389;

  public static int sp_24 = 2131166390;

  public static int sp_26 = 2131166391;

  /**
   * sp_30 (2131166392) holds the highest id in this holder.
   */
  public static int sp_30 = 2131166392;
}
