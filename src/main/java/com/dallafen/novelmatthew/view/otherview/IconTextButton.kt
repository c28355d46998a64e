/*
 * A vertical, centred layout that builds two text views in code: a top one in an icon font at 20sp
 * and a bottom label. The texts, checked state and label colour and size come from styled
 * attributes, read once in init after both views exist, because the text setters and setChecked
 * write into those views. The checked state only recolours the top text, in the main icon colour
 * when checked and light grey otherwise. Subclasses override setChecked to add behaviour.
 */
package com.dallafen.novelmatthew.view.otherview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import com.core.dpToPxRounded
import com.dallafen.novelmatthew.R

open class IconTextButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr){

    val textViewTop: AppCompatTextView
    val textViewBottom: AppCompatTextView
    private var checked = false
    /**
     * The initializer sets the backing field directly, bypassing the setter, so no view is touched
     * before init creates the text views.
     */
    var textTop = ""
        set(value) {
            field = value
            this.textViewTop.text = value
        }
    var textBottom = ""
        set(value) {
            field = value
            this.textViewBottom.text = value
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        this.textViewTop = AppCompatTextView(context).apply {
            val lp = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The negative top margin pulls the icon up 2dp, and the bottom margin leaves a 4dp
            // gap above the label.
            lp.topMargin = context.dpToPxRounded(-2f)
            lp.bottomMargin = context.dpToPxRounded(4f)
            layoutParams = lp
            typeface = ResourcesCompat.getFont(context, R.font.iconfont)
            // This value is taken in sp, so the icon follows the user's font scale.
            this.setTextSize(20f)
        }
        addView(this.textViewTop)
        this.textViewBottom = AppCompatTextView(context).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        addView(this.textViewBottom)

        // Passing 0 for both style arguments means only attrs, including any style set on the
        // element, supply values here.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.IconTextButton, 0, 0)
        this.textTop = typedArray.getString(R.styleable.IconTextButton_text_top) ?: ""
        this.textBottom = typedArray.getString(R.styleable.IconTextButton_text_bottom) ?: ""
        // In a subclass this call runs during superclass construction, before the subclass's own
        // property initializers.
        setChecked(typedArray.getBoolean(R.styleable.IconTextButton_checked, false))

        val textColor = typedArray.getColor(R.styleable.IconTextButton_android_textColor, Color.BLACK)
        // Convert the pixel dimension back to sp for setTextSize
        val textSize = typedArray.getDimension(R.styleable.IconTextButton_android_textSize, 16f * typedArray.resources.displayMetrics.scaledDensity) / typedArray.resources.displayMetrics.scaledDensity
        this.textViewBottom.setTextColor(textColor)
        // setTextSize(float) takes sp, e.g. 48px at scaledDensity 3 becomes 16sp. The default
        // is 16sp in pixels, so without the attribute the size is 16sp.
        this.textViewBottom.setTextSize(textSize)

        // Recycling comes after the last read, because the TypedArray must not be used afterwards.
        typedArray.recycle()
    }

    open fun setChecked(checked: Boolean){
        if (checked){
            this.textViewTop.setTextColor(resources.getColor(R.color.icon_main_color))
        }else{
            this.textViewTop.setTextColor(Color.parseColor("#d0d0d0"))
        }
        this.checked = checked
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // A null listener is ignored, so an existing listener stays and focusability is not
        // changed.
        if (l == null){
            return
        }
        super.setOnClickListener(l)
        // super.setOnClickListener already makes the view clickable, and this line also makes it
        // focusable.
        isFocusable = true
    }
}
