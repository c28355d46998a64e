/*
 * Maps numeric ad network firm ids to display names and offers a reverse lookup from an id to its
 * name. The ids are fixed per constant and have gaps, such as no 18 or 20, so they can't serve as
 * array indexes or be derived from ordinal().
 */
package com.dallafen.novelmatthew.mvp.model.entity.enums;

public enum ToponNetworkFirmEnum {
    FB(1,"Facebook(Meta)"),
    ADMOB(2,"Admob"),
    INMOBI(3,"Inmobi"),
    FLURRY(4,"Flurry"),
    APPLOVIN(5,"Applovin"),
    MTG(6,"Mintegral"),
    MOPUB(7,"Mopub"),
    GDT(8,"腾讯广告（GDT）"),
    CB(9,"Chartboost"),
    TAPJOY(10,"Tapjoy"),
    IRONSOURCE(11,"Ironsource"),
    UNITY(12,"UnityAds"),
    VUNGLE(13,"Vungle"),
    ADCOLONY(14,"Adcolony"),
    CSJ(15,"穿山甲（CSJ）"),
    FUSION(16,"聚量传媒"),
    ONEWAY(17,"Oneway"),
    KSYUN(19,"金山云"),
    APPNEXT(21,"Appnext"),
    BAIDU(22,"百度"),
    NEND(23,"Nend"),
    MAIO(24,"Maio"),
    STARTIO(25,"Start.io"),
    SA(26,"SuperAwesome"),
    KS(28,"快手"),
    SIGMOB(29,"Sigmob"),
    MYTARGET(32,"myTarget"),
    GOOGLE(33,"Google Ad Manager"),
    YANDEX(34,"Yandex"),
    MYOFFER(35,"交叉推广（MyOffer）"),
    OGURY(36,"Ogury"),
    FYBER(37,"Fyber"),
    HUAWEI(39,"Huawei"),
    HELIUM(40,"Helium"),
    KIDOZ(45,"Kidoz"),
    MI(49,"米盟"),
    PANGLE(50,"Pangle"),
    KLEVIN(51,"游可赢（Klevin）"),
    PUBNATIVE(58,"PubNative"),
    BIGO(59,"Bigo"),
    TOPON(66,"TopOn Adx"),
    ;


    /**
     * getNameFromId compares this id by value. No two constants in the table share an id, so any
     * lookup matches at most one constant.
     */
    private final int networkFirmId;
    private final String networkFirmName;

    ToponNetworkFirmEnum(int networkFirmId, String networkFirmName) {
        this.networkFirmId = networkFirmId;
        this.networkFirmName = networkFirmName;
    }

    public int getNetworkFirmId(){
        return networkFirmId;
    }
    public String getNetworkFirmName(){
        return networkFirmName;
    }

    /**
     * Scans values() in declaration order, which costs one pass over the constants and a fresh
     * array on each call, and returns the name of the first constant whose id equals the argument.
     * For example, 15 returns the name stored on CSJ, while an unlisted id such as 18 falls
     * through to null, so callers must check for null.
     */
    public static  String getNameFromId(int networkFirmId){
        for (ToponNetworkFirmEnum tnfe: ToponNetworkFirmEnum.values()) {
            if(tnfe.getNetworkFirmId() == networkFirmId){
                return tnfe.getNetworkFirmName();
            }
        }
        return null;
    }


}
