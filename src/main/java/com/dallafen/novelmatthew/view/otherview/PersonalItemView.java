/*
 * Inflates a menu-row layout into itself and fills it from XML attributes: the icon, the name and
 * remark texts, and whether the arrow and the bottom line are visible. setData later replaces the
 * texts and icon. showBadge sets the badge text, shows it and returns it so callers can adjust it
 * further.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;

/**
 * “我的”页面的一行菜单：图标、名称、右侧说明、角标、箭头和底部分割线。
 */
public class PersonalItemView extends FrameLayout {
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView remarkView;
    private final BadgeView badgeView;

    public PersonalItemView(Context context) {
        this(context, null);
    }

    public PersonalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_personal_menu, this, true);
        iconView = findViewById(R.id.icon);
        nameView = findViewById(R.id.name);
        remarkView = findViewById(R.id.remark);
        badgeView = findViewById(R.id.tv_badge);
        View moreView = findViewById(R.id.more);
        View lineView = findViewById(R.id.line);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PersonaltemView);
        Drawable icon = a.getDrawable(R.styleable.PersonaltemView_icon);
        // Without an icon attribute, the icon view is hidden rather than left empty.
        if (icon != null) {
            iconView.setImageDrawable(icon);
        } else {
            iconView.setVisibility(GONE);
        }
        nameView.setText(a.getString(R.styleable.PersonaltemView_name));
        remarkView.setText(a.getString(R.styleable.PersonaltemView_remark));
        // The line and the arrow both default to visible when their attribute is absent.
        lineView.setVisibility(a.getBoolean(R.styleable.PersonaltemView_show_line, true) ? VISIBLE : GONE);
        moreView.setVisibility(a.getBoolean(R.styleable.PersonaltemView_show_more, true) ? VISIBLE : GONE);
        // The TypedArray is recycled only after every attribute has been read, since it must not
        // be read afterwards.
        a.recycle();
    }

    public void setData(String remark, String name, int iconRes) {
        remarkView.setText(remark);
        nameView.setText(name);
        iconView.setImageResource(iconRes);
        // Makes the icon visible again, because the constructor hides it when the XML gives no
        // icon.
        iconView.setVisibility(VISIBLE);
    }

    public BadgeView showBadge(String text) {
        badgeView.setText(text);
        badgeView.show();
        return badgeView;
    }
}
