/*
 * Binds one category row: the category name, a subtitle built from up to two of its subcategory
 * names, and a cover image. When the category has a non-empty image value, an image config with a
 * fixed address and this row's ImageView is passed to v.b. Otherwise the bundled default picture
 * is set directly on the ImageView.
 */
package com.dallafen.novelmatthew.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBookclassifyBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtLtypeListBean;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class BookClassifyIemHolder extends BaseHolder<ArtBookclassifyBean> {

    @BindView(R.id.recom_book_cover)
    ImageView imageView;
    @BindView(R.id.tvBookName)
    TextView nameText;
    @BindView(R.id.tvBookDetailRecomTypeAndNum)
    TextView subtitleText;

    @Override
    public void a(ArtBookclassifyBean data, int position) {
        nameText.setText(data.getLtype_name());
        if (!AppUtils.isEmpty(data.getLtype_list())) {
            ArtLtypeListBean mArtLtypeListBean1 = null;
            ArtLtypeListBean mArtLtypeListBean2 = null;
            // Each get is wrapped on its own, so a list with a single entry still yields the first
            // bean and leaves the second null instead of skipping both.
            List<ArtLtypeListBean> beans = AppUtils.takeFirst(data.getLtype_list(), 2);
            try {
                mArtLtypeListBean1 = beans.get(0);
            } catch (Exception ignored) {
            }
            try {
                mArtLtypeListBean2 = beans.get(1);
            } catch (Exception ignored) {
            }
            // With subcategories "Fantasy" and "Urban" the subtitle reads "Fantasy · Urban". With
            // only "Fantasy" it reads "Fantasy".
            if (mArtLtypeListBean1 != null && mArtLtypeListBean2 != null) {
                subtitleText.setText(String.format("%s · %s", mArtLtypeListBean1.getStype_name(), mArtLtypeListBean2.getStype_name()));
            } else if (mArtLtypeListBean1 != null) {
                subtitleText.setText(mArtLtypeListBean1.getStype_name());
            }
        } else {
            // Cleared explicitly so a reused row does not keep another category's subtitle.
            subtitleText.setText("");
        }
        if (!TextUtils.isEmpty(data.getLtype_image())) {
            // 使用固定的分类封面图
            v.b(itemView.getContext(), ImageConfigImpl.builder()
                    .url("https://res.example/create/15457022763611.png")
                    .imageView(imageView)
                    .build());
        } else {
            imageView.setImageResource(me.jessyan.art.http.imageloader.glide.R.drawable.icon_pic_def);
        }
    }

    protected BookClassifyIemHolder() {
        super(null);
    }

    public BookClassifyIemHolder(View itemView) {
        super(itemView);
    }

}
