/*
 * Inflates the native_ad layout into itself and keeps its title, description, call-to-action, root
 * and banner containers, plus the image inside the logo container and an ImageLoader from
 * ModelFactory. Unlike the bottom view, it neither stretches the image to MATCH_PARENT nor hides
 * the dislike icon. setCsjTextColor paints the root panel and gives both texts one colour. It then
 * sets a tinted button background and forces white button text.
 */
package com.dallafen.novelmatthew.sdk.owner_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ad.entry.SerializableColorStyle;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.utils.DisplayUtils;

import app.dialog.ResourceUtils;

import me.jessyan.art.http.imageloader.ImageLoader;

import app.util.ModelFactory;

public class OwnerEndBigBannerAdView extends BaseSelfRenderView
{
    private Context context;
    ImageView imageView;
    TextView titleView;
    TextView creativeButton;
    TextView descView;
    ImageView dislikeImage;
    LinearLayout rootLayout;
    LinearLayout bannerLayout;
    View rootView;
    AlraNorLogoFrameLayout logoLayout;

    ImageLoader imageLoader;

    public OwnerEndBigBannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OwnerEndBigBannerAdView(@NonNull Context context, @NonNull AttributeSet attrs
            , int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        // With a null root, the layout root's layout_* attributes are dropped, and addView gives
        // it FrameLayout's default params.
        rootView = LayoutInflater.from(context).inflate(R.layout.native_ad, null, false);
        addView(rootView);
        titleView = rootView.findViewById(R.id.tv_native_ad_title);
        descView = rootView.findViewById(R.id.tv_native_ad_desc);
        rootLayout = rootView.findViewById(R.id.rl_ad_root);
        dislikeImage = rootView.findViewById(R.id.img_native_dislike);
        logoLayout = rootView.findViewById(R.id.selfadlogo_fl);
        // The image is reached through the logo container, so this line must follow the logoLayout
        // lookup.
        imageView = logoLayout.getIv_native_image();
        bannerLayout = rootView.findViewById(R.id.ll_ad_native_banner);
        creativeButton = rootView.findViewById(R.id.btn_native_creative);
        imageLoader = ModelFactory.get(this.context).imageLoader();
    }


    /**
     * 设置颜色
     * @param colorStyle 颜色样式
     */
    private void setCsjTextColor(SerializableColorStyle colorStyle) {
        // Returns early in edit mode, where initView left these fields null, or when no style is
        // given. rootLayout and descView are assumed present once the title and button are.
        if (titleView == null || creativeButton == null) {
            return;
        }
        if (colorStyle == null) {
            return;
        }
        int color = colorStyle.getPanelBgColor();
        // The panel colour goes on rootLayout, not bannerLayout. The description shares the
        // title's text colour, whereas the bottom view gives its description the footer colour.
        rootLayout.setBackgroundColor(color);
        int text = colorStyle.getTextColor();
        descView.setTextColor(text);
        titleView.setTextColor(text);

        // Only the exact key art_night applies night mode to the image, and other or empty keys
        // leave it unchanged.
        if (!TextUtils.isEmpty(colorStyle.getKey())) {
            if ("art_night".equals(colorStyle.getKey())) {
                ResourceUtils.applyNightMode(imageView);
            }
        }


        int tint = colorStyle.getTint();
        // The button background is built from white colours, a 5 dp value in pixels and the
        // style's tint, combined by ResourceUtils.createBackgroundDrawable.
        GradientDrawable gradientDrawable =
                ResourceUtils.createBackgroundDrawable(Color.WHITE, DisplayUtils.dpToPx(5.0F), Color.WHITE,
                        null,
                        tint);
        creativeButton.setBackground(gradientDrawable);
        // Button text is set to the white colour resource after the background, so the style's
        // text colour never reaches the button.
        int white = ResourceUtils.getColor(R.color.white);
        creativeButton.setTextColor(white);
    }
}
