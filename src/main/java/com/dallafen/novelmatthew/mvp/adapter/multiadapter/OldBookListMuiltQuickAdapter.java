/*
 * Adapter for a multi-item list of QuanMinBook entries whose only bind work is for rows of view
 * type 2. Each such row gets a cover image with a 12 radius, the book name, an author line and a
 * reading-progress line built from the last-read chapter name.
 */
package com.dallafen.novelmatthew.mvp.adapter.multiadapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.olddb.QuanMinBook;

import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

/**
 * <pre>
 *     desc   : 旧书层布局
 * </pre>
 */


public class OldBookListMuiltQuickAdapter extends BaseMultiItemQuickAdapter<QuanMinBook, BaseViewHolder> {

    private c imageLoader;

    @Override
    protected void q(BaseViewHolder helper, QuanMinBook item) {
        // Rows of any other view type are not written to by this method.
        if(helper.getItemViewType() == 2) {
            bindBook(helper, item);
        }
    }

    protected OldBookListMuiltQuickAdapter(c imageLoader) {
        // The base class is given null as its initial list, and the image loader is kept for every
        // later bind.
        super(null);
        this.imageLoader = imageLoader;
    }

    private void bindBook(BaseViewHolder helper, QuanMinBook bookInfo) {
        Context context = helper.itemView.getContext();
        ImageView chapter_coverage = helper.f(R.id.iv_bookImg);//封面
        // The cover URL is passed exactly as the entity holds it, with nothing prefixed to it.
        imageLoader.b(context,
                ImageConfigImpl.builder().imageRadius(12)
                        .url(bookInfo.getImage())
                        .imageView(chapter_coverage)
                        .build());

        TextView tv_bookName = helper.f(R.id.tv_bookName);//书名
        TextView tv_percent_list = helper.f(R.id.tv_percent_list);//阅读进度
        TextView tv_book_Author = helper.f(R.id.tv_author);//作者
        tv_book_Author.setText(String.format("作者：%s", bookInfo.getAuthor()));

        tv_bookName.setText(bookInfo.getName());

        String read_chapter_name = bookInfo.getRead_chapter_name();
        if(!TextUtils.isEmpty(read_chapter_name)) {
            tv_percent_list.setText(String.format("阅读至:　%s", read_chapter_name));
        }else{
            tv_percent_list.setText("尚未阅读本书");
        }
        helper.b(R.id.tv_search,R.id.tv_back);
    }
}
