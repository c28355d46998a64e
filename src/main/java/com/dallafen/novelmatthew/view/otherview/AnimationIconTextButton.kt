/*
 * Extends the icon-and-label button so that checking it plays a 300 ms grow of the top icon text,
 * from a minimum to a maximum scale read from styled attributes. Each animator reports to this
 * view, and every frame writes the value into both scale axes and records it in currentScale.
 * Unchecking snaps the scale back to 1 in a single update.
 */
package com.dallafen.novelmatthew.view.otherview

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.dallafen.novelmatthew.R

class AnimationIconTextButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = 0
) : IconTextButton(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {

    /**
     * These defaults match the attribute defaults in init, so an absent attribute leaves them
     * unchanged.
     */
    private var animationOpen = true

    private var maxScale = 1.0f

    private var minScale = 0.85f

    /**
     * Holds the last scale applied by onAnimationUpdate, and unchecking uses it to decide whether
     * a reset is needed.
     */
    private var currentScale = 1.0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixedAnimatedRadioButton)
        animationOpen = typedArray.getBoolean(R.styleable.FixedAnimatedRadioButton_animation_open, true)
        maxScale = typedArray.getFloat(R.styleable.FixedAnimatedRadioButton_max_scale, 1.0f)
        minScale = typedArray.getFloat(R.styleable.FixedAnimatedRadioButton_min_scale, 0.85f)
        typedArray.recycle()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        currentScale = animation.animatedValue as Float
        textViewTop.scaleX = currentScale
        textViewTop.scaleY = currentScale
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // A view with zero size has not been laid out yet, so the state changes without any
        // animation, for example during construction.
        if (!animationOpen || width == 0 || height == 0) {
            return
        }
        if (checked) {
            // The animation always starts from minScale, so with the defaults the icon jumps to
            // 0.85 and then grows to 1.0 over 300 ms.
            val animator = ValueAnimator.ofFloat(minScale, maxScale)
            animator.addUpdateListener(this)
            animator.duration = 300
            animator.start()
        } else {
            // The reset targets 1.0 rather than maxScale, and a zero duration applies that end
            // value in one update.
            if (currentScale != 1.0f) {
                val animator = ValueAnimator.ofFloat(currentScale, 1.0f)
                animator.addUpdateListener(this)
                animator.duration = 0
                animator.start()
            }
        }
    }
}
