/*
 * Shows a two-column grid of book categories for one sex value and opens a category screen on tap.
 * The sex value arrives through onDataReady and is sent with each request from
 * requestClassifyList, which initViews, onLazyLoad and onRefresh all call. The reply comes back
 * through handleMessage, where each item is given item type 2 before the adapter gets the new
 * list. Clicks choose one of two target screens by sex and category id.
 */
package com.dallafen.novelmatthew.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtBookClassifyMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerFragment;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBookclassifyBean;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.ArtBookClassDetailActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.ArtCategoryAllBookActivity;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.view.otherview.GridDividerItemDecoration;

import app.util.ModelFactory;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class BookclassifyFragment extends BaseRefreshMoreRecyclerFragment<BookPresenter> implements BaseQuickAdapter.OnItemClickListener {


    /**
     * Starts as an empty list so the adapter built in initViews has data before any reply;
     * handleMessage then replaces it with the reply list.
     */
    List classifyList = new ArrayList();

    private int sex;

    @Override protected void onLazyLoad() {
        super.onLazyLoad();
        requestClassifyList();
    }

    @Override public void onDataReady(Object data) {
        // Unboxes the argument as an Integer; sex stays 0 until this runs, and that 0 is what gets
        // sent if a request fires earlier.
        sex = (int) data;
    }
    @Override protected boolean shouldShowAd() {
        return true;
    }
    public void requestClassifyList() {
        presenter.loadBookClassifyList(Message.obtain(this, new Object[]{sex}));
    }

    @Override public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.create(context));
    }

    @Override public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Two columns, so categories are laid out in pairs per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);

        adapter = new ArtBookClassifyMuiltQuickAdapter(classifyList, imageLoader);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        int space = getResources().getDimensionPixelSize(R.dimen.dimen8dp);
        int color = getResources().getColor(R.color.recyclerviewdivider);
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(space, color);
        recyclerView.addItemDecoration(decoration);
        requestClassifyList();
    }

    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 825:
                classifyList = (List) msg.obj;
                if (!AppUtils.isEmpty(classifyList)) {
                    for (Object obj : classifyList) {
                        // Every element is cast to ArtBookclassifyBean, so a reply holding any
                        // other type throws here.
                        ArtBookclassifyBean bean = (ArtBookclassifyBean) obj;
                        bean.setItemType(2);
                    }

                    // setNewData swaps the whole list in the adapter, so repeated refreshes
                    // replace rather than append.
                    adapter.setNewData(classifyList);
                    setRefreshing(false);
                } else {
                    showEmpty();
                }
                break;
        }
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps before any data arrives, and taps on categories whose ltype list is empty, open
        // nothing.
        if (AppUtils.isEmpty(classifyList)) return;
        ArtBookclassifyBean bookclassifyBean = (ArtBookclassifyBean) classifyList.get(position);
        if (bookclassifyBean == null || context == null) return;
        List ltypeList = bookclassifyBean.getLtype_list();
        if (AppUtils.isEmpty(ltypeList)) {
            return;
        }

        Bundle bundle = new Bundle();
        //sex为2且ltype_id为9时，跳转全部分类页面
        if (sex == 2 && bookclassifyBean.getLtype_id() == 9) {
            // In this branch the ltype key carries the category id as an int, while the other
            // branch sends the id under ltype_id and the name as a String under ltype.
            bundle.putInt("sex", sex);
            bundle.putInt("ltype", bookclassifyBean.getLtype_id());

            ActivityUtils.startActivity(context, bundle, ArtCategoryAllBookActivity.class);
        } else {
            bundle.putInt("sex", sex);
            bundle.putInt("ltype_id", bookclassifyBean.getLtype_id());
            bundle.putString("ltype", bookclassifyBean.getLtype_name());

            ActivityUtils.startActivity(context, bundle, ArtBookClassDetailActivity.class);
        }


    }

    @Override public void onRefresh() {
        super.onRefresh();

        // Refresh repeats the same request with the current sex value, and its reply replaces the
        // shown list.
        requestClassifyList();
    }

}
