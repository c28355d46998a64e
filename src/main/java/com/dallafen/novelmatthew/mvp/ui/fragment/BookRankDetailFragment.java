/*
 * Shows the books of one ranking list. The host passes the rank id through onDataReady, loadData
 * asks BookPresenter for that list, and handleMessage takes the reply and builds the adapter. When
 * an ad is available for the ranking-detail placement, it is wrapped as an ArtBook and placed at
 * index 2 of the same list the adapter shows, so the positions onItemClick gets match the list.
 * Tapping an item opens the book detail screen with its book id.
 */
package com.dallafen.novelmatthew.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtBookListMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerFragment;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.dialog.AppConstants;
import app.util.ModelFactory;
import ad.protect.AdProtectManager;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class BookRankDetailFragment extends BaseRefreshMoreRecyclerFragment<BookPresenter>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Holds the last list received, including any inserted ad item, and is what onItemClick
     * indexes by position; it stays null until the first reply.
     */
    List books;// 书籍内容

    String rankId; // 排行榜id

    @Override
    public void onDataReady(Object data) {
        super.onDataReady(data);
        rankId = (String) data;
    }

    @Override protected void loadData() {
        super.loadData();

        // A null or empty rank id means onDataReady gave none, so no request is sent and the empty
        // view is shown instead.
        if (!TextUtils.isEmpty(rankId)) {
            presenter.loadRankDetailList(Message.obtain(this, new Object[]{rankId}));
        } else {
            showEmpty();
        }
    }


    @Override public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.create(context));
    }

    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 825:
                // Reply code 825 carries the book list as a raw List; a null or empty one falls
                // through to the empty view.
                books = (List) msg.obj;
                if (!AppUtils.isEmpty(books)) {

                    NewApiAd ad = AdProtectManager.INSTANCE.getRotatedNewApiAd(AppConstants.rankingDetailPlayPlacement);
                    if(ad != null){
                        ArtBook book = new ArtBook(ad, 1);

                        try {
                            // Inserts at position 2; with fewer than two books the add throws, the
                            // catch drops the ad, and the list is shown without it.
                            books.add(2, book);//添加广告
                        }catch (Exception e) {e.printStackTrace();}
                    }

                    adapter = new ArtBookListMuiltQuickAdapter(books, imageLoader);
                    recyclerView.setAdapter(adapter);
                    // Pull-to-refresh is turned off and the spinner stopped once data is shown, so
                    // the user cannot reload this list by pulling.
                    setRefreshEnabled(false);

                    setRefreshing(false);
                    adapter.setOnItemClickListener(this);
                } else {
                    showEmpty();
                }
                break;
        }
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArtBook book = (ArtBook) books.get(position);
        if (book == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", book.getBook_id());
        ActivityUtils.startActivity(context, bundle, ArtBookDetailActivity.class);
    }

}
