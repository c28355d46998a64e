/*
 * Activity base for a paged pull-to-refresh list with a banner ad slot above it. The content comes
 * from FragmentListBinding through getCustomContentView. initData finds the refresh view, ad
 * container and list in that layout, gives the list a linear layout and a divider, and starts with
 * the spinner showing. onRefresh only resets pageNo to 1 and shows the spinner, while subclasses
 * implement loadData. On each resume the COMMON_LIST_TOP banner is requested unless one is already
 * built, and an error clears the slot so the next resume tries again.
 */
package com.dallafen.novelmatthew.mvp.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.entry.AdPositionInfo;
import com.ad.util.banner.BannerBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.app.utils.AdPosition;
import com.dallafen.novelmatthew.databinding.FragmentListBinding;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.view.otherview.DividerDecoration;

import ad.protect.AdProtectManager;

import app.builder.AbstractBuilder;

import kotlin.Unit;

import display.ScreenUtils;

import me.jessyan.art.mvp.b_2;

public abstract class BaseRefreshMoreRecyclerActivity<P extends b_2> extends BaseTitleBarActivity<P> implements PullToRefreshView.OnRefreshListener {


    protected RecyclerView recyclerView;
    protected PullToRefreshView refreshView;
    /**
     * Starts at 1, and onRefresh puts it back to 1.
     */
    public int pageNo = 1;
    protected BaseQuickAdapter adapter;
    protected FragmentListBinding binding;
    protected int totalPages;
    protected int pageSize;
    protected boolean loadMoreEnabled = true;
    protected FrameLayout adContainer;
    protected String noMoreDataText = "没有更多数据了😘";

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_list;
    }

    @Override
    protected ViewGroup getCustomContentView() {
        // The binding is kept so subclasses can reach the same views that initData looks up by id.
        binding = FragmentListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The lookups go through the activity, so they rely on the binding root already being the
        // content view.
        refreshView = findViewById(R.id.swipe_refresh_layout);
        adContainer = findViewById(R.id.fl_ad);
        recyclerView = findViewById(android.R.id.list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(hostContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        refreshView.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary),
                Color.RED);
        refreshView.measure(0, 0);
        // The list opens in the refreshing state, and the spinner stays until setRefreshing(false)
        // is called.
        refreshView.setRefreshing(true);
        refreshView.setOnRefreshListener(this);

        addDividerDecoration();
    }

    protected void addDividerDecoration() {
        // The divider is 0.5dp thick, coloured dddddd, and inset 15dp on the left and right.
        DividerDecoration.Builder builder = new DividerDecoration.Builder(hostContext);
        DividerDecoration decoration = builder.setHeight(R.dimen.dimen0_5dp).setWidth(R.dimen.dimen0_5dp)
                .setColor(R.color.dddddd)
                .setLeftMargin(R.dimen.dimen15dp)
                .setRightMargin(R.dimen.dimen15dp)
                .build();
        this.recyclerView.addItemDecoration(decoration);
    }

    protected void setRefreshEnabled(boolean isEnable)
    {
        // refreshView is null until initData runs, so earlier calls do nothing.
        if(refreshView != null)
        {
            refreshView.setEnabled(isEnable);
        }
    }

    protected void setRefreshing(boolean refreshing)
    {
        if(refreshView != null)
        {
            refreshView.setRefreshing(refreshing);
        }
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    /**
     * 使用标题栏布局
     *
     * @return
     */
    @Override
    protected boolean useBaseLayout() {
        return false;
    }

    public abstract void loadData();


    @Nullable
    @Override
    public P obtainPresenter() {
        return null;
    }

    @Override
    public void onRefresh() {
        // Only the page counter and spinner are reset here; loadData is not called.
        pageNo = 1;
        setRefreshing(true);
    }

    @Override
    protected void onRetry() {
        // A retry from the status layout behaves exactly like a pull-down refresh.
        onRefresh();
    }
    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getRecyclerAd();
    }

    /**
     * Stops later resumes from building a second banner while one is active; hideBanner clears it
     * so the next resume builds again.
     */
    private boolean bannerShown = false;

    private BannerBuilder bannerBuilder;
    private AbstractBuilder bannerCloser;

    private void getRecyclerAd() {
        if (bannerBuilder == null) {
            AdPositionInfo adPositionInfo = AdProtectManager.INSTANCE.getProtectedAdPosition(AdPosition.Banner.COMMON_LIST_TOP);
            // With no protected position the builder stays null, so the next resume looks the
            // position up again.
            if (adPositionInfo == null)
                return;
            bannerBuilder = new BannerBuilder();
            // The width is the screen width minus dimen10dp, and it is passed to setRadius.
            float width = ScreenUtils.getScreenWidth(this) - getResources().getDimension(R.dimen.dimen10dp);
            bannerBuilder.setContext(ArtApplication.getAppContext())
                    .setActivity(BaseRefreshMoreRecyclerActivity.this).addAds(adPositionInfo.getAds())
                    .setPosId(adPositionInfo.getPosition())
                    .setRadius(width)
                    .setLoadListener((View view) -> showBannerView(view))
                    .setOnShow((AbstractBuilder closer) -> storeBannerCloser(closer))
                    .setOnError(BaseRefreshMoreRecyclerActivity.this::hideBanner);
        }
        {
            if (!bannerShown) {
                bannerShown = true;
                bannerBuilder.build(BaseRefreshMoreRecyclerActivity.this.getLifecycle());
            }
        }
    }

    private Unit showBannerView(View view) {
        // Any earlier banner view is removed, so the container holds at most one.
        adContainer.removeAllViews();
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(view);
        return Unit.INSTANCE;
    }

    private Unit storeBannerCloser(AbstractBuilder closer) {
        bannerCloser = closer;
        return Unit.INSTANCE;
    }

    /**
     * On error the slot is cleared and hidden, the stored closer is closed and dropped, and
     * bannerShown is reset so that onResume calls build again on the same builder.
     */
    private Unit hideBanner() {
        adContainer.removeAllViews();
        adContainer.setVisibility(View.GONE);
        if (bannerCloser != null) {
            bannerCloser.close();
        }
        bannerCloser = null;
        bannerShown = false;
        return Unit.INSTANCE;
    }
}
