/*
 * Base FrameLayout for the views below, adding one helper that saves this view's height to
 * SpHelper under a fixed key once layout has had a chance to run.
 */
package com.dallafen.novelmatthew.sdk.owner_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.utils.SpHelper;

public abstract class BaseSelfRenderView extends FrameLayout {

    public BaseSelfRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSelfRenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 通过post在布局完成后读取高度。
     */
    protected void getViewHeight() {
        // Reading getHeight directly here would give 0 before the first layout pass, so the read
        // is queued behind pending work.
        post(this::logViewHeight);
    }

    /**
     * 获取视图的高度并保存为键值对
     */
    private void logViewHeight() {
        int height = getHeight();
        String key_self_render_view_height = "kloiejf";
        // Each call overwrites the stored value, so the view measured last wins.
        SpHelper.getInstance().putInt(key_self_render_view_height, height);
    }


}
