/*
 * Lists books for one finished-books type and sex, opening a book on tap. newInstance stores
 * type_id and sex in the arguments, and loadData reads them. It then either requests the list
 * through BookPresenter or, for a non-positive type id, shows an error message and closes the host
 * when that host is an EndBookActivity. handleMessage hands the reply to the adapter, with an ad
 * from the finished-page placement inserted at index 2 when one is available.
 */
package com.dallafen.novelmatthew.mvp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.adapter.drarator.MkRelevantBookAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerFragment;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.EndBookActivity;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.dialog.AppConstants;
import app.dialog.ResourceUtils;
import app.util.ModelFactory;
import ad.protect.AdProtectManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class EndHotCommentFragment extends BaseRefreshMoreRecyclerFragment<BookPresenter> implements BaseQuickAdapter.OnItemClickListener {

    private int typeId;

    /**
     * Shared by handleMessage and onItemClick; click positions index this list, including the
     * inserted ad item.
     */
    private List books = new ArrayList();

    /**
     * The default of 1 is overwritten in loadData by bundle.getInt, which yields 0 when no sex key
     * was stored.
     */
    private int sex = 1;

    public static EndHotCommentFragment newInstance(int type_id, int sex) {
        Bundle bundle = new Bundle();
        bundle.putInt("type_id", type_id);
        bundle.putInt("sex", sex);

        EndHotCommentFragment fragment = new EndHotCommentFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected boolean shouldShowAd() {
        return true;
    }

    public void requestCommentPage() {
        // The type id is sent as a String while sex stays an int.
        presenter.loadRankDetailListV7(Message.obtain(this, new Object[]{sex, String.valueOf(typeId)}));
    }

    @Override public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.create(context));
    }


    @Override public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        adapter = new MkRelevantBookAdapter(books, imageLoader);
        recyclerView.setAdapter(adapter);
    }

    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs for every message, not only reply code 902, so any reply stops the spinner and
        // disables pulling.
        pullToRefreshView.setRefreshing(false);
        pullToRefreshView.setEnabled(false);
        switch (msg.what) {
            case 902:
                books = (List) msg.obj;
                if (!AppUtils.isEmpty(books)) {

                    NewApiAd ad = AdProtectManager.INSTANCE.getRotatedNewApiAd(AppConstants.finishedPagePlayPlacement);
                    if(ad != null){
                        ArtBook book = new ArtBook(ad, 1);

                        try {
                            // With fewer than two books the insert at index 2 throws and is
                            // caught, so the list is shown without the ad.
                            books.add(2, book);//添加广告
                        }catch (Exception e) {e.printStackTrace();}
                    }

                    adapter.setNewData(books);
                } else {
                    showEmpty();
                }
                break;
        }
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppUtils.isEmpty(books) || context == null) return;
        ArtBook book = (ArtBook) books.get(position);
        if (book == null) return;

        ActivityUtils.openBook(context, book.getBook_id(), book.getForm());
    }


    @Override protected void loadData() {
        super.loadData();

        Bundle bundle = getArguments();
        // Without arguments nothing is requested, and the list stays as initViews set it.
        if (bundle == null) return;
        typeId = bundle.getInt("type_id");
        sex = bundle.getInt("sex");
        // A missing type_id reads as 0 and lands here too; for example, newInstance(0, 1) shows
        // the error and closes an EndBookActivity host.
        if (typeId <= 0) {
            showMessage(ResourceUtils.getString(R.string.code_id_error_params));
            Activity activity = getActivity();
            if (activity instanceof EndBookActivity) {
                activity.finish();
            }
        } else {
            requestCommentPage();
        }

    }

}
