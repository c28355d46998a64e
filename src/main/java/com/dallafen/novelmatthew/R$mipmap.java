/*
 * Holds integer resource IDs for mipmap images as static fields of a class that cannot be
 * instantiated, in the form of an Android R class. Values rise with declaration order from
 * 2131689472, with a few numbers skipped. As in the other holders, the fields are not final, so
 * they are read at run time.
 */
package com.dallafen.novelmatthew;

public final class R$mipmap {
    private R$mipmap() {
    }

    public static int aco = 2131689472;

    public static int ad_close = 2131689473;

    public static int art_logo = 2131689474;

    public static int art_logo_foreground = 2131689475;

    public static int art_logo_round = 2131689476;

    public static int icon_alipay = 2131689477;

    public static int icon_close = 2131689478;

    public static int icon_gold = 2131689479;

    public static int icon_huiyuan = 2131689480;

    public static int icon_jinbiduihuan = 2131689481;

    public static int icon_mute = 2131689482;

    public static int icon_open_red_packet1 = 2131689483;

    /**
     * Names sort as text, so packet10 and packet11 (2131689484 and 2131689485) sit between packet1
     * (2131689483) and packet2 (2131689486). The numeric suffix does not predict the ID.
     */
    public static int icon_open_red_packet10 = 2131689484;

    public static int icon_open_red_packet11 = 2131689485;

    public static int icon_open_red_packet2 = 2131689486;

    public static int icon_open_red_packet3 = 2131689487;

    public static int icon_open_red_packet4 = 2131689488;

    public static int icon_open_red_packet5 = 2131689489;

    public static int icon_open_red_packet6 = 2131689490;

    public static int icon_open_red_packet7 = 2131689491;

    public static int icon_open_red_packet8 = 2131689492;

    public static int icon_open_red_packet9 = 2131689493;

    public static int icon_real_name = 2131689494;

    public static int icon_red_packet_close = 2131689495;

    public static int icon_shouyijilu = 2131689496;

    public static int icon_sound = 2131689497;

    public static int icon_tuiguangzhuanqian = 2131689498;

    public static int icon_withdraw_empty = 2131689499;

    public static int icon_withdraw_type = 2131689500;

    public static int icon_xianjintixian = 2131689501;

    /**
     * 2131689502 to 2131689504 are not declared between icon_xianjintixian and this field.
     */
    public static int moneys = 2131689505;

    public static int redpackage = 2131689506;

    /**
     * 2131689507 is skipped here.
     */
    public static int w8 = 2131689508;

    public static int w81 = 2131689509;
}
