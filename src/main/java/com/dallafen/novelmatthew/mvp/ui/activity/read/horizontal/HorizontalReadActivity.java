package com.dallafen.novelmatthew.mvp.ui.activity.read.horizontal;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.mvp.ui.activity.read.BaseReaderActivity;

/**
 * 翻页阅读
 */
public class HorizontalReadActivity extends BaseReaderActivity {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    /**
     * 听书时换了百度发音人
     */
    public void changeBaiduVoicer() {
    }
}
