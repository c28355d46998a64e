/*
 * Records each incoming set of layout constraints and lets callers suspend until a non-zero one
 * arrives, which is then converted to a size. measure() pushes constraints into a replay-one flow
 * before it measures the child, so a later size() call still sees the most recent value. The child
 * keeps its measured size and is placed at the origin.
 */
package coil3.compose.internal

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

import com.lanmelor.SizeSource
import com.lanmelor.firstMatching
import com.lanmelor.mutableReplayFlow
import com.lanmelor.toSize

import kotlinx.coroutines.channels.BufferOverflow

/**
 * 约束大小解析器
 */
internal class ConstraintsSizeResolver : SizeSource, LayoutModifier {

    @JvmField
    val sizeFlow = mutableReplayFlow<Constraints>(
        replay = 1, // 重播1帧
        onBufferOverflow = BufferOverflow.DROP_OLDEST, // 超出buffer时，删除最旧元素
    )

    // 定位到原点
    private fun placeAtOrigin(placeable: Placeable, placementScope: Placeable.PlacementScope) {
        val x = 0
        val y = 0
        with(placementScope) {
            placeable.place(x, y)
        }
    }

    // 等待第一个非零约束并转换为尺寸
    override suspend fun size() = sizeFlow.firstMatching { !it.isZero }.toSize()

    /**
     * Compose UI中自定义布局
     */
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Emitting comes before the child is measured, so a coroutine waiting in size() is fed
        // from the current layout pass.
        sizeFlow.tryEmit(constraints)
        // 测量子项
        val placeable = measurable.measure(constraints)
        // 布局方法(目标长宽 定位块)
        // 定位块（放置操作逻辑封装）
        return layout(placeable.width, placeable.height) {
            placeAtOrigin(placeable, this)
        }
    }
}
