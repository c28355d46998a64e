/*
 * Lists the logged-in user's past feedback. onLazyLoad and onRefresh ask UserPresenter for the
 * history. On a what 825 reply, handleMessage marks every item with type 2, installs a new
 * adapter, and turns off refresh and load-more, so the list is shown once as a whole.
 */
package com.dallafen.novelmatthew.mvp.ui.fragment;

import android.os.Bundle;

import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtFeedBackMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerFragment;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtFeedbackHisBean;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.List;

import me.jessyan.art.mvp.Message;

import app.util.ModelFactory;

public class FeedbackHistoryFragment extends BaseRefreshMoreRecyclerFragment<UserPresenter> {

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ModelFactory.create(context));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    public void loadFeedbackHistory() {
        mPresenter.requestFeedbackHistory(Message.obtain(this, new Object[0]));
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 825: {
                // The reply carries the whole list in obj, and each item gets item type 2 before
                // the adapter is built.
                List<ArtFeedbackHisBean> data = (List<ArtFeedbackHisBean>) message.obj;
                for (ArtFeedbackHisBean datum : data) {
                    datum.setItemType(2);
                }

                adapter = new ArtFeedBackMuiltQuickAdapter(data, imageLoader);
                recyclerView.setAdapter(adapter);
                // Refresh and load-more are switched off once the list is shown.
                setLoadMoreEnabled(false);
                setRefreshEnabled(false);
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadFeedbackHistory();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // No request is sent for a guest; a guest sees a prompt and the empty view.
        if (AppUtils.getUser() != null) {
            loadFeedbackHistory();
        } else {
            showMessage("请登录后查看");
            showEmpty();
        }
    }
}
