/*
 * Binds one book row: name, optional heat text, summary, a combined author line, and a cover
 * image. The cover's config, built with corner radius 12, is passed to v.b. The heat view is the
 * only view whose visibility changes with the data.
 */
package com.dallafen.novelmatthew.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.dialog.ResourceUtils;

import butterknife.BindView;
import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class BookListIemHolder extends BaseHolder<ArtBook> {

    @BindView(R.id.ivSerachBook)
    ImageView coverImage;
    @BindView(R.id.tvSerachBookName)
    TextView nameText;
    @BindView(R.id.tvSearchBookAuthor)
    TextView authorText;
    @BindView(R.id.tvSearchBookAbstract)
    TextView remarkText;
    @BindView(R.id.tvSearchBookHot)
    TextView hotSizeText;

    @Override
    public void a(ArtBook data, int position) {
        nameText.setText(data.getName());
        CharSequence hotsize=data.getHotSize();
        // An empty heat text hides the view so the row takes no space for it. The view is made
        // visible again on the next bind, because a reused row may have hidden it.
        if (!TextUtils.isEmpty(hotsize)){
            hotSizeText.setText(hotsize);
            hotSizeText.setVisibility(View.VISIBLE);
        }else {
            hotSizeText.setVisibility(View.GONE);
        }
        remarkText.setText(data.getRemark());
        // For author "Ann", stype "Fantasy" and status text "S", this gives "Ann", an ideographic
        // space, then " Fantasy · S".
        authorText.setText(String.format("%s\u3000 %s \u00b7 %s", data.getAuthor(), data.getStype(), ResourceUtils.getStatusText(data.getStatus())));
        v.b(itemView.getContext(), ImageConfigImpl.builder()
                .imageRadius(12)
                .url(String.format("%s%s", AppUtils.getImageBaseUrl(), data.getImage()))
                .imageView(coverImage)
                .build());
    }

    protected BookListIemHolder() {
        super(null);
    }

    public BookListIemHolder(View itemView) {
        super(itemView);
    }

}
