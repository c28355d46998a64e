package com.lanmelor;

import com.dallafen.novelmatthew.membership.model.MembershipRepository;
import com.dallafen.novelmatthew.membership.model.entry.MembershipInfo;
import com.dallafen.novelmatthew.membership.model.entry.UnLoginFreeVIPInfo;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.utils.AppUtils;

/**
 * The signed-in user and the membership state kept in memory: the member's VIP info, or the free VIP trial
 * of a user who is not signed in. Free VIP seconds used locally but not yet synced count as spent.
 */
public final class UserManager {

    private static volatile MembershipInfo membership;
    private static volatile UnLoginFreeVIPInfo unLoginFreeVip;

    private UserManager() {
    }

    public static ArtUser currentUser() {
        return AppUtils.getUser();
    }

    /**
     * Signed in: membership calls go to the server.
     */
    public static boolean isMember() {
        return currentUser() != null;
    }

    public static MembershipInfo membership() {
        return membership;
    }

    public static void setMembership(MembershipInfo info) {
        membership = info;
    }

    public static UnLoginFreeVIPInfo unLoginFreeVip() {
        return unLoginFreeVip;
    }

    public static void setUnLoginFreeVip(UnLoginFreeVIPInfo info) {
        unLoginFreeVip = info;
    }

    /**
     * A paid VIP level: no ads.
     */
    public static boolean isNoAds() {
        MembershipInfo info = membership;
        return isMember() && info != null && info.getLevel() > 0;
    }

    /**
     * A member with a VIP level or free VIP time left.
     */
    public static boolean isVipStatus() {
        MembershipInfo info = membership;
        return isMember() && info != null && (info.getLevel() > 0 || info.getFreeVipSeconds() > usedFreeVipSeconds());
    }

    /**
     * Not signed in, with free VIP trial time left.
     */
    public static boolean isUnLoginVipStatus() {
        UnLoginFreeVIPInfo info = unLoginFreeVip;
        return !isMember() && info != null && info.getCanUse() && info.getSeconds() > usedFreeVipSeconds();
    }

    private static int usedFreeVipSeconds() {
        return KvStore.mainKv().decodeInt(MembershipRepository.LOCAL_USED_FREE_VIP_TIME, 0);
    }
}
