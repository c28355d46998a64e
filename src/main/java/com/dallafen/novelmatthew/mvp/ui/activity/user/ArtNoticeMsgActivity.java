package com.dallafen.novelmatthew.mvp.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtMsgMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.CentertCommentBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.LimitCenterListBean;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

import app.util.ModelFactory;

/**
 * 消息通知：我的评论收到的回复
 */
public class ArtNoticeMsgActivity extends BaseRefreshMoreRecyclerActivity<UserPresenter>
        implements BaseQuickAdapter.OnItemChildClickListener {

    private final List<CentertCommentBean> comments = new ArrayList<>();

    @Override
    @Nullable
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ModelFactory.obtainAppComponent(this));
    }

    @Override
    protected String getTitleText() {
        return "消息通知";
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new ArtMsgMuiltQuickAdapter(comments, imageLoader);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        ((UserPresenter) mPresenter).getCommentNoticeList(Message.obtain(this, new Object[]{pageNo}));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData();
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        if (msg.what != 825) return;
        setRefreshing(false);
        LimitCenterListBean data = (LimitCenterListBean) msg.obj;
        if (data == null || AppUtils.isEmpty(data.getLists())) {
            showMessage("暂无消息");
            return;
        }
        // 所有条目都用同一种布局
        for (CentertCommentBean item : data.getLists()) {
            item.setItemType(2);
        }
        comments.clear();
        comments.addAll(data.getLists());
        adapter.setNewData(comments);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        if (position < 0 || position >= comments.size()) return;
        CentertCommentBean item = comments.get(position);
        if (view.getId() == R.id.tv_book) {
            ActivityUtils.openBook(hostContext, item.getBook_id(), 0);
        }
    }
}
