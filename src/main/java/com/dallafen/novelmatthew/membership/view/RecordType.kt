/*
 * Chooses which list RecordScreen loads and which title it shows.
 */
package com.dallafen.novelmatthew.membership.view

/**
 * 记录列表的种类：充值记录或金币记录
 */
enum class RecordType {
    CHARGE,
    COIN
}
