/*
 * Shows the points detail as a paged list with pull-to-refresh and load-more. initData sets up the
 * views and adapter and sends the first request. Each request calls
 * UserPresenter.requestPointsDetail with only the current pageNo, and the reply comes back in
 * handleMessage under case 825. There the result is checked, the empty or data view is shown, and
 * non-empty pages go to applyPage, which replaces the list on page one, appends later pages and
 * moves pageNo on only after a full page. onRefresh resets pageNo to 1 so the next reply rebuilds
 * the list.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.fission4;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ExchangeRecordActivityBinding;
import com.dallafen.novelmatthew.mvp.adapter.fission.PointsBeanQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseFissionTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.IncomeBean;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.IncomeFission3Bean;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.dialog.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

import app.util.ModelFactory;

/**
 * describe 积分明细
 */
public class Fission4PointDetailActivity extends BaseFissionTitleBarActivity<UserPresenter>
        implements PullToRefreshView.OnRefreshListener{

    private ExchangeRecordActivityBinding binding;
    PullToRefreshView refreshView;
    RecyclerView recyclerView;
    private PointsBeanQuickAdapter pointsAdapter; // 积分

    /**
     * Next page to request, starting at 1. Only applyPage increments it, and onRefresh sets it
     * back to 1.
     */
    public int pageNo = 1;
    /**
     * Backing list passed to the adapter's constructor, refilled in place whenever page one
     * arrives.
     */
    List<IncomeBean> items = new ArrayList<>();
    /**
     * Scratch list that holds just the most recent later page before it is passed to h.
     */
    List<IncomeBean> moreItems = new ArrayList<>();

    @NonNull
    @Override
    public UserPresenter obtainPresenter() {
        // Built once on first use; every later request reuses the same presenter.
        if(presenter == null) {
            presenter = new UserPresenter(ModelFactory.create(this));
        }
        return presenter;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.exchange_record_activity;
    }

    @Override
    protected BaseFissionTitleBarActivity getHostActivity() {
        return null;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Unlike the consume screen, no intent extras are read, so setup always runs to the end
        // and the first request is always sent.
        binding.myspRlTop.setVisibility(View.GONE);
        binding.myspRlBottom.setVisibility(View.GONE);

        refreshView = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(android.R.id.list);
        ResourceUtils.setMargins(binding.contentLly, 0, 0, 0, 0);
        ResourceUtils.setMargins(binding.llData, 0, 0, 0, 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(null);

        pointsAdapter = new PointsBeanQuickAdapter(items);
        pointsAdapter.d0(BaseQuickAdapter.ALPHAIN);
        pointsAdapter.n(recyclerView);
        // Load-more asks again for pageNo, which applyPage has already advanced if the previous
        // page was full.
        pointsAdapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);

        refreshView.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary), Color.RED);
        refreshView.measure(0, 0);
        // The spinner stays on until handleMessage receives the first reply.
        refreshView.setRefreshing(true);
        refreshView.setOnRefreshListener(this);
        requestPage();
    }

    private void loadMore() {
        requestPage();
    }

    void requestPage() {
        // Only the page number is sent; this list has no type filter.
        this.obtainPresenter().requestPointsDetail(Message.obtain(this, new Object[]{pageNo}));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        switch (message.n) {
            case 825:
                // A reply for another page than the one now wanted is from before a refresh.
                if ((int) message.y[0] != pageNo) return;
                IncomeFission3Bean incomeFission3Bean = (IncomeFission3Bean) message.x;
                if(refreshView == null)
                    return;
                refreshView.setRefreshing(false);
                // A null result and an empty list both fall through to the else branch.
                if (!(incomeFission3Bean == null || AppUtils.isEmpty(incomeFission3Bean.getLists()))) {
                    binding.emptyRly.setVisibility(View.GONE);
                    binding.llData.setVisibility(View.VISIBLE);
                    List<IncomeBean> list = incomeFission3Bean.getLists();
                    if(items == null) items = new ArrayList<>();
                    if(moreItems == null) moreItems = new ArrayList<>();

                    applyPage(list, incomeFission3Bean.getLimit());
                } else {
                    // An empty first page swaps in the empty layout with the no-points text. An
                    // empty later page leaves the loaded rows in place and calls T() on the
                    // adapter.
                    if (pageNo == 1) {
                        binding.emptyRly.setVisibility(View.VISIBLE);
                        binding.llData.setVisibility(View.GONE);
                        binding.tvEmptyMsg.setText("暂无积分明细数据");
                    } else {
                        if(pointsAdapter != null)
                            pointsAdapter.T();
                    }
                }
                break;
        }
    }

    /**
     * On page one the items list is cleared, refilled and passed to h0. Later pages pass through
     * moreItems to h. For example, with limit 20, a reply of 20 rows raises pageNo from 3 to 4,
     * while a reply of 7 rows keeps it at 3 and calls T().
     */
    private void applyPage(List<IncomeBean> dataLists, int limit) {
        if (pageNo == 1) {
            items.clear();
            items.addAll(dataLists);
            pointsAdapter.h0(items);
        } else {
            moreItems.clear();
            moreItems.addAll(dataLists);
            pointsAdapter.h(moreItems);
        }
        pointsAdapter.R();
        if (dataLists.size() >= limit) {
            pageNo++;
        } else {
            pointsAdapter.T();
        }
    }

    @Override
    public void onRefresh() {
        // Setting pageNo to 1 first makes the reply use the page-one branch, which clears items.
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
        // This is the only place binding is set, and initData reads it from its first line.
        binding = ExchangeRecordActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getTitleText() {
        // The title comes from the points_detail string resource.
        return ResourceUtils.getString(R.string.points_detail);
    }
}
