/*
 * A titled screen: the constructor passes the font-list layout and its title to the plain-title
 * base activity.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.read;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.base.BasePlainTitleActivity;

/**
 * 阅读字体的列表（阅读设置菜单的“字体”打开）。应用没有带字体文件，列表为空
 */
public class FontListActivity extends BasePlainTitleActivity {

    public FontListActivity() {
        super(R.layout.activity_font_list, "字体");
    }
}
