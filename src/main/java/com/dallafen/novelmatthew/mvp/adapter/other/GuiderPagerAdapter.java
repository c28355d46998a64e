/*
 * Serves three full-screen guide drawables to a ViewPager. A new ImageView is created for each
 * page and added to the container, then removed when the pager destroys that page. Images load
 * through Glide with disk caching off. Only the page at index 2 is enabled and clickable, and a
 * tap there reports its position to the GuiderCallback if one is set.
 */
package com.dallafen.novelmatthew.mvp.adapter.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.novelmatthew.R;

public class GuiderPagerAdapter extends PagerAdapter {

    /**
     * getCount follows this array's length, while instantiateItem tests the literal index 2, which
     * is the last page only while the array holds three drawables.
     */
    private int[] guideImages = new int[]{R.drawable.guidefucx0, R.drawable.guidefucx1, R.drawable.guidefucx2};

    private View primaryView;
    private RequestOptions requestOptions;

    private GuiderCallback callback;

    public GuiderPagerAdapter() {
        // DiskCacheStrategy.NONE keeps Glide from writing these resource images to its disk cache;
        // each load decodes the drawable again.
        requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    public void setCallback(GuiderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem added and returned for this position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return guideImages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // container.getContext() ties the Glide request to the pager's context.
        Glide.with(container.getContext()).load(guideImages[position]).apply(requestOptions).into(imageView);

        // 只有最后一页可点击
        if (position == 2) {
            imageView.setEnabled(true);
            imageView.setOnClickListener(v -> onGuideClicked(position, v));
        } else {
            imageView.setEnabled(false);
        }

        // MATCH_PARENT in both directions, together with FIT_XY, stretches each image to fill the
        // whole page regardless of its aspect ratio.
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    private void onGuideClicked(int position, View v) {
        // A tap before setCallback is called does nothing.
        if (this.callback != null) {
            this.callback.callBack(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast relies on every page key being the View that instantiateItem returned.
        primaryView = (View) object;
    }

    public interface GuiderCallback {
        void callBack(int position);
    }
}
