/*
 * Wraps an existing ViewConfiguration, forwarding every timing, slop and velocity value unchanged
 * and replacing only the minimum touch target size.
 */
package com.ad.view.alranor

import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

internal class SmallButtonViewConfiguration(
    private val delegate: ViewConfiguration,
) : ViewConfiguration {
    override val longPressTimeoutMillis: Long get() = delegate.longPressTimeoutMillis
    override val doubleTapTimeoutMillis: Long get() = delegate.doubleTapTimeoutMillis
    override val doubleTapMinTimeMillis: Long get() = delegate.doubleTapMinTimeMillis
    override val touchSlop: Float get() = delegate.touchSlop
    /**
     * A stored value rather than a getter; at 1dp by 1dp, Compose does not widen the hit areas of
     * the small buttons that SmallIconButton wraps in this configuration.
     */
    override val minimumTouchTargetSize: DpSize = DpSize(1.dp, 1.dp) // 改小的点击热区
    override val maximumFlingVelocity: Float get() = delegate.maximumFlingVelocity
    override val handwritingSlop: Float get() = delegate.handwritingSlop
    override val handwritingGestureLineMargin: Float get() = delegate.handwritingGestureLineMargin
}
