/*
 * A radio button that, when checked, grows its compound drawables from a minimum to a maximum
 * scale over 300 ms, and snaps them back to full size when unchecked. setChecked starts a
 * ValueAnimator with this view as its update listener. Each update records the drawables' bounds
 * the first time, then derives shrunken bounds from those originals and reinstalls the drawables.
 * The scale range and an on/off switch come from styled attributes.
 */
package com.dallafen.novelmatthew.view.otherview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.dallafen.novelmatthew.R

class FixedAnimatedRadioButton : AppCompatRadioButton, ValueAnimator.AnimatorUpdateListener {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        initAttributes(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(context, attrs)
    }

    /**
     * Kotlin runs the property initializers below before this body, so the styled values replace
     * those defaults. A null context leaves the defaults in place.
     */
    private fun initAttributes(context: Context?, attrs: AttributeSet?) {
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.FixedAnimatedRadioButton)

        typedArray?.run {
            animationEnabled = getBoolean(R.styleable.FixedAnimatedRadioButton_animation_open, true)
            maxScale = getFloat(R.styleable.FixedAnimatedRadioButton_max_scale, 1f)
            minScale = getFloat(R.styleable.FixedAnimatedRadioButton_min_scale, 0.85f)
            recycle()
        }

    }

    private var animationEnabled = true
    private var minScale = 0.85f
    private var maxScale = 1f
    private var currentScale = 1f
    /**
     * Holds the bounds of the left, top, right and bottom compound drawables as first seen. They
     * are captured once and never refreshed, so all later scaling is relative to them.
     */
    private var originalBounds: Array<Rect?>? = null


    override fun onAnimationUpdate(animation: ValueAnimator) {
        currentScale = animation.animatedValue as Float

        try {
            // Store original bounds
            if (originalBounds == null) {
                // This runs on the first update only, and empty slots stay null.
                originalBounds = arrayOfNulls(4)

                for ((counter, drawable) in compoundDrawables.withIndex()) {
                    drawable?.let {
                        originalBounds!![counter] = Rect(drawable.bounds)
                    }
                }

            }

            val drawables = arrayOfNulls<Drawable>(4)
            // Scale all existing Compound Drawables
            for ((counter, drawable) in compoundDrawables.withIndex()) {
                drawable?.let {
                    // Drawables without stored bounds are left out
                    if (originalBounds?.get(counter) == null) return@let
                    // The left edge stays fixed, the right edge moves in by the full shrink, and
                    // top and bottom each move in by half of it, which keeps the drawable
                    // vertically centered. Example: bounds 0,0,100,40 at scale 0.5 give
                    // 0,10,50,30.
                    var newBounds = Rect(originalBounds!![counter])

                    newBounds.left = originalBounds!![counter]!!.left
                    newBounds.right = originalBounds!![counter]!!.right - ((originalBounds!![counter]!!.width() * (1 - currentScale)).toInt())
                    newBounds.top = originalBounds!![counter]!!.top + ((originalBounds!![counter]!!.height() * (1 - currentScale)).toInt() / 2)
                    newBounds.bottom = originalBounds!![counter]!!.bottom - ((originalBounds!![counter]!!.height() * (1 - currentScale)).toInt() / 2)


                    when (counter) {
                        0 -> {
                            drawable.bounds = newBounds
                            drawables[0] = drawable
                        }
                        1 -> {
                            drawable.bounds = newBounds
                            drawables[1] = drawable
                        }
                        2 -> {
                            drawable.bounds = newBounds
                            drawables[2] = drawable
                        }
                        3 -> {
                            drawable.bounds = newBounds
                            drawables[3] = drawable

                        }
                    }
                }
            }

            // Slots whose drawable was null or had no stored bounds are passed as null here.
            setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
        } catch (e: Exception) {

        }

    }

    override fun setButtonDrawable(buttonDrawable: Drawable?) {
        super.setButtonDrawable(buttonDrawable)
    }

    override fun setChecked(value: Boolean) {
        super.setChecked(value)

        // Before layout the size is zero, so no animation runs, but the checked state still
        // changes.
        if (!animationEnabled || width == 0 || height == 0) {
            return
        }

        if (value) {
            val animator = ValueAnimator.ofFloat(minScale, maxScale)
            animator.addUpdateListener(this)
            animator.duration = 300
            animator.start()
        } else {
            // Unchecking snaps back to full size with a zero-length animation, and only when the
            // scale has moved off 1.
            if (currentScale != 1f) {
                val animator = ValueAnimator.ofFloat(currentScale, 1f)
                animator.addUpdateListener(this)
                animator.duration = 0
                animator.start()
            }
        }
    }


}
