/*
 * Shows a list of comment notices in a refreshable recycler view. loadData asks the presenter for
 * a page of notices, unless type is 1, in which case it shows the empty state. handleMessage takes
 * the reply with code 825, marks every entry as item type 2, builds a new adapter, turns off
 * pull-to-refresh and registers this fragment as the child-click listener. A tap on the book label
 * opens the book detail with book_id. A tap on the user's own comment or the comment area opens
 * the comment detail with comment_id.
 */
package com.dallafen.novelmatthew.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtMsgMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerFragment;
import com.dallafen.novelmatthew.mvp.model.entity.other.CentertCommentBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.LimitCenterListBean;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtCommentDetailActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ActivityUtils;

import java.util.List;

import me.jessyan.art.mvp.Message;

import app.util.ModelFactory;

public class ArtBookCommentNoticeFragment extends BaseRefreshMoreRecyclerFragment<UserPresenter>
        implements BaseQuickAdapter.OnItemChildClickListener {

    /* type == 1 shows an empty list without loading */
    private int type;

    /**
     * Last loaded notices. Item clicks index into this list by adapter position, so it must match
     * the adapter's data.
     */
    List commentList;

    /**
     * 获取评论的详情
     */
    private void openCommentDetail(CentertCommentBean data) {
        Bundle bundle = new Bundle();
        bundle.putInt("comment_id", data.getComment_id());
        startActivity(new Intent(hostContext, ArtCommentDetailActivity.class)
                .putExtras(bundle));
    }


    /**
     * The value decides in loadData whether anything is fetched. The cast unboxes it, so data must
     * be an Integer.
     */
    @Override
    public void onDataReady(Object data) {
        type = (int) data;
    }




    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ModelFactory.obtainModel(hostContext));
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Loading is hidden for every message, handled or not.
        hideLoading(false);
        switch (msg.n) {
            // Only code 825 is handled, and its x is read as the list bean.
            case 825: {
                LimitCenterListBean data = (LimitCenterListBean) msg.x;

                if (data == null || AppUtils.isEmpty(data.getLists())) {
                    showEmpty();
                } else {
                    commentList = data.getLists();

                    // Each entry is set to item type 2 before the multi-type adapter receives the
                    // list.
                    for (Object o : commentList) {
                        ((CentertCommentBean)o).setItemType(2);
                    }
                    // Each reply builds a fresh adapter, so the listener must be set on it again,
                    // as done below.
                    adapter = new ArtMsgMuiltQuickAdapter(commentList,imageLoader);
                    recyclerView.setAdapter(adapter);
                    hideLoading(false);
                    setRefreshEnabled(false);
                    adapter.setOnItemChildClickListener(this);
                }
            }

            break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores taps when nothing is loaded or the fragment has no host context.
        if (AppUtils.isEmpty(commentList) || hostContext == null){
            return;
        }

        CentertCommentBean mNoticeRegisterComment = (CentertCommentBean) commentList.get(position);
        if (mNoticeRegisterComment == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_book: {
                Bundle bundle = new Bundle();
                bundle.putInt("book_id", mNoticeRegisterComment.getBook_id());
                ActivityUtils.startActivity(hostContext, bundle, ArtBookDetailActivity.class);
            }
            break;
            case R.id.tv_my_comment:
            case R.id.ll_have_comment: {
                    CentertCommentBean mNoticeHaveComment = mNoticeRegisterComment;
                    openCommentDetail(mNoticeHaveComment);
            }
            break;
        }

    }

    @Override
    protected void loadData() {
        super.loadData();
    // Any value other than 1, including the default 0 before onDataReady runs, requests the page
    // at pageIndex.
    if (type !=1){
        mPresenter.getCommentNoticeList(Message.g(this, new Object[]{pageIndex}));
    }else {
        showEmpty();
    }

    }
}
