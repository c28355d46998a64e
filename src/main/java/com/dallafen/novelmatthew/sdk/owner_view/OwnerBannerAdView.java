/*
 * Banner subclass of BaseSelfRenderView that inflates no layout itself: at construction it only
 * stores the context and fetches an ImageLoader from ModelFactory.
 */
package com.dallafen.novelmatthew.sdk.owner_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.jessyan.art.http.imageloader.ImageLoader;

import app.util.ModelFactory;

/**
 * 横幅广告视图
 */
public class OwnerBannerAdView extends BaseSelfRenderView {
    ImageLoader imageLoader;

    Context context;

    public OwnerBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OwnerBannerAdView(@NonNull Context context, @NonNull AttributeSet attrs
            , int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // In the layout editor ModelFactory is never reached, so context and imageLoader stay null
        // there.
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        imageLoader = ModelFactory.get(context).imageLoader();
    }


}
