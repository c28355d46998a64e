/*
 * Shows a paged list of books for the category given by the intent's sex and ltype extras.
 * initData builds the adapter, hooks item clicks and load-more to loadData, and loads the first
 * page; onRefresh loads again. handleMessage replaces the data on page 1 and appends it on later
 * pages. It moves the inherited pageNo forward only when a full page came back, so loadData and
 * handleMessage share that counter.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.drarator;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtBookListMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.AllBookBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.ModelFactory;

import me.jessyan.art.mvp.Message;

/**
 * 分类的全部书籍，按页加载（sex、ltype 来自 intent）
 */
public class ArtCategoryAllBookActivity extends BaseRefreshMoreRecyclerActivity<BookPresenter> implements BaseQuickAdapter.OnItemClickListener {
    int sex;
    int ltype;
    /**
     * The list starts empty so the adapter can be built before the first page arrives.
     */
    List books = new ArrayList();

    @Nullable
    @Override
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.obtainAppComponent(this));
    }

    @Override
    protected String getTitleText() {
        return "全部";
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, sex and ltype stay 0.
            sex = bundle.getInt("sex");
            ltype = bundle.getInt("ltype");
        }
        adapter = new ArtBookListMuiltQuickAdapter(books, imageLoader);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this::loadData, recyclerView);
        loadData();
    }

    @Override
    public void loadData() {
        // The two zeros sit between ltype and pageNo in the argument list; pageNo picks the page.
        presenter.getAllCategoryBooks(Message.g(this, new Object[]{sex, ltype, 0, 0, pageNo}));
    }

    @Override
    public void onRefresh() {
        // The reload uses whatever pageNo is left after super.onRefresh has run.
        super.onRefresh();
        loadData();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        // The refresh indicator stops on every message, including codes not handled below.
        setRefreshing(false);
        switch (message.what) {
            case 825:
                AllBookBean data = (AllBookBean) message.obj;
                if (data == null) {
                    // A null payload marks the load as failed and leaves pageNo unchanged, so the
                    // next attempt asks for the same page.
                    adapter.loadMoreFail();
                    break;
                }
                List<ArtBook> list = data.getLists();
                // Page 1, whether from the first load or a refresh, replaces the data; any later
                // page appends.
                if (pageNo == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
                // A page holding at least limit items means more may follow, so pageNo advances.
                // With limit 20, a page of 20 moves on, while a page of 13 ends loading, even on
                // page 1.
                if (list.size() >= data.getLimit()) {
                    pageNo++;
                } else {
                    adapter.loadMoreEnd();
                }
                break;
            case 852:
                // Code 852 ends loading without touching the data already shown.
                adapter.loadMoreEnd();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // position indexes the adapter's current data, which holds the pages loaded so far.
        ArtBook book = (ArtBook) adapter.getItem(position);
        ActivityUtils.openBook(hostContext, book.getBook_id(), book.getForm());
    }
}
