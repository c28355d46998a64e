package com.ad.entry

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

/**
 * @param type
 * image: 静态图片的横幅广告
 * video: 视频类型的开屏广告
 * self: 自己显示的开屏广告
 * grid：自己网格类型
 * @param title 标题描述  不一定要显示到前台
 * @param subtitle 副标题描述 不一定要显示到前台
 * @param link 点击跳转到地址
 * @param image 图片完整的链接地址
 * @param video 视频完整的链接地址
 * @param logo 要使用的logo名字
 * @param grid 网格显示广告位 外层list 是多个栏位,里面的list是每个栏位的网格显示个数
 * 网格数据的一种类型[[GridInfo]]
 */
@Keep
@StabilityInferred(parameters = 0)
data class AdSelfInfo(
    var type: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var link: String? = null,
    var image: String? = null,
    var video: String? = null,
    var logo: String? = null,
    var grid: List<List<GridInfo>>? = null,
) : Serializable
