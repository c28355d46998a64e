/*
 * Binds one row of a ranked book list: name, labelled author, summary, heat text, cover image and
 * rank number. The rank comes from the adapter position, not from the book, so the order of the
 * bound list is the ranking. When an image path exists, a cover config (base URL plus path, radius
 * 10) is passed to v.b. Otherwise the default picture is set.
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

public class HotSearchBookIemHolder extends BaseHolder<ArtBook> {

    @BindView(R.id.recom_book_cover)
    ImageView coverImage;
    @BindView(R.id.tvBookName)
    TextView nameText;
    @BindView(R.id.tvBookRankNum)
    TextView rankText;
    @BindView(R.id.tvBookDetailRecomHot)
    TextView hotSizeText;
    @BindView(R.id.tvBookAuthor)
    TextView authorText;
    @BindView(R.id.tvBookDetailRecomAbstract)
    TextView remarkText;

    @Override
    public void a(ArtBook data, int position) {
        Context context = itemView.getContext();
        nameText.setText(data.getName());
        // The author is prefixed with a fixed label held as Unicode escapes.
        authorText.setText(String.format("\u4f5c\u8005\uff1a%s", data.getAuthor()));
        remarkText.setText(data.getRemark());
        hotSizeText.setText(data.getHotSize());
        if (!TextUtils.isEmpty(data.getImage())) {
            v.b(itemView.getContext(), ImageConfigImpl.builder()
                    .url(String.format("%s%s", AppUtils.getImageBaseUrl(), data.getImage()))
                    .imageRadius(10)
                    .imageView(coverImage)
                    .build());
        } else {
            coverImage.setImageResource(me.jessyan.art.http.imageloader.glide.R.drawable.icon_pic_def);
        }
        // Positions 0 to 2, the first three ranks, get the fa4e3c color. Every later rank gets
        // cac9c9.
        if (position < 3) {
            rankText.setTextColor(context.getResources().getColor(R.color.fa4e3c));
        } else {
            rankText.setTextColor(context.getResources().getColor(R.color.cac9c9));
        }
        // Ranks are one-based: position 0 shows "1" and position 9 shows "10".
        rankText.setText(String.format("%s", position + 1));
    }

    protected HotSearchBookIemHolder() {
        super(null);
    }

    public HotSearchBookIemHolder(View itemView) {
        super(itemView);
    }

}
