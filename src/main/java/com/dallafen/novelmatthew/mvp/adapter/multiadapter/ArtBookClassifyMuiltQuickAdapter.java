/*
 * Binds book-category beans as view type 2 rows with the category name, a cover image, and a child
 * line naming up to two of its subcategories. The cover URL is the image base URL plus the bean's
 * image path. The image loader is passed in at construction, and each bind builds a fresh config
 * for the row's cover view.
 */
package com.dallafen.novelmatthew.mvp.adapter.multiadapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBookclassifyBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtLtypeListBean;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.List;

import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class ArtBookClassifyMuiltQuickAdapter extends BaseMultiItemQuickAdapter<ArtBookclassifyBean, BaseViewHolder> {
    private c imageLoader;

    public ArtBookClassifyMuiltQuickAdapter(List<ArtBookclassifyBean> data, c imageLoader) {
        super(data);
        this.imageLoader = imageLoader;
        addItemType(2, R.layout.item_book_classify_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtBookclassifyBean item) {
        switch (helper.getItemViewType()) {
            case 2:
                bindClassifyItem(helper, item);
                break;
        }
    }

    private void bindClassifyItem(BaseViewHolder holder, ArtBookclassifyBean item) {
        Context context = holder.itemView.getContext();
        TextView tvItemName = holder.getView(R.id.class_name);
        ImageView imgCover = holder.getView(R.id.class_cover);
        TextView tvTwoName = holder.getView(R.id.class_child);
        tvItemName.setText(item.getLtype_name());

        // The child line is cleared first, so with an empty child list a reused view shows no old text.
        tvTwoName.setText("");
        // Only a non-empty child list fills the line, and AppUtils decides what counts as empty.
        if (!AppUtils.isEmpty(item.getLtype_list())) {
            List<ArtLtypeListBean> twoItems = AppUtils.takeFirst(item.getLtype_list(), 2);
            ArtLtypeListBean oneItem = null;
            ArtLtypeListBean towItem = null;
            // Each index is read in its own try, so a list shorter than two leaves that slot null
            // instead of aborting the bind.
            try {
                oneItem = twoItems.get(0);
            } catch (Exception e) {
            }
            try {
                towItem = twoItems.get(1);
            } catch (Exception e) {
            }

            // Children "Fantasy" and "Romance" give "Fantasy · Romance". With only the first
            // present the line is just "Fantasy", and with neither the cleared line stays empty.
            if (oneItem != null && towItem != null) {
                tvTwoName.setText(String.format("%s · %s", oneItem.getStype_name(), towItem.getStype_name()));
            } else if (oneItem != null) {
                tvTwoName.setText(oneItem.getStype_name());
            }
        }

        // The context comes from the row view rather than from the adapter's own context field.
        imageLoader.b(context, ImageConfigImpl.builder()
                .url(String.format("%s%s", AppUtils.getImageBaseUrl(), item.getLtype_image()))
                .imageView(imgCover)
                .build());
    }
}
