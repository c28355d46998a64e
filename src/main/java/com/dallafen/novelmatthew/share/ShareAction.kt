/*
 * Names the kinds of share-panel entry; the constants carry no data.
 */
package com.dallafen.novelmatthew.share

/**
 * 分享面板的一项：分享到应用（packageName），保存海报，复制链接
 */
enum class ShareActionType {
    Platform,
    Save,
    Copy
}
