/*
 * Binds one rank category tile: its name and an icon. A non-empty icon path is joined to the image
 * base URL and passed in a config to v.b, while an empty one falls back to the default picture.
 * The three views are public fields looked up once in the constructor, so code holding the holder
 * can reach them directly.
 */
package com.dallafen.novelmatthew.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.rank.ArtRankOwner;
import com.dallafen.novelmatthew.utils.AppUtils;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class RankIndexIemHolder extends BaseHolder<ArtRankOwner> {

    public ImageView coverImage;
    public TextView nameText;
    public LinearLayout rootLayout;

    public RankIndexIemHolder(View itemView) {
        super(itemView);
        coverImage = (ImageView) itemView.findViewById(R.id.ivRankCover);
        nameText = (TextView) itemView.findViewById(R.id.tvRankGroupName);
        rootLayout = (LinearLayout) itemView.findViewById(R.id.lv_rank_root);
    }

    @Override
    public void a(ArtRankOwner data, int position) {
        nameText.setText(data.getName());
        if (!TextUtils.isEmpty(data.getIcon())) {
            v.b(itemView.getContext(), ImageConfigImpl.builder()
                    .url(String.format("%s%s", AppUtils.getImageBaseUrl(), data.getIcon()))
                    .imageView(coverImage)
                    .build());
        } else {
            // An empty icon sets the default picture explicitly, so a reused tile shows it rather
            // than an earlier category's icon.
            coverImage.setImageResource(me.jessyan.art.http.imageloader.glide.R.drawable.icon_pic_def);
        }
    }

}
