package com.dallafen.novelmatthew.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ad.entry.AdPositionInfo;
import com.ad.util.banner.BannerBuilder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.app.utils.AdPosition;
import com.dallafen.novelmatthew.databinding.FragmentListBinding;
import com.dallafen.novelmatthew.mvp.adapter.other.AdapterSectionRecycler;
import com.dallafen.novelmatthew.mvp.base.BaseArtFragment;
import com.dallafen.novelmatthew.mvp.model.entity.rank.ArtRankOwner;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.BookRanDetailActivity;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.view.otherview.DividerDecoration;

import kotlin.Unit;

import app.builder.AbstractBuilder;
import app.util.ModelFactory;
import ad.protect.AdProtectManager;

import java.util.List;

import display.ScreenUtils;

import me.jessyan.art.mvp.Message;

public class BookRankIndexFragment extends BaseArtFragment<BookPresenter> implements AdapterSectionRecycler.SectionItemListener {

    private int rankType;   //分类排行

    private FragmentListBinding binding;

    /**
     * Handle given by the banner's show callback; it is released when the banner errors or the
     * fragment is destroyed.
     */
    private AbstractBuilder dismissCallback;

    /**
     * Reply list from the presenter; it is only read to build the adapter and to check for an
     * empty result.
     */
    private List rankList; //分类列表

    private AdapterSectionRecycler adapter;

    private void addDivider() {
        DividerDecoration divider = new DividerDecoration.Builder(context)
                .setHeight(R.dimen.dimen0_5dp)
                .setWidth(R.dimen.dimen0_5dp)
                .setColorResource(R.color.dddddd)
                .setLeftPadding(R.dimen.dimen15dp)
                .setRightPadding(R.dimen.dimen15dp)
                .build();
        binding.list.addItemDecoration(divider);
    }

    private void showBanner() {
        AdPositionInfo adPositionInfo = AdProtectManager.INSTANCE.getProtectedAdPosition(AdPosition.Banner.COMMON_LIST_TOP);
        // No protected position for the list-top banner means no banner is built and the ad
        // container is left as the layout defines it.
        if (adPositionInfo == null) {
            return;
        }

        float radius = ScreenUtils.getScreenWidth(getContext()) - getResources().getDimension(R.dimen.dimen10dp);

        // The callbacks forward to methods that return Unit because the builder takes Kotlin
        // function types, which Java lambdas satisfy by returning Unit.INSTANCE.
        new BannerBuilder().setContext(ArtApplication.getAppContext())
                .setActivity(getActivity())
                .addAds(adPositionInfo.getAds())
                .setPosId(adPositionInfo.getPosition())
                .setRadius(radius)
                .setLoadListener(view -> addBannerView(view))
                .setOnShow(callback -> setDismissCallback(callback))
                .setOnError(() -> removeBanner())
                .build(getLifecycle());
    }

    /**
     * Keeps the handle from the show callback so removeBanner and onDestroy can release it.
     */
    private Unit setDismissCallback(AbstractBuilder callback) {
        dismissCallback = callback;
        return Unit.INSTANCE;
    }

    /**
     * Clears and hides the ad container, then releases and nulls the handle so a later onDestroy
     * does not release it a second time.
     */
    private Unit removeBanner() {
        binding.flAd.removeAllViews();
        binding.flAd.setVisibility(View.GONE);

        if (dismissCallback != null) {
            dismissCallback.release();
        }
        dismissCallback = null;
        return Unit.INSTANCE;
    }

    private Unit addBannerView(View view) {
        // Any earlier banner view is removed first, so the container holds only the newest one.
        binding.flAd.removeAllViews();
        binding.flAd.setVisibility(View.VISIBLE);
        binding.flAd.addView(view);
        return Unit.INSTANCE;
    }

    @Override public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.create(context));
    }

    public void setRankType(Object rankType) {
        // Unboxes the argument as an Integer, so any other type throws ClassCastException; it must
        // run before loadData, since rankType defaults to 0.
        this.rankType = (int) rankType;
    }

    @Override public void onItemClick(int section, ArtRankOwner item) {
        if (item == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("artrankowner", item);
        ActivityUtils.startActivity(context, bundle, BookRanDetailActivity.class);
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override public void initViews(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        binding.list.setLayoutManager(manager);
        binding.list.setItemAnimator(null);
        binding.refreshLayout.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary),
                Color.RED);
        // The refresh layout is measured and set refreshing at once, so the spinner shows while
        // the first request is pending; handleMessage turns it off.
        binding.refreshLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        binding.refreshLayout.setRefreshing(true);

        addDivider();
        showBanner();
    }

    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 825:
                rankList = (List) msg.obj;
                if (!AppUtils.isEmpty(rankList)) {
                    adapter = new AdapterSectionRecycler(context, rankList, imageLoader);
                    binding.list.setAdapter(adapter);
                    binding.refreshLayout.setRefreshing(false);
                    // After a non-empty reply, pulling is disabled, so the user cannot reload the
                    // index that way.
                    binding.refreshLayout.setEnabled(false);
                    adapter.setSectionItemListener(this);
                } else {
                    showEmpty();
                }
                break;
        }
    }

    /**
     * 请求分类列表
     */
    @Override
    protected void loadData() {
        super.loadData();
        presenter.loadSectionHeader(Message.obtain(this, new Object[]{rankType}));
    }

    @Override protected ViewGroup createRootView() {
        // binding is created here, so every other method that touches binding depends on this
        // having run first.
        binding = FragmentListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the banner handle if it is still held; removeBanner nulls the field, so the
        // same handle is not released twice.
        if (dismissCallback != null) {
            dismissCallback.release();
        }
    }
}
