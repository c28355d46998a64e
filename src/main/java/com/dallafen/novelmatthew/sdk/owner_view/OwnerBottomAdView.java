/*
 * Inflates a native-banner layout into itself and keeps its title, description, source and
 * call-to-action views, plus an image reached through the embedded AlraNorLogoFrameLayout. It also
 * holds an ImageLoader from ModelFactory for loading pictures. setCsjTextColor recolours the
 * panel, the texts and the button from a SerializableColorStyle. It reads the fields set in
 * initView, so it only styles anything after initView has run to the end.
 */
package com.dallafen.novelmatthew.sdk.owner_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class OwnerBottomAdView extends BaseSelfRenderView
{
    Context context;
    ImageLoader imageLoader;
    TextView titleView;
    TextView creativeButton;
    ImageView imageView;
    TextView descView;
    ImageView dislikeImage;
    TextView sourceView;
    LinearLayout bannerLayout;
    View rootView;
    AlraNorLogoFrameLayout logoLayout;


    public OwnerBottomAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OwnerBottomAdView(@NonNull Context context, @NonNull AttributeSet attrs
            , int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Edit-mode previews stop here and leave every view field null, so the guard in
        // setCsjTextColor then returns early.
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        // With a null root, the layout root's own layout_* attributes are not turned into
        // FrameLayout params, and addView gives it FrameLayout's default params instead.
        rootView = LayoutInflater.from(context).inflate(R.layout.csj_ad_native_banner, null, false);
        if (rootView == null) {
            return;
        }
        addView(rootView);
        logoLayout = rootView.findViewById(R.id.selfadlogo_fl);
        // The image view lives inside the logo container, so it is fetched through that container
        // rather than by id, and this must follow the logoLayout lookup.
        imageView = logoLayout.getIv_native_image();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Only the height is changed, so the image fills its container vertically whatever the
        // layout file says, and the width is kept. Setting the edited params back requests a new
        // layout.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(layoutParams);
        titleView = rootView.findViewById(R.id.qm_tv_native_ad_title);
        creativeButton = rootView.findViewById(R.id.btn_native_creative);
        descView = rootView.findViewById(R.id.tv_native_ad_desc);
        bannerLayout = rootView.findViewById(R.id.ll_ad_native_banner);
        sourceView = rootView.findViewById(R.id.tv_native_ad_from);
        dislikeImage = rootView.findViewById(R.id.img_native_dislike);
        // The dislike icon is hidden from the start, and nothing in this class shows it again.
        dislikeImage.setVisibility(GONE);
        imageLoader = ModelFactory.get(this.context).imageLoader();
    }


    /**
     * 设置文字与背景颜色
     * @param colorStyle 颜色样式
     */
    private void setCsjTextColor(SerializableColorStyle colorStyle) {
        // A missing title or button means initView stopped early, so all styling is skipped. The
        // other views are assumed present once these two are.
        if (titleView == null || creativeButton == null) {
            return;
        }
        if (colorStyle == null) {
            return;
        }
        int color = colorStyle.getPanelBgColor();
        bannerLayout.setBackgroundColor(color);
        int text = colorStyle.getTextColor();
        int footer = colorStyle.getFooterColor();
        // The description and source use the footer colour, while only the title gets the main
        // text colour.
        descView.setTextColor(footer);
        sourceView.setTextColor(footer);
        sourceView.setTextColor(footer);
        titleView.setTextColor(text);

        // Only the exact key art_night applies night mode to the image. Any other key, or an empty
        // one, leaves the image as it is, and nothing here undoes an earlier night-mode change.
        if (!TextUtils.isEmpty(colorStyle.getKey())) {
            if ("art_night".equals(colorStyle.getKey())) {
                ResourceUtils.applyNightMode(imageView);
            }
        }

        // The button background is built from white colours, a 5 dp value converted to pixels and
        // the style's tint. How these combine is left to ResourceUtils.createBackgroundDrawable.
        int tint = colorStyle.getTint();
        GradientDrawable gradientDrawable =
                ResourceUtils.createBackgroundDrawable(Color.WHITE, DisplayUtils.dpToPx(5.0F), Color.WHITE,
                        null,
                        tint);
        creativeButton.setBackground(gradientDrawable);
    }


}
