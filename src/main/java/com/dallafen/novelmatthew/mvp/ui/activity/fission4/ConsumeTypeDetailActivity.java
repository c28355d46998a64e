/*
 * Shows a paged list of consume records of one type, read from the "consume_type" extra, with
 * pull-to-refresh and load-more. initData sets up the list, adapter and refresh view and sends the
 * first request. Each request goes through UserPresenter.requestConsumeList with the current
 * pageNo and type, and the reply comes back in handleMessage under case 825. handleMessage checks
 * the result, switches between the empty view and the data view, and passes non-empty pages to
 * applyPage, which replaces or appends rows and decides whether pageNo moves on. onRefresh resets
 * pageNo to 1 so the next reply rebuilds the whole list.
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
import com.dallafen.novelmatthew.mvp.adapter.fission.ConsumeBeanQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseFissionTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.enums.ErrorCodeEnum;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.ConsumeBean;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.ConsumeListBean;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ErrorTracker;

import app.dialog.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

import app.util.ModelFactory;

/**
 * describe 消耗明细
 */
public class ConsumeTypeDetailActivity extends BaseFissionTitleBarActivity<UserPresenter>
        implements PullToRefreshView.OnRefreshListener{

    private ExchangeRecordActivityBinding binding;
    PullToRefreshView refreshView;
    RecyclerView recyclerView;
    private ConsumeBeanQuickAdapter consumeAdapter;
    /**
     * Record type from the launching intent, where -1 means the extra was missing. It is sent with
     * every request and given to the adapter, and the value 1 also selects the lottery-records
     * empty text.
     */
    private int consumeType;
    /**
     * Page to request next, starting at 1. It moves on only in applyPage after a full page, and
     * onRefresh puts it back to 1, which makes the next reply replace the list instead of
     * appending to it.
     */
    public int pageNo = 1;
    /**
     * Backing list given to the adapter's constructor; applyPage clears and refills it for page
     * one.
     */
    List<ConsumeBean> items = new ArrayList<>();
    /**
     * Holds only the newest later page, because applyPage clears it before each fill and then
     * passes it to h.
     */
    List<ConsumeBean> moreItems = new ArrayList<>();

    @NonNull
    @Override
    public UserPresenter obtainPresenter() {
        // Created on first use and reused for every page request after that.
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
        refreshView = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(android.R.id.list);
        Bundle bundle = this.getIntent().getExtras();
        // Without extras the method stops before the adapter and the refresh view are set up, and
        // no request is sent.
        if (bundle == null) {
            return;
        }
        consumeType = bundle.getInt("consume_type", -1);
        String title = bundle.getString("key_multitle", "明细列表");
        // The -1 default marks a missing type: an error text is shown and tracked, and setup stops
        // without any request.
        if(consumeType == -1) {
            showMessage("21007x 参数错误!");
            ErrorTracker.trackError(context, ErrorCodeEnum.CONSUMETYPEDETAILTYPEMISSING, "");
            return;
        }
        toolbarTitle.setText(title);
        binding.myspRlTop.setVisibility(View.GONE);
        binding.myspRlBottom.setVisibility(View.GONE);
        ResourceUtils.setMargins(binding.contentLly, 0, 0, 0, 0);
        ResourceUtils.setMargins(binding.llData, 0, 0, 0, 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(null);
        // adapter
        consumeAdapter = new ConsumeBeanQuickAdapter(items, consumeType);
        consumeAdapter.d0(BaseQuickAdapter.ALPHAIN);
        consumeAdapter.n(recyclerView);
        // Reaching the end of the list calls loadMore, which requests the current pageNo;
        // applyPage has already advanced it after the last full page.
        consumeAdapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);

        refreshView.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary), Color.RED);
        refreshView.measure(0, 0);
        // The spinner is switched on before the first request and switched off in handleMessage
        // when that reply arrives.
        refreshView.setRefreshing(true);
        refreshView.setOnRefreshListener(this);
        requestPage();
    }

    private void loadMore() {
        requestPage();
    }

    void requestPage() {
        // The payload array carries pageNo first and consumeType second.
        this.obtainPresenter().requestConsumeList(Message.obtain(this, new Object[]{pageNo, consumeType}));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        switch (message.n) {
            case 825:
                // A reply for another page than the one now wanted is from before a refresh.
                if ((int) message.y[0] != pageNo) return;
                ConsumeListBean consumeListBean= (ConsumeListBean) message.x;
                if(refreshView == null)
                    return;
                refreshView.setRefreshing(false);
                // A null result and an empty list are both handled by the else branch.
                if (!(consumeListBean == null || AppUtils.isEmpty(consumeListBean.getLists()))) {
                    binding.emptyRly.setVisibility(View.GONE);
                    binding.llData.setVisibility(View.VISIBLE);
                    List<ConsumeBean> list = consumeListBean.getLists();
                    if(items == null) items = new ArrayList<>();
                    if(moreItems == null) moreItems = new ArrayList<>();

                    applyPage(list, consumeListBean.getLimit());
                } else {
                    // Only an empty first page shows the empty view. consumeType 1 picks the
                    // lottery-records text and any other value picks the exchange-records text. An
                    // empty later page keeps the rows already shown and only calls T() on the
                    // adapter.
                    if (pageNo == 1) {
                        binding.emptyRly.setVisibility(View.VISIBLE);
                        binding.llData.setVisibility(View.GONE);
                        if (consumeType == 1) {
                            binding.tvEmptyMsg.setText("暂无抽奖记录");
                        } else {
                            binding.tvEmptyMsg.setText("暂无兑换记录");
                        }
                    } else {
                        if(consumeAdapter != null)
                            consumeAdapter.T();
                    }
                }
                break;
        }
    }

    /**
     * Page one replaces the contents of items and passes them to h0, while later pages are copied
     * into moreItems and passed to h. A page is full when it has at least limit entries. With
     * limit 10, ten rows move pageNo from 1 to 2, so the next load-more asks for page 2. Four rows
     * leave pageNo unchanged, and T() is called instead.
     */
    private void applyPage(List<ConsumeBean> dataLists, int limit) {
        if (pageNo == 1) {
            items.clear();
            items.addAll(dataLists);
            consumeAdapter.h0(items);
        } else {
            moreItems.clear();
            moreItems.addAll(dataLists);
            consumeAdapter.h(moreItems);
        }
        consumeAdapter.R();
        if (dataLists.size() >= limit) {
            pageNo++;
        } else {
            consumeAdapter.T();
        }
    }

    @Override
    public void onRefresh() {
        // The reset comes before the request, so the reply is handled by the page-one branch of
        // applyPage, which clears items first.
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
        // binding is assigned only here, and initData and handleMessage both read views from it.
        binding = ExchangeRecordActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected String getTitleText() {
        // The title bar text is left empty here because initData sets toolbarTitle from the
        // intent's title extra.
        return "";
    }
}
