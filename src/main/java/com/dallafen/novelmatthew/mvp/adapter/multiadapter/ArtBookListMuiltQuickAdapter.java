/*
 * Binds a mixed list of ArtBook entries in which each entry's view type decides how the shared
 * book_city_recommend_holder layout is filled. convert sends view type 1 to bindAd, which reads
 * the NewApiAd carried by the entry, and sends every other type to bindBook. Both paths load a
 * cover through the image loader passed in and write name, description and author into the same
 * text views. Only the book path fills the type and status views, and only the ad path sets a
 * click on the row.
 */
package com.dallafen.novelmatthew.mvp.adapter.multiadapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.List;

import app.dialog.ResourceUtils;

import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

/**
 * <pre>
 *     desc   : 书籍列表adapter，类型1是插入的广告，类型2是书籍
 * </pre>
 */
public class ArtBookListMuiltQuickAdapter extends BaseMultiItemQuickAdapter<ArtBook, BaseViewHolder> {

    private c imageLoader;

    public ArtBookListMuiltQuickAdapter(List<ArtBook> data, c imageLoader) {
        super(data);
        this.imageLoader = imageLoader;
        // Types 0, 1 and 2 all map to one layout, so an ad row and a book row differ only in which
        // bind method runs.
        addItemType(0, R.layout.book_city_recommend_holder);
        addItemType(1, R.layout.book_city_recommend_holder);
        addItemType(2, R.layout.book_city_recommend_holder);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtBook item) {
        if (helper.getItemViewType() == 1) {
            bindAd(helper, item.getNewApiAd());
        } else {
            bindBook(helper, item);
        }
    }

    private void bindBook(BaseViewHolder helper, ArtBook book) {
        Context context = helper.itemView.getContext();
        ImageView cover = helper.getView(R.id.iv_bookImg);//封面
        // Book images are relative paths prefixed with AppUtils.getImageBaseUrl(), while bindAd
        // uses the ad's image URL as given; both ask for a 12 radius.
        imageLoader.b(context, ImageConfigImpl.builder()
                .imageRadius(12)
                .url(AppUtils.getImageBaseUrl() + book.getImage())
                .imageView(cover)
                .build());
        TextView name = helper.getView(R.id.tv_bookName);//书名
        TextView content = helper.getView(R.id.tv_book_content);//简介
        TextView author = helper.getView(R.id.tv_authorName);//作者
        TextView type = helper.getView(R.id.book_type);//类型
        TextView status = helper.getView(R.id.book_status);//状态
        name.setText(book.getName());
        content.setText(book.getRemark());
        author.setText(book.getAuthor());
        // Made visible on every book bind; bindAd leaves these two views untouched.
        type.setVisibility(View.VISIBLE);
        status.setVisibility(View.VISIBLE);
        type.setText(book.getStype());
        status.setText(ResourceUtils.getStatusText(book.getStatus()));
    }

    private void bindAd(BaseViewHolder helper, NewApiAd apiAd) {
        // An entry with no ad returns before any view is written.
        if (apiAd == null) {
            return;
        }
        Context context = helper.itemView.getContext();
        ImageView cover = helper.getView(R.id.iv_bookImg);
        imageLoader.b(context, ImageConfigImpl.builder()
                .imageRadius(12)
                .url(apiAd.getImage())
                .imageView(cover)
                .build());
        TextView name = helper.getView(R.id.tv_bookName);
        TextView content = helper.getView(R.id.tv_book_content);
        TextView author = helper.getView(R.id.tv_authorName);
        name.setText(apiAd.getName());
        content.setText(apiAd.getDesc());
        author.setText(apiAd.getAuthor());
        // Tapping an ad row opens its down_url through ActivityUtils.openWebPage, using the item
        // view's context.
        helper.itemView.setOnClickListener(v -> ActivityUtils.openWebPage(context, apiAd.getDown_url()));
    }
}
