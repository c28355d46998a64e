/*
 * Presets SwitchButton's checked colour when the layout gives no sb_checked_color; the attributes
 * are read only to check for that one value.
 */
package com.torterix.lib_widget.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.torterix.lib_widget.R;

/**
 * 阅读器菜单里使用的开关，未指定选中色时使用应用主题色。
 */
public class ArtSwitchButton extends SwitchButton {
    private static final int DEFAULT_CHECKED_COLOR = 0xFFF9703D;

    public ArtSwitchButton(Context context) {
        this(context, null);
    }

    public ArtSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        // Runs after the super constructor, so this colour replaces whatever the base set.
        if (!a.hasValue(R.styleable.SwitchButton_sb_checked_color)) {
            setCheckedColor(DEFAULT_CHECKED_COLOR);
        }
        a.recycle();
    }
}
