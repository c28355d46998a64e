package com.dallafen.novelmatthew.mvp.ui.activity.read.vertical;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.mvp.ui.activity.read.BaseReaderActivity;

/**
 * 滚动阅读
 */
public class VerticalModelReadActivity extends BaseReaderActivity {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }
}
