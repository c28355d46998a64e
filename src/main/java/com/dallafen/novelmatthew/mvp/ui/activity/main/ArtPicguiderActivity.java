/*
 * Runs a first-run picture guide: a ViewPager of GuiderPagerAdapter pages with an indicator, which
 * the user leaves through the skip button or by dragging past the last page. Before the pager is
 * built, every book returned by getAllBooksByReading gets jpush status 1, and any database error
 * there is only printed. Both exits go through markGuideSeenAndLaunch, which sets "pic_gui", opens
 * ArtLauncherActivity and finishes this screen. The settled flag is written only by the scroll
 * listener and decides whether an idle pager on the last page counts as a swipe past the end.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ArtPicGuiderActivityBinding;
import com.dallafen.novelmatthew.mvp.adapter.other.GuiderPagerAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.presenter.ConfigPresenter;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.view.newcircleindicator.IndicatorConfig;

import java.util.List;

import com.lanmelor.ArtBookDao;
import app.util.ModelFactory;

import protect.AdProtectHelper;

import app.util.StatusBarUtils;
public class ArtPicguiderActivity extends BaseTitleBarActivity<ConfigPresenter> implements GuiderPagerAdapter.GuiderCallback {

    GuiderPagerAdapter pagerAdapter;
    private ArtPicGuiderActivityBinding binding;

    /**
     * Tracks whether the last drag ended in a page settle: it is false as soon as a drag starts,
     * and true after a settle or after any idle state.
     */
    private boolean settled;

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs the ad check only when the window gains focus, so it repeats each time the window
        // regains focus.
        if (hasFocus) {
            AdProtectHelper.check(this);
        }
    }

    @Override
    protected ViewGroup getCustomContentView() {
        binding = ArtPicGuiderActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @NonNull
    @Override
    public ConfigPresenter obtainPresenter() {
        // Builds the presenter on the first call and returns the same instance after that.
        if (presenter == null) {
            presenter = new ConfigPresenter(ModelFactory.createModel(this));
        }
        return presenter;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        try {
            ArtBookDao bookShelfDao = AppDatabase.getInstance().bookDao();
            List<ArtBook> books = bookShelfDao.getAllBooksByReading();
            if (!AppUtils.isEmpty(books)) {
                for (ArtBook book : books) {
                    bookShelfDao.setJpushStatus(1, book.getBook_id());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Converts dp to pixels and adds 0.5 before the int cast to round to the nearest pixel; at
        // density 1.5, 10dp gives 15, 4dp gives 6 and 6dp gives 9.
        int circleR = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , 10, getResources().getDisplayMetrics()) + 0.5f);
        int circleMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , 4, getResources().getDisplayMetrics()) + 0.5f);
        int squareW = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , 6, getResources().getDisplayMetrics()) + 0.5f);
        IndicatorConfig indicatorConfig = new IndicatorConfig.Builder()
                .radius(circleR)
                .margin(circleMargin)
                .squareWidth(squareW)
                .animator(R.animator.indicator_animator)
                .animatorReverse(R.animator.indicator_animator_reverse)
                .drawable(R.drawable.black_radius_square)
                .build();
        binding.indicator.setIndicatorConfig(indicatorConfig);
        pagerAdapter = new GuiderPagerAdapter();
        pagerAdapter.setCallback(this);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // IDLE can arrive with settled still false only after a drag that never settled.
                // On the last page, dragging further changes no page, so no SETTLING follows and
                // the next IDLE launches. Moving onto the last page passes through SETTLING, so
                // arriving there does not launch.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        /**
                         *如果此时已经滑动到最后一页，且又往右滑动，则进入主页面
                         */
                        try {
                            if (binding.viewPager.getCurrentItem() == pagerAdapter.getCount() - 1 && !settled) {

                                markGuideSeenAndLaunch();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            markGuideSeenAndLaunch();
                        }
                        // Set back to true so a later idle without a new drag does not launch
                        // again.
                        settled = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        settled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        settled = true;
                        break;
                }
            }
        });
        binding.indicator.setViewPager(binding.viewPager);
        binding.btnLogin.setOnClickListener(this::onSkipClick);
    }

    @Override
    public void callBack(int type) {

    }

    private void onSkipClick(View view) {
        markGuideSeenAndLaunch();

    }

    private void markGuideSeenAndLaunch() {
        // Sets "pic_gui" to true, then swaps to ArtLauncherActivity; finish() removes the guide
        // from the back stack, so Back does not return to it.
        SpHelper.getInstance().putBoolean("pic_gui", true);
        startActivity(new Intent(this, ArtLauncherActivity.class));
        finish();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.art_pic_guider_activity;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }


    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean useBaseLayout() {
        return false;
    }

}
