package com.ad.entry

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

/**
 * @param style 广告样式
 * @param platform 广告平台
 * @param isNoExempt 为true时，不受申请间隔，展示间隔，每日展示次数限制
 * @param codeId 广告位ID
 * @param isAdViewShouldGone 广告没有回调展示时，是否关闭广告界面
 * @param colorStyle 广告界面颜色配置
 */
@Keep
@StabilityInferred(parameters = 0)
class BaseProtectBean : Serializable {
    var codeId: String? = null
    var platform: String? = null
    var isNoExempt: Boolean = false
    var style: Int = 0
    /**
     * Every field type must stay Serializable, or Java serialization of this bean fails.
     */
    var colorStyle: SerializableColorStyle? = null

    var isAdViewShouldGone = false
    constructor() {}
    constructor(platform: String?, style: Int) {
        this.platform = platform
        this.style = style
    }

    /**
     * Lists each property by hand, so a new property must be added here to appear in the output.
     */
    override fun toString(): String {
        return "BaseProtectBean(style=$style, platform=$platform, isNoExempt=$isNoExempt, codeId=$codeId, isAdViewShouldGone=$isAdViewShouldGone, colorStyle=$colorStyle)"
    }
}
