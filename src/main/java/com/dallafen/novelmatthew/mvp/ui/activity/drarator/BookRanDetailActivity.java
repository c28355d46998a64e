/*
 * Shows one ranking list. Its ArtRankOwner arrives serialized in the intent extras under
 * "artrankowner", and the activity finishes if the extras or the owner are missing. When the owner
 * has sub-pages, one BookRankDetailFragment per page is placed in a tabbed ViewPager. Otherwise a
 * single fragment keyed by the owner's page id is added to a frame container. The view binding is
 * inflated in getCustomContentView, so that must happen before initData touches it.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.drarator;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ActivityRankDetailBinding;
import com.dallafen.novelmatthew.mvp.adapter.other.DraraTorPageAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.rank.ArtRankOwner;
import com.dallafen.novelmatthew.mvp.model.entity.rank.PageBean;
import com.dallafen.novelmatthew.mvp.ui.fragment.BookRankDetailFragment;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

/**
 * 排行榜详情
 */
public class BookRanDetailActivity extends BaseTitleBarActivity {
    private ActivityRankDetailBinding binding;

    ArtRankOwner rankOwner;

    @Override
    @Nullable
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_rank_detail;
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return BookRanDetailActivity.this;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        Bundle extras = getIntent().getExtras();
        if (extras == null){
            showMessage("参数异常!");
            ActivityUtils.finishActivity(this);
            return;
        }
        // A missing or null extra yields null here and takes the same exit path as missing extras.
        rankOwner = (ArtRankOwner)extras.getSerializable("artrankowner");
        if (rankOwner == null){
            showMessage("参数异常!");
            ActivityUtils.finishActivity(this);
            return;
        }
        toolbarTitle.setText(rankOwner.getName());
        // The choice between layouts depends on the sub-page list: a non-empty list shows the tab
        // root, and an empty one hides it and uses the single-fragment container.
        if (!AppUtils.isEmpty(rankOwner.getPage())){
            binding.llRankRoot.setVisibility(View.VISIBLE);
            setupViewPager();
        }else{
            binding.llRankRoot.setVisibility(View.GONE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            BookRankDetailFragment fragment = new BookRankDetailFragment();
            // The fragment gets the owner-level page id, not a per-page data id, because there are
            // no sub-pages in this branch.
            fragment.onDataReady(rankOwner.getPage_id());
            transaction.add(R.id.frame_container, fragment);
            transaction.commit();
        }
    }

    /**
     * Builds parallel titles and fragments arrays in page order, so tab i shows page i's name over
     * the fragment loaded with that page's data id.
     */
    private void setupViewPager(){
        int pageSize = rankOwner.getPage().size();
        String []titles = new String[pageSize];
        List fragments = new ArrayList<>();
        List<PageBean> pageBeans = rankOwner.getPage();
        for (int i = 0; i < pageBeans.size(); i++){
            PageBean pageBean = pageBeans.get(i);
            BookRankDetailFragment fragment = new BookRankDetailFragment();
            fragment.onDataReady(pageBean.getData_id());
            titles[i] = pageBean.getName();
            fragments.add(fragment);
        }
        DraraTorPageAdapter adapter = new DraraTorPageAdapter(getSupportFragmentManager(), titles, fragments);
        binding.vpRang.setAdapter(adapter);
        // The off-screen limit equals the page count, so every page is kept alive; with 3 pages
        // the limit is 3 and swiping back never recreates a fragment.
        binding.vpRang.setOffscreenPageLimit(pageSize);
        binding.vpRang.setCurrentItem(0);
        // Tabs take their labels from the adapter's titles once the pager is attached.
        binding.xtablayoutRank.setupWithViewPager(binding.vpRang);
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    /**
     * Inflates the binding and supplies its root as the content view; this is the only place
     * binding is assigned.
     */
    @Override
    protected ViewGroup getCustomContentView(){
        binding = ActivityRankDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
