/*
 * Shows the tts_color_activity layout under the title 文字高亮 through the plain-title base class,
 * with no behaviour of its own.
 */
package com.dallafen.novelmatthew.mvp.ui.activity;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.base.BasePlainTitleActivity;

/**
 * 听书时朗读文字的高亮颜色（听书菜单打开），属于听书部分，还没有接上
 */
public class ArtTtsHightLightColorActivity extends BasePlainTitleActivity {

    public ArtTtsHightLightColorActivity() {
        super(R.layout.tts_color_activity, "文字高亮");
    }
}
