package com.dallafen.novelmatthew.mvp.ui.activity.read;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.base.BasePlainTitleActivity;

/**
 * 听书的背景音设置（听书菜单打开），属于听书部分，还没有接上
 */
public class ArtBgmSeetingActivity extends BasePlainTitleActivity {

    public ArtBgmSeetingActivity() {
        super(R.layout.activity_bgm_setting, "背景音");
    }
}
