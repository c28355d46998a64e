/*
 * Binds one search result row. The title and author come from the book's highlighted getters, the
 * summary from its remark, and the cover from its image path. A non-empty path is joined to the
 * image base URL and passed with radius 10 to v.b, while an empty one sets the default picture.
 */
package com.dallafen.novelmatthew.mvp.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.utils.AppUtils;

import butterknife.BindView;
import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class SearchResultBookListIemHolder extends BaseHolder<ArtBook> {

    /**
     * These fields carry ButterKnife annotations and are not assigned in this class.
     */
    @BindView(R.id.recom_book_cover)
    ImageView coverImage;
    @BindView(R.id.tvBookName)
    TextView titleText;
    @BindView(R.id.tvBookAuthor)
    TextView authorText;

    @BindView(R.id.tvBookDetailRecomAbstract)
    TextView remarkText;

    @Override
    public void a(ArtBook data, int position) {
        titleText.setText(data.getHighLightBookName());
        remarkText.setText(data.getRemark());
        Context context = itemView.getContext();
        authorText.setText(data.getHighLightBookAuthor());
        if (!TextUtils.isEmpty(data.getImage())) {
            v.b(context, ImageConfigImpl.builder()
                    .url(String.format("%s%s", AppUtils.getImageBaseUrl(), data.getImage()))
                    .imageRadius(10)
                    .imageView(coverImage)
                    .build());
        } else {
            // Setting the default explicitly keeps a reused row from showing an earlier book's
            // cover.
            coverImage.setImageResource(me.jessyan.art.http.imageloader.glide.R.drawable.icon_pic_def);
        }
    }

    /**
     * Passes a null item view to the base class.
     */
    protected SearchResultBookListIemHolder() {
        super(null);
    }

    public SearchResultBookListIemHolder(View itemView) {
        super(itemView);
    }

}
