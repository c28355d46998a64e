/*
 * Forwards to the membership field that UserManager keeps, so what is saved here is what
 * UserManager's VIP checks read next.
 */
package com.lanmelor

import com.dallafen.novelmatthew.membership.model.entry.MembershipInfo

/**
 * 内存中的会员信息（UserManager 持有），下次拉取会员信息时被覆盖
 */
object MembershipCache {

    @JvmStatic
    fun getMembership(): MembershipInfo? = UserManager.membership()

    @JvmStatic
    fun saveMembership(info: MembershipInfo) = UserManager.setMembership(info)
}
