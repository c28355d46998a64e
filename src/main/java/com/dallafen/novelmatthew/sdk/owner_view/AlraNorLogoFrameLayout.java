/*
 * Inflates a layout holding a main image and a logo image into this frame and keeps both views, so
 * callers can fetch the main ImageView to load pictures into, reveal the logo with showLogo, and
 * set the logo's side margins.
 */
package com.dallafen.novelmatthew.sdk.owner_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dallafen.novelmatthew.R;

import app.dialog.ResourceUtils;

/**
 * 带广告logo的图片容器
 */
public class AlraNorLogoFrameLayout extends FrameLayout {


    private ImageView logoImageView;

    private ImageView imageView;

    public AlraNorLogoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children directly, so the lookups
        // below must run after this call.
        LayoutInflater.from(context).inflate(R.layout.selfadlogo_layout, this);
        imageView = findViewById(R.id.imageview);
        logoImageView = findViewById(R.id.logoImgeview);
    }


    public void showLogo() {
        // findViewById returns null when the layout lacks the logo id, so the guard turns the call
        // into a no-op in that case.
        if (logoImageView != null) {
            logoImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取广告图片
     */
    public ImageView getIv_native_image() {
        return imageView;
    }



    public void setLogoImgeViewMargin(int marginDp) {
        if (logoImageView != null) {
            // Left and right both get marginDp, while top and bottom are reset to 0.
            ResourceUtils.setMargins(logoImageView,marginDp,0,marginDp,0);
        }

    }


}
