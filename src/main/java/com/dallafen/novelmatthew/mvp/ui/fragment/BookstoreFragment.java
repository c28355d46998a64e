/*
 * Builds the bookstore screen as a tabbed ViewPager of three SexCityFragment pages, and wires the
 * search, category and ranking buttons to open their activities. Each page learns its channel from
 * the "tabName" argument, taken from TAB_NAMES by position. createRootView stores the view binding
 * in a field, and initViews and onActivityCreated read views from it, so they rely on
 * createRootView having run first.
 */
package com.dallafen.novelmatthew.mvp.ui.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.BookstoreFragmentBinding;
import com.dallafen.novelmatthew.mvp.adapter.other.DraraTorPageAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseArtFragment;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.BookRanIndexActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.BookclassifyActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.search.ArtSearchActivity;
import com.dallafen.novelmatthew.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城：精选、男生、女生三页，顶部搜索、分类、排行入口
 */
public class BookstoreFragment extends BaseArtFragment<BookPresenter> {

    /**
     * TITLES and TAB_NAMES are paired by index: tab i shows TITLES[i] and its page gets
     * TAB_NAMES[i], so both arrays must keep the same length and order.
     */
    private static final String[] TITLES = {"精选", "男生", "女生"};
    /** 书城接口的频道，也决定 SexCityFragment 是否按精选页排版 */
    private static final String[] TAB_NAMES = {"selected", "male", "female"};

    private BookstoreFragmentBinding binding;

    @Override
    public BookPresenter obtainPresenter() {
        // No presenter is created; this fragment only hosts pages and navigation.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bookstore_fragment;
    }

    @Override
    protected ViewGroup createRootView() {
        // Inflated without a parent and kept in a field for the later lifecycle calls.
        binding = BookstoreFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        List<Fragment> pages = new ArrayList<>();
        for (String tabName : TAB_NAMES) {
            Bundle bundle = new Bundle();
            bundle.putString("tabName", tabName);
            SexCityFragment page = new SexCityFragment();
            page.setArguments(bundle);
            pages.add(page);
        }
        // The limit equals the page count (3), so all three pages stay alive while swiping.
        binding.vpClassify.setOffscreenPageLimit(TAB_NAMES.length);
        // The child fragment manager is used because the pages are nested inside this fragment.
        binding.vpClassify.setAdapter(new DraraTorPageAdapter(getChildFragmentManager(), TITLES, pages));
        // Links the tab strip to the pager, so selecting a tab or swiping keeps both in step.
        binding.tbSelectBanner1.setupWithViewPager(binding.vpClassify);

        binding.rlSearch.setOnClickListener(view -> ActivityUtils.startActivity(context, ArtSearchActivity.class));
        binding.rlFenlei.setOnClickListener(view -> ActivityUtils.startActivity(context, BookclassifyActivity.class));
        binding.rlRank.setOnClickListener(view -> ActivityUtils.startActivity(context, BookRanIndexActivity.class));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the activity exists and uses the bar view from the binding made in
        // createRootView.
        initStatusBar(binding.llBar);
    }
}
