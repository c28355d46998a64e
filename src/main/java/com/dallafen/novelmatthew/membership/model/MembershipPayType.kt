package com.dallafen.novelmatthew.membership.model

/**
 * 下单的支付方式：type 为接口的 payment_type
 */
enum class MembershipPayType(val type: Int) {
    /** 第三方支付（现金） */
    THIRD(1),

    /** 金币兑换 */
    COIN(2)
}
