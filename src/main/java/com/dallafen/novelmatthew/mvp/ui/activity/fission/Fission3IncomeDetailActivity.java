/*
 * Lists the user's income entries page by page, with pull-to-refresh and load-more. It reuses the
 * exchange record layout but hides that layout's top and bottom sections. pageNo ties the flow
 * together. requestData sends it, and handleMessage ignores replies for any other page.
 * handleItems advances it after a full page, and onRefresh sets it back to 1. An empty first page
 * shows the empty view, while an empty later page only calls adapter.T.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.fission;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ExchangeRecordActivityBinding;
import com.dallafen.novelmatthew.mvp.adapter.other.IncomeBeanQuickAdapter;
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

public class Fission3IncomeDetailActivity extends BaseFissionTitleBarActivity<UserPresenter> implements PullToRefreshView.OnRefreshListener {

    private ExchangeRecordActivityBinding binding;
    RecyclerView recyclerView;
    PullToRefreshView refreshView;
    private IncomeBeanQuickAdapter adapter;
    /**
     * The page number the next requestData call will ask for.
     */
    public int pageNo=1;
    /**
     * The list the adapter is built on. Page 1 clears and refills it in place.
     */
    List<IncomeBean> items = new ArrayList<>();
    /**
     * Reused buffer that holds only the most recent later page.
     */
    List<IncomeBean> pageItems = new ArrayList<>();

    @Override
    @NonNull
    public UserPresenter obtainPresenter() {
        if (presenter == null) {
            presenter = new UserPresenter(ModelFactory.obtainModel(this));
        }
        return (UserPresenter) presenter;
    }



    /**
     * Handed to the adapter through n0 in initData. It asks for pageNo as handleItems last left
     * it.
     */
    private void loadMore() {
        requestData();
    }

    /**
     * Page 1 replaces items through h0, while later pages go through pageItems and h. pageNo
     * advances only when newItems.size() reaches limit. For example, limit 20 with 20 rows makes the
     * next request page 2. With fewer rows T is called and pageNo stays.
     */
    private void handleItems(List<IncomeBean> newItems , int limit) {
        if (pageNo == 1) {
            items.clear();
            items.addAll(newItems);
            adapter.h0(items);
        } else {
            pageItems.clear();
            pageItems.addAll(newItems);
            adapter.h(pageItems);
        }
        adapter.R();
        if (newItems.size() >= limit) {
            pageNo++;
        }else {
            adapter.T();
        }
    }

    @Override
    public void handleMessage(@NonNull Message m) {
        super.handleMessage(m);
        switch (m.n) {
            case 825:
                // A reply for another page than the one now wanted is from before a refresh.
                if ((int) m.y[0] != pageNo) return;
                IncomeFission3Bean record = (IncomeFission3Bean) m.x;
                // With no refresh view the reply is dropped before the spinner or the list are
                // touched.
                if (refreshView == null) {
                    return;
                }
                refreshView.setRefreshing(false);

                if (record != null && !AppUtils.isEmpty(record.getLists())) {
                    binding.emptyRly.setVisibility(View.GONE);
                    binding.llData.setVisibility(View.VISIBLE);
                    List<IncomeBean> lists = record.getLists();
                    // Both lists are created at declaration. These checks only matter if something
                    // set them to null.
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    if (pageItems == null){
                        pageItems = new ArrayList<>();
                    }
                    handleItems(lists,record.getLimit());
                }else {
                    // On page 1 an empty reply shows the empty view. On a later page the loaded
                    // rows stay, and only T is called.
                    if (pageNo == 1) {
                        binding.emptyRly.setVisibility(View.VISIBLE);
                        binding.llData.setVisibility(View.GONE);
                    } else {
                        if (adapter != null) {
                            adapter.T();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        recyclerView = findViewById(android.R.id.list);
        refreshView = findViewById(R.id.swipe_refresh_layout);

        // The layout is shared with Fission3ExchangeRecordActivity, so its top and bottom blocks
        // are hidden and its padding is zeroed here.
        binding.myspRlTop.setVisibility(View.GONE);
        binding.myspRlBottom.setVisibility(View.GONE);
        ResourceUtils.setPadding(binding.contentLly,0,0,0,0);
        ResourceUtils.setPadding(binding.llData,0,0,0,0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(null);


        // The adapter is built on items itself, the list that handleItems refills for page 1.
        adapter = new IncomeBeanQuickAdapter(items);
        adapter.d0(1);
        adapter.n(recyclerView);
        adapter.n0(this::loadMore,recyclerView);

        refreshView.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary), Color.RED);
        refreshView.measure(0, 0);
        // The spinner shows before the first request and stops in handleMessage.
        refreshView.setRefreshing(true);
        refreshView.setOnRefreshListener(this);

        requestData();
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
    protected ViewGroup createCustomRootView() {
        binding = ExchangeRecordActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.income_detail);
    }

    @Override
    protected boolean useTitleBar() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Resetting first makes the coming reply replace the list as page 1. Replies still pending
        // for a later page then fail the page check.
        pageNo = 1;
        if (refreshView != null) {
            refreshView.setRefreshing(true);
        }
        requestData();
    }

    void requestData() {
        // pageNo travels as the only element of the argument array.
        obtainPresenter().requestIncomeDetails(Message.g(this, new Object[]{pageNo}));
    }
}
