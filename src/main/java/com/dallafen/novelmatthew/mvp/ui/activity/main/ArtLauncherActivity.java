/*
 * Picks the first screen on launch and finishes itself, so it does not stay on the back stack. A
 * missing pic_gui flag sends the user to the guide pictures. Otherwise, a stored sex of -1 sends
 * the user to ArtInitDataActivity, and any other value opens ArtMainActivity.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtInitDataActivity;
import com.dallafen.novelmatthew.utils.SpHelper;

/**
 * 启动分发：首次打开先看引导图，再选性别，之后进入主页。
 */
public class ArtLauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArtApplication.killFlag = 0;
        SpHelper sp = SpHelper.getInstance();
        Class<?> next;
        if (!sp.getBoolean("pic_gui", false)) {
            next = ArtPicguiderActivity.class;
        } else if (sp.getInt("sex", -1) == -1) {
            next = ArtInitDataActivity.class;
        } else {
            next = ArtMainActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
