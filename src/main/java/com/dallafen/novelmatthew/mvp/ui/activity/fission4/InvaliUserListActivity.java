/*
 * Lists the invited friends page by page with pull-to-refresh and load-more. A click on the yqText
 * view opens a web page when the launching intent supplied a "url" extra. initData reads that
 * extra, sets up the list and adapter, and sends the first request through
 * UserPresenter.requestInvaliUsers with the current pageNo. The reply arrives in handleMessage
 * under case 825, which switches between the empty and data layouts and passes non-empty pages to
 * applyPage. That method replaces or appends rows and moves pageNo on only after a full page,
 * while onRefresh resets pageNo to 1 so the next reply rebuilds the list.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.fission4;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.InvaliUserActivityBinding;
import com.dallafen.novelmatthew.mvp.adapter.fission.InvaliUserQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseFissionTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.InvaliUser;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.UserListBean;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtWebActivity;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.dialog.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

import app.util.ModelFactory;

/**
 * describe 邀请好友列表
 */
public class InvaliUserListActivity extends BaseFissionTitleBarActivity<UserPresenter>
        implements PullToRefreshView.OnRefreshListener{

    private InvaliUserActivityBinding binding;
    PullToRefreshView refreshView;
    RecyclerView recyclerView;

    private InvaliUserQuickAdapter invaliAdapter;
    /**
     * Next page to request. It starts at 1, is raised only by applyPage after a full page, and is
     * reset by onRefresh.
     */
    public int pageNo = 1;
    /**
     * Backing list given to the adapter's constructor and refilled in place for page one.
     */
    List<InvaliUser> items = new ArrayList<>();
    /**
     * Holds only the latest later page before it is passed to h.
     */
    List<InvaliUser> moreItems = new ArrayList<>();
    /**
     * Target of the yqText click. It stays null when the intent has no extras or no "url" entry.
     */
    String pageUrl;

    @NonNull
    @Override
    public UserPresenter obtainPresenter() {
        if(presenter == null) {
            presenter = new UserPresenter(ModelFactory.create(this));
        }
        return presenter;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.invali_user_activity;
    }

    @Override
    protected BaseFissionTitleBarActivity getHostActivity() {
        return null;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshView = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(android.R.id.list);

        Bundle bundle = this.getIntent().getExtras();
        // Missing extras do not stop setup here; the list still loads, and only the web link is
        // left without a target.
        if (bundle != null) {
            pageUrl = bundle.getString("url");
        }

        ResourceUtils.setMargins(binding.contentLayout, 0, 0, 0, 0);
        ResourceUtils.setMargins(binding.dataLayout, 0, 0, 0, 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(null);
        // The adapter also receives the inherited imageLoader in addition to the backing list.
        invaliAdapter = new InvaliUserQuickAdapter(items, imageLoader);
        invaliAdapter.d0(BaseQuickAdapter.ALPHAIN);
        invaliAdapter.n(recyclerView);
        // Reaching the end of the list requests the current pageNo, which a full previous page has
        // already advanced.
        invaliAdapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);

        refreshView.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary), Color.RED);
        refreshView.measure(0, 0);
        refreshView.setRefreshing(true);
        refreshView.setOnRefreshListener(this);
        requestPage();
        // The click listener is attached after the first request has been sent.
        binding.yqText.setOnClickListener(this::openWebPage);
    }

    private void loadMore() {
        requestPage();
    }

    void requestPage() {
        this.obtainPresenter().requestInvaliUsers(Message.obtain(this, new Object[]{pageNo}));
    }

    /**
     * Does nothing when pageUrl is null or empty. Otherwise it starts ArtWebActivity with the URL
     * and a fixed 750 by 1333 width and height.
     */
    private void openWebPage(View view) {
        if(!TextUtils.isEmpty(pageUrl)) {
            Intent intent = new Intent(context, ArtWebActivity.class);
            intent.putExtra("param_url", pageUrl);
            intent.putExtra("webview_width", 750);
            intent.putExtra("webview_height", 1333);
            context.startActivity(intent);
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        switch (message.n) {
            case 825:
                // A reply for another page than the one now wanted is from before a refresh.
                if ((int) message.y[0] != pageNo) return;
                UserListBean userListBean = (UserListBean) message.x;
                if(refreshView == null)
                    return;
                refreshView.setRefreshing(false);
                if (!(userListBean == null || AppUtils.isEmpty(userListBean.getLists()))) {
                    binding.emptyLayout.setVisibility(View.GONE);
                    binding.dataLayout.setVisibility(View.VISIBLE);
                    List<InvaliUser> list = userListBean.getLists();
                    if(items == null) items = new ArrayList<>();
                    if(moreItems == null) moreItems = new ArrayList<>();

                    applyPage(list, userListBean.getLimit());
                } else {
                    // An empty first page shows the empty layout with the no-invited-friends text.
                    // An empty later page keeps the loaded rows and calls T() on the adapter.
                    if (pageNo == 1) {
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                        binding.dataLayout.setVisibility(View.GONE);
                        binding.emptyMessage.setText("暂无邀请到好友");
                    } else {
                        if(invaliAdapter != null)
                            invaliAdapter.T();
                    }
                }
                break;
        }
    }

    /**
     * Page one clears items, refills it and passes it to h0, while later pages go through
     * moreItems to h. The page counts as full when its size is at least limit. With limit 15,
     * fifteen rows move pageNo from 1 to 2, and twelve rows keep it at 1 and call T() instead.
     */
    private void applyPage(List<InvaliUser> dataLists, int limit) {
        if (pageNo == 1) {
            items.clear();
            items.addAll(dataLists);
            invaliAdapter.h0(items);
        } else {
            moreItems.clear();
            moreItems.addAll(dataLists);
            invaliAdapter.h(moreItems);
        }
        invaliAdapter.R();
        if (dataLists.size() >= limit) {
            pageNo++;
        } else {
            invaliAdapter.T();
        }
    }


    @Override
    public void onRefresh() {
        // The reset happens before the request, so the reply takes the page-one branch and
        // replaces the list.
        pageNo = 1;
        if (refreshView != null) refreshView.setRefreshing(true);
        requestPage();
    }

    @Override
    protected boolean useTitleBar() {
        return true;
    }

    @Override
    protected ViewGroup createCustomRootView() {
        // binding is assigned only here, and initData and handleMessage read its layouts and text
        // views.
        binding = InvaliUserActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getTitleText() {
        // A fixed title is used here, not a value from the intent.
        return "邀请好友列表";
    }
}
