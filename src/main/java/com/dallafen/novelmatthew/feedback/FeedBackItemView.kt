/*
 * Shows one feedback reason as a rounded, padded, centered chip. Each tap switches it between two
 * background colors and then calls onClick, so the owner reads selected after it has already
 * changed.
 */
package com.dallafen.novelmatthew.feedback

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import display.ScreenUtils

class FeedBackItemView(context: Context, val content: String): AppCompatTextView(context) {


    /**
     * Only the click listener flips this. It starts false, so each chip first shows the unselected
     * color.
     */
    var selected: Boolean = false
        private set

    /**
     * Called after selected and the color are updated. The default does nothing.
     */
    var onClick: () -> Unit = {}


    init {
        val padding = ScreenUtils.dpToPx(context, 4f)
        // This one drawable is kept and recolored in place on each tap rather than replaced.
        val mGradientDrawable =  GradientDrawable()
        mGradientDrawable.setCornerRadius(ScreenUtils.dpToPx(context, 8f).toFloat())
        mGradientDrawable.setColor(Color.parseColor("#D2CBD6"))
        setBackground(mGradientDrawable)
        setText(content)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        gravity = Gravity.CENTER
        setPadding(padding, padding, padding, padding)
        setOnClickListener {
            selected = !selected
            if (selected){
                mGradientDrawable.setColor(Color.parseColor("#C2DD89"))
            }else{
                mGradientDrawable.setColor(Color.parseColor("#D2CBD6"))
            }
            
            background = mGradientDrawable
            onClick.invoke()
        }
        isClickable = true
    }
}
