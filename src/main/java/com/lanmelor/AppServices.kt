/*
 * Java-callable static entry points for the MembershipRepository instance and the main MMKV store
 * that KvStore returns.
 */
package com.lanmelor

import com.dallafen.novelmatthew.membership.model.MembershipRepository
import com.tencent.mmkv.MMKV

/**
 * 会员服务与键值存储的入口
 */
object AppServices {

    @JvmStatic
    fun membershipService(): MembershipRepository = MembershipRepository.instance

    @JvmStatic
    fun keyValueStore(): MMKV = KvStore.mainKv()
}
