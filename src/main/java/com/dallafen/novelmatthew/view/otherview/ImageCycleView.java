/*
 * Shows an auto-advancing image carousel with one dot per image. Either setter copies its list,
 * builds a page factory and calls setPages. setPages rebuilds the dots, installs an adapter that
 * reports many more pages than images, and jumps to a middle page so swiping works in both
 * directions. Positions map back to images by modulo count. A main-thread handler advances one
 * page every three seconds while there are two or more images and the view is attached; touching
 * the view pauses the timer until the finger lifts.
 */
package com.dallafen.novelmatthew.view.otherview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.v7.V7BannerBeanDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：自动循环翻页，底部圆点指示当前页，点击回调当前图片信息。
 */
public class ImageCycleView extends FrameLayout {
    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final long CYCLE_DELAY = 3000;

    public static class ImageInfo {
        public final String imageUrl;
        public final int type;
        public final V7BannerBeanDataBean data;

        public ImageInfo(String imageUrl, int type, V7BannerBeanDataBean data) {
            this.imageUrl = imageUrl;
            this.type = type;
            this.data = data;
        }
    }

    public static class BannerItem {
        public final String url;

        public BannerItem(String url) {
            this.url = url;
        }
    }

    public interface ImageViewFactory {
        ImageView createImageView(ImageInfo imageInfo);
    }

    public interface BannerViewFactory {
        ImageView createImageView(BannerItem item);
    }

    public interface OnPageClickListener {
        void onPageClick(View contentView, ImageInfo imageInfo);

        void onPageSelected(int position);
    }

    private interface PageFactory {
        ImageView create(int index);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorGroup;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only setImageResources fills this list. Click callbacks look images up here, so pages built
     * by setBannerItems find no entry and report no clicks.
     */
    private final List<ImageInfo> imageInfos = new ArrayList<>();
    /**
     * Number of real images; the adapter and the listeners map positions back with position %
     * count.
     */
    private int count;
    private PageFactory pageFactory;
    private OnPageClickListener onPageClickListener;

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // Reposts itself only while there are at least two images; with one or none, the chain
            // ends after this run.
            if (count > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_image_cycle, this, true);
        viewPager = findViewById(R.id.pager);
        indicatorGroup = findViewById(R.id.ll_indication_group);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards the modulo below against division by zero when the carousel is empty.
                if (count == 0) return;
                int index = position % count;
                selectIndicator(index);
                if (onPageClickListener != null) {
                    onPageClickListener.onPageSelected(index);
                }
            }
        });
    }

    public void setImageResources(List<ImageInfo> infos, ImageViewFactory factory) {
        imageInfos.clear();
        imageInfos.addAll(infos);
        // The factory reads from the copied list, so later changes to the caller's list do not
        // affect the pages.
        setPages(imageInfos.size(), index -> factory.createImageView(imageInfos.get(index)));
    }

    public void setBannerItems(List<BannerItem> items, BannerViewFactory factory) {
        imageInfos.clear();
        // Copies the items before capturing them, for the same reason. imageInfos is cleared, so
        // no stale info is reported for banner pages.
        final List<BannerItem> banners = new ArrayList<>(items);
        setPages(banners.size(), index -> factory.createImageView(banners.get(index)));
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
    }

    private void setPages(int size, PageFactory factory) {
        // Stops the timer while the pages are rebuilt; startCycle at the end schedules a fresh
        // run.
        stopCycle();
        count = size;
        pageFactory = factory;
        indicatorGroup.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // A single image gets no dots, which matches the adapter not looping it.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                // Dots are 6 dp squares with 3 dp on each side; selectIndicator gives them their
                // oval shape and colour.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (6 * density), (int) (6 * density));
                lp.leftMargin = lp.rightMargin = (int) (3 * density);
                dot.setLayoutParams(lp);
                indicatorGroup.addView(dot);
            }
        }
        viewPager.setAdapter(new CyclePagerAdapter());
        // 从中间开始，左右都可以一直滑动
        int start = count > 1 ? count * 500 : 0;
        viewPager.setCurrentItem(start, false);
        // Rebuilds every dot's background: fully opaque for the selected index and half
        // transparent for the rest.
        selectIndicator(0);
        startCycle();
    }

    private void selectIndicator(int index) {
        for (int i = 0; i < indicatorGroup.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? 0xFFFFFFFF : 0x80FFFFFF);
            indicatorGroup.getChildAt(i).setBackground(dot);
        }
    }

    private void startCycle() {
        handler.removeCallbacks(cycleTask);
        // Posts nothing while detached; onAttachedToWindow calls this again once the view is on
        // screen.
        if (count > 1 && isAttachedToWindow()) {
            handler.postDelayed(cycleTask, CYCLE_DELAY);
        }
    }

    private void stopCycle() {
        handler.removeCallbacks(cycleTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The check runs before the event is passed on, so the timer stays paused for the whole
        // gesture, including swipes the pager handles.
        if (action == MotionEvent.ACTION_DOWN) {
            stopCycle();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startCycle();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCycle();
        super.onDetachedFromWindow();
    }

    private class CyclePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // More than one image uses a long virtual range for looping; zero or one image returns
            // the real count.
            return count > 1 ? count * 1000 : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Only reached when count > 0, because getCount is then non-zero.
            final int index = position % count;
            ImageView imageView = pageFactory.create(index);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (onPageClickListener != null && index < imageInfos.size()) {
                    onPageClickListener.onPageClick(v, imageInfos.get(index));
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // instantiateItem returns the view itself as the page key, so the key object is the
            // view to remove.
            container.removeView((View) object);
        }
    }
}
