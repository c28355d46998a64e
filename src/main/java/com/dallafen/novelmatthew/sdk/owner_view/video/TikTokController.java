/*
 * Video controller that plugs into the player's base controller, supplying no layout resource (id
 * 0) and answering false when the base asks whether to show a network warning; both constructors
 * only forward to the superclass.
 */
package com.dallafen.novelmatthew.sdk.owner_view.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.BaseVideoController;

public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return 0;
    }


    @Override
    public boolean showNetWarning() {
        return false;
    }
}
