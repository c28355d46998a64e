/*
 * Abstract base for list fragments that show a pull-to-refresh RecyclerView with page tracking and
 * an optional banner ad above it. initViews binds the views from fragment_list, sets up the list
 * and the refresh view in its refreshing state, and then requests a banner only when a subclass
 * overrides shouldShowAd to return true. The banner callbacks fill or clear adContainer and keep
 * the builder passed to onShow so that hideAdView can close it. The adapter field is not assigned
 * here and is null-checked wherever it is used.
 */
package com.dallafen.novelmatthew.mvp.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.entry.AdPositionInfo;
import com.ad.util.banner.BannerBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.app.utils.AdPosition;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.view.otherview.DividerDecoration;

import ad.protect.AdProtectManager;

import app.builder.AbstractBuilder;

import kotlin.Unit;

import display.ScreenUtils;

import me.jessyan.art.mvp.IPresenter;

public abstract class BaseRefreshMoreRecyclerFragment<P extends IPresenter> extends BaseArtFragment<P> implements PullToRefreshView.OnRefreshListener{
    protected RecyclerView recyclerView;
    protected PullToRefreshView pullToRefreshView;
    protected BaseQuickAdapter adapter;
    /**
     * Page numbering starts at 1, and onRefresh and onRetry reset it to 1.
     */
    public int pageIndex = 1;
    protected int pageSize,totalCount;

    protected FrameLayout adContainer;
    /**
     * Set by the banner's onShow callback; hideAdView closes it once and then drops it.
     */
    private AbstractBuilder adCloseAction;

    private void loadBannerAd() {
        if (!shouldShowAd())
            return;
        
        // 获取广告位
        AdPositionInfo adPositionInfo = AdProtectManager.INSTANCE.getProtectedAdPosition(AdPosition.Banner.COMMON_LIST_TOP);
        // With no protected position for COMMON_LIST_TOP, nothing is requested and adContainer
        // keeps its layout state.
        if (adPositionInfo == null) {
            return;
        }

        // 广告容器宽度
        float dpWidth = ScreenUtils.getScreenWidth(getContext()) - getResources().getDimension(R.dimen.dimen10dp);
        new BannerBuilder()
                .setContext(ArtApplication.getAppContext())
                .setActivity(getActivity())
                .addAds(adPositionInfo.getAds())
                .setPosId(adPositionInfo.getPosition())
                .setRadius(dpWidth)
                .setLoadListener(adView -> showAdView((View) adView))
                .setOnShow(builder -> storeAdCloseAction((AbstractBuilder) builder))
                .setOnError(() -> hideAdView())
                .build(getLifecycle());
    }

    /**
     * Removing old views first makes a repeated load replace the banner instead of stacking a
     * second one. Returning Unit.INSTANCE satisfies the Unit-returning function types of the
     * builder callbacks.
     */
    private Unit showAdView(View adView) {
        adContainer.removeAllViews();
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(adView);
        return Unit.INSTANCE;
    }

    private Unit storeAdCloseAction(AbstractBuilder closeAction) {
        adCloseAction = closeAction;
        return Unit.INSTANCE;
    }

    /**
     * The error path collapses the container with GONE so it takes no space. Nulling after close
     * keeps a later error from closing the same builder twice.
     */
    private Unit hideAdView() {
        adContainer.removeAllViews();
        adContainer.setVisibility(View.GONE);
        if (adCloseAction != null) {
            adCloseAction.close();
        }
        adCloseAction = null;
        return Unit.INSTANCE;
    }

    /**
     * 是否需要显示广告，业务需要的时候重写
     */
    protected boolean shouldShowAd() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // rootView must already be inflated from getLayoutId; these ids come from fragment_list.
        recyclerView = rootView.findViewById(android.R.id.list);
        pullToRefreshView = rootView.findViewById(R.id.swipe_refresh_layout);
        adContainer = rootView.findViewById(R.id.fl_ad);
        LinearLayoutManager mylinearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mylinearLayoutManager);
        recyclerView.setItemAnimator(null);//保留原始的Item显示方式
        pullToRefreshView.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary), Color.RED);
        pullToRefreshView.measure(0, 0);
        pullToRefreshView.setRefreshing(true);
        pullToRefreshView.setOnRefreshListener(this);
        addDivider();

        // Requested last, after adContainer is bound, because the banner callbacks write into it.
        loadBannerAd();
    }

    protected void addDivider(){
        RecyclerView.ItemDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.dimen0_5dp)
                .setWidth(R.dimen.dimen0_5dp)
                .setColorResource(R.color.dddddd)
                .setPaddingLeft(R.dimen.dimen15dp)
                .setPaddingRight(R.dimen.dimen15dp)
                .build();
        recyclerView.addItemDecoration(divider);
    }

    @Override
    public P obtainPresenter() {
        // Returns null by default; subclasses that need a presenter override this.
        return null;
    }

    @Override
    public void onRefresh() {
        // Only resets paging and shows the indicator; fetching data belongs to overriding
        // subclasses.
        pageIndex = 1;
        setRefreshing(true);
    }

    protected void setRefreshEnabled(boolean enabled) {
        if (pullToRefreshView != null) {
            pullToRefreshView.setEnabled(enabled);
        }
    }

    /**
     * The null check makes these helpers safe to call before initViews has bound the view.
     */
    protected void setRefreshing(boolean refreshing) {
        if (pullToRefreshView != null) {
            pullToRefreshView.setRefreshing(refreshing);
        }
    }

    /**
     * 收到结果：停止刷新
     */
    protected void hideLoading(boolean loadMore) {
        setRefreshing(false);
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        if (adapter == null) {
            return;
        }
        // True calls loadMoreComplete so more pages can load; false calls loadMoreEnd to mark the
        // last page.
        if (enabled) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * 没有数据：停止刷新，清空列表
     */
    public void showEmpty() {
        setRefreshing(false);
        if (adapter != null) {
            adapter.setNewData(null);
        }
        super.showEmpty();
    }

    @Override
    protected void onRetry() {
        // Retry goes through the refresh path, so it restarts from page 1.
        onRefresh();
    }

    /**
     * 子类按需重写，默认不做处理
     */
    public void onDataReady(Object extra){}


}
