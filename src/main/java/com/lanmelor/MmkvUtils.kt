/*
 * Hands out the default MMKV store and a separate store with the ID user.
 */
package com.lanmelor

import com.tencent.mmkv.MMKV

object MmkvUtils {

    @JvmStatic
    fun defaultInstance(): MMKV = MMKV.defaultMMKV()

    /**
     * 与账号相关的数据单独存放
     */
    @JvmStatic
    fun userStore(): MMKV = MMKV.mmkvWithID("user")
}
