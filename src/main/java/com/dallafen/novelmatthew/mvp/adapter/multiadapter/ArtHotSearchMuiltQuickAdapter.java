/*
 * Lists hot-ranked books with own ads mixed in, and numbers every row by its adapter position.
 * View types 1 (ad) and 2 (book) share the ranking row layout. convert sends type 1 to bindAdItem,
 * which reads the NewApiAd inside the ArtBook, and sends type 2 to bindBookItem, which reads the
 * book itself. Both paths set the cover through imageLoader with an ImageConfigImpl, color the
 * rank number by position and print position plus one, so an ad takes a ranking slot like a book.
 * Ad rows also report a show event each time they are bound, and they open the ad on click.
 */
package com.dallafen.novelmatthew.mvp.adapter.multiadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.List;

import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

import app.launcher.AdLauncher;
import report.AdReporter;

public class ArtHotSearchMuiltQuickAdapter extends BaseMultiItemQuickAdapter<ArtBook, BaseViewHolder> {

    private c imageLoader;


    public ArtHotSearchMuiltQuickAdapter(List<ArtBook> data, c imageLoader) {
        super(data);
        this.imageLoader = imageLoader;
        addItemType(1, R.layout.item_hot_ranking_list);
        // RecyclerView reuses holders only within one view type, so changes made only in ad rows,
        // such as hiding the heat text, never reach book rows.
        addItemType(2, R.layout.item_hot_ranking_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtBook item) {
        switch (helper.getItemViewType()) {
            case 1:
                bindAdItem(helper, item);
                break;
            case 2:
                bindBookItem(helper, item);
                break;
        }

    }

    private void bindBookItem(BaseViewHolder holder, ArtBook item) {
        int position = holder.getAdapterPosition();
        Context context = holder.itemView.getContext();
        ImageView bookImageView = holder.getView(R.id.iv_bookImg);
        TextView bookTitlte = holder.getView(R.id.tv_bookName);
        TextView ranking = holder.getView(R.id.tv_position);
        TextView bookContent = holder.getView(R.id.tv_book_content);
        TextView authorName = holder.getView(R.id.tv_authorName);
        TextView redu = holder.getView(R.id.tv_redu);
        bookTitlte.setText(item.getName());
        authorName.setText(item.getAuthor());
        bookContent.setText(item.getRemark());
        redu.setText(item.getHotSize());
        String imgUrl;
        if (!TextUtils.isEmpty(item.getImage())) {
            // The image value is appended to AppUtils.getImageBaseUrl() with no separator added,
            // so any slash between them must already be in one of the two parts.
            imgUrl = String.format("%s%s",AppUtils.getImageBaseUrl(),item.getImage());
            imageLoader.b(context, ImageConfigImpl
                    .builder()
                    .url(imgUrl)
                    .imageRadius(10)
                    .imageView(bookImageView)
                    .build());
        } else {
            // A null or empty image falls back to the default picture, which also replaces a cover
            // left from a recycled row.
            bookImageView.setImageResource(me.jessyan.art.http.imageloader.glide.R.drawable.icon_pic_def);
        }


        // Positions 0 to 2 get fa4e3c and the rest get cac9c9. For example, position 0 shows rank
        // 1 in fa4e3c and position 3 shows rank 4 in cac9c9.
        if (position < 3) {
            ranking.setTextColor(context.getResources()
                    .getColor(R.color.fa4e3c));
        } else {
            ranking.setTextColor(context.getResources()
                    .getColor(R.color.cac9c9));
        }
        ranking.setText(String.format("%s", position + 1));
    }

    private void bindAdItem(BaseViewHolder holder, ArtBook item) {
        Context context = holder.itemView.getContext();
        NewApiAd apiAd = item.getNewApiAd();
        // Without an ad object, nothing in this row is bound, reported or made clickable.
        if (apiAd == null) {
            return;
        }
        int position = holder.getAdapterPosition();
        ImageView bookImageView = holder.getView(R.id.iv_bookImg);
        TextView bookTitlte = holder.getView(R.id.tv_bookName);
        TextView ranking = holder.getView(R.id.tv_position);
        TextView bookContent = holder.getView(R.id.tv_book_content);
        TextView authorName = holder.getView(R.id.tv_authorName);
        TextView redu = holder.getView(R.id.tv_redu);
        bookTitlte.setText(apiAd.getName());
        authorName.setText(apiAd.getAuthor());
        bookContent.setText(apiAd.getDesc());
        redu.setVisibility(View.GONE);

        // Unlike book covers, the ad image is used as given, with no base URL in front and radius
        // 12 instead of 10.
        String imgUrl = apiAd.getImage();
        if (!TextUtils.isEmpty(imgUrl)) {
            imageLoader.b(context, ImageConfigImpl
                    .builder()
                    .url(imgUrl)
                    .imageRadius(12)
                    .imageView(bookImageView)
                    .build());
        } else {
            bookImageView.setImageResource(me.jessyan.art.http.imageloader.glide.R.drawable.icon_pic_def);
        }


        if (position < 3) {
            ranking.setTextColor(context.getResources()
                    .getColor(R.color.fa4e3c));
        } else {
            ranking.setTextColor(context.getResources()
                    .getColor(R.color.cac9c9));
        }
        ranking.setText(String.format("%s", position + 1));

        // The show event is sent on every bind, so a row that scrolls out and back in is reported
        // again.
        AdReporter.report(context, "OWNADSHOW", apiAd,apiAd.getLocation(),apiAd.getOwnerType());
        // The lambda captures this bind's context and ad, so a click opens the ad most recently
        // bound to this holder.
        holder.itemView.setOnClickListener(v -> onAdItemClick(context, apiAd,v));
    }


    /**
     * Passes the ad to AdLauncher.launch; the clicked view is not used.
     */
    private static void onAdItemClick(Context context, NewApiAd item, View v) {
        AdLauncher.launch(context, item);
    }
}
