/*
 * Lists the user's coin exchange records page by page, with pull-to-refresh and load-more. pageNo
 * is the shared state. requestData sends it with each request, and handleMessage drops replies
 * tagged with another page. handleRecords advances it after a full page, and onRefresh resets it
 * to 1. Each non-empty reply also sets the total line from its first row. An empty first page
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
import com.dallafen.novelmatthew.mvp.adapter.other.ExchangeRecordBeanQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseFissionTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.ExchangeRecordBean;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.RecordFission3Bean;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.dialog.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

import app.util.ModelFactory;

public class Fission3ExchangeRecordActivity extends BaseFissionTitleBarActivity<UserPresenter> implements PullToRefreshView.OnRefreshListener {

    private ExchangeRecordActivityBinding binding;
    /**
     * Looked up by id in initData rather than through the binding.
     */
    RecyclerView recyclerView;
    PullToRefreshView refreshView;
    private ExchangeRecordBeanQuickAdapter adapter;

    /**
     * The page number the next requestData call will ask for.
     */
    public int pageNo=1;
    /**
     * The same list object the adapter is built on. Page 1 clears and refills it in place.
     */
    List<ExchangeRecordBean> records = new ArrayList<>();
    /**
     * Reused buffer that holds only the most recent later page.
     */
    List<ExchangeRecordBean> pageRecords = new ArrayList<>();

    @Override
    @NonNull
    public UserPresenter obtainPresenter() {
        if (presenter == null) {
            presenter = new UserPresenter(ModelFactory.obtainModel(this));
        }
        return (UserPresenter) presenter;
    }



    /**
     * Handed to the adapter through n0 in initData. It requests the current pageNo, which
     * handleRecords has already moved past the last full page.
     */
    private void loadMore() {
       requestData();
    }

    /**
     * Page 1 replaces records through h0, while later pages go through pageRecords and h. pageNo
     * advances only when newRecords.size() reaches limit. For example, limit 20 with 20 rows makes
     * the next request page 2. With fewer rows T is called and pageNo stays.
     */
    private void handleRecords(List<ExchangeRecordBean> newRecords , int limit) {
        if (pageNo == 1) {
            records.clear();
            records.addAll(newRecords);
            adapter.h0(records);
        } else {
            pageRecords.clear();
            pageRecords.addAll(newRecords);
            adapter.h(pageRecords);
        }
        adapter.R();
        if (newRecords.size() >= limit) {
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
                RecordFission3Bean record = (RecordFission3Bean) m.x;
                // With no refresh view the reply is dropped before any view changes.
                if (refreshView == null) {
                    return;
                }
                refreshView.setRefreshing(false);

                if (record != null && !AppUtils.isEmpty(record.getLists())) {
                    binding.emptyRly.setVisibility(View.GONE);
                    binding.llData.setVisibility(View.VISIBLE);
                    List<ExchangeRecordBean> lists = record.getLists();
                    // Only the first row's total_money feeds the total line, and it is shown after
                    // a fixed currency prefix.
                    ExchangeRecordBean exchangeRecordBean = lists.get(0);
                    if (exchangeRecordBean != null) {
                        binding.tvAll.setText(String.format("人民币\uffe5%s",exchangeRecordBean.getTotal_money()));
                    }
                    // Both lists are created at declaration. These checks only matter if something
                    // set them to null.
                    if (records == null) {
                        records = new ArrayList<>();
                    }
                    if (pageRecords == null){
                        pageRecords = new ArrayList<>();
                    }
                    handleRecords(lists,record.getLimit());
                }else {
                    // On page 1 an empty reply swaps the list for the empty view. On a later page
                    // the rows already shown stay, and only T is called.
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
        refreshView = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(android.R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(null);


        // The adapter is built on records itself, the list that handleRecords refills for page 1.
        adapter = new ExchangeRecordBeanQuickAdapter(records);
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
        return ResourceUtils.getString(R.string.string_exchange_recode);
    }

    @Override
    protected boolean useTitleBar() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Resetting before the request makes its reply count as page 1 and replace the list.
        // Replies still pending for a later page then fail the page check.
        pageNo = 1;
        if (refreshView != null) {
            refreshView.setRefreshing(true);
        }
        requestData();
    }

    void requestData() {
        // pageNo is sent as the only argument, boxed into the Object array.
        obtainPresenter().requestExchangeRecords(Message.g(this, new Object[]{pageNo}));
    }
}
