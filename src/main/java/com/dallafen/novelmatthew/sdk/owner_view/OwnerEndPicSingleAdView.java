/*
 * Inflates a single-picture list-item layout into itself and finds its title, description, source
 * and call-to-action texts, plus the image inside the logo container. That image is stretched to
 * its container's full height. The view also holds an ImageLoader from ModelFactory. In the layout
 * editor all of this is skipped and every view field stays null.
 */
package com.dallafen.novelmatthew.sdk.owner_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;

import me.jessyan.art.http.imageloader.ImageLoader;

import app.util.ModelFactory;

public class OwnerEndPicSingleAdView extends BaseSelfRenderView
{
    private Context context;
    ImageLoader imageLoader;
    AlraNorLogoFrameLayout logoLayout;
    ImageView imageView;
    TextView titleView;
    TextView creativeButton;
    TextView descView;
    TextView sourceView;
    LinearLayout rootLayout;
    View rootView;

    public OwnerEndPicSingleAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OwnerEndPicSingleAdView(@NonNull Context context, @NonNull AttributeSet attrs
            , int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        // This view is passed as the parent only so the layout root's layout_* attributes become
        // FrameLayout params. Because attachToRoot is false, it is added as a child next.
        rootView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_single_pic, this,
                false);
        addView(rootView);
        creativeButton = rootView.findViewById(R.id.btn_native_creative);
        titleView = rootView.findViewById(R.id.tv_listitem_ad_title);
        descView = rootView.findViewById(R.id.tv_listitem_ad_desc);
        sourceView = rootView.findViewById(R.id.tv_listitem_ad_source);
        logoLayout = rootView.findViewById(R.id.selfadlogo_fl);
        // The image is reached through the logo container, so this lookup must follow the one for
        // logoLayout.
        imageView = logoLayout.getIv_native_image();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Only the height is changed, and the width from the layout file is kept. Setting the
        // edited params object back triggers a re-layout.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(layoutParams);
        rootLayout = rootView.findViewById(R.id.rl_ad_root);
        // ModelFactory is queried with the stored context, which is the one passed to the
        // constructor.
        imageLoader = ModelFactory.get(this.context).imageLoader();
    }
}
