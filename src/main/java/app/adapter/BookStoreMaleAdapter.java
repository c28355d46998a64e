/*
 * Shows one list item that holds several book rankings: a segment bar of ranking names above a
 * pager with one page per ranking. Each page is a two-column grid of that ranking's books. Binding
 * reads the ranks from the BookStoreMaleBean and fills the segment titles. It builds a fresh
 * RankPagerAdapter, which creates page grids lazily and caches them by position. It then links the
 * segment bar and pager both ways, so tapping a segment also switches the page.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.adapter.drarator.v7.HotBookAdapter;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.BookStoreMaleBean;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.RankBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.itemdecoration.GridItem;
import com.dallafen.novelmatthew.view.otherview.BookStoreLinearLayoutGrid;
import com.dallafen.novelmatthew.view.otherview.EnhancedWrapContentViewPager;
import com.dallafen.novelmatthew.view.otherview.SegmentControlView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.art.http.imageloader.c;

public class BookStoreMaleAdapter extends ItemViewBinder<Object, RecyclerView.ViewHolder> {

    private List items = new ArrayList<>();

    /**
     * Read once per adapter instance from application resources; every page grid uses it as the
     * gap between book cells.
     */
    private int itemSpacing = ArtApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dimen5dp);

    private c imageLoader;

    public BookStoreMaleAdapter(c imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    protected RankViewHolder onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.book_store_male_view, parent, false);
        return new RankViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume the list registered this binder for BookStoreMaleBean items and that
        // the holder came from onCreateViewHolder.
        bindBean((RankViewHolder) holder, (BookStoreMaleBean) item);
    }

    protected void bindBean(RankViewHolder holder, BookStoreMaleBean item) {
        List ranks = item.getRank();
        bindRanks(holder, ranks);
    }

    static class RankViewHolder extends RecyclerView.ViewHolder {
        SegmentControlView segmentControl;
        EnhancedWrapContentViewPager viewPager;

        RankViewHolder(View itemView) {
            super(itemView);
            segmentControl = itemView.findViewById(R.id.seg_male);
            viewPager = itemView.findViewById(R.id.vp_male);
        }
    }

    private class RankPagerAdapter extends PagerAdapter {

        /**
         * One slot per rank page, null until that page's grid is built; sized in the constructor
         * so get and set by position never go out of range.
         */
        private ArrayList grids = new ArrayList<>();

        private int count;
        private Context context;
        List ranks;

        RankPagerAdapter(int count, Context context, List ranks) {
            this.count = count;
            this.context = context;
            this.ranks = ranks;

            for (int i = 0; i < count; i++) {
                grids.add(null);
            }
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup view, int position) {
            // A cached grid is reused, so revisiting a page does not rebuild its adapter or layout
            // manager.
            BookStoreLinearLayoutGrid grid = (BookStoreLinearLayoutGrid) grids.get(position);

            if (grid == null) {
                grid = new BookStoreLinearLayoutGrid(context);

                RankBean rankBean = (RankBean) ranks.get(position);
                List<ArtBook> books = rankBean.getData();
                // Only pages with books are cached; empty pages are rebuilt on demand
                if (!AppUtils.isEmpty(books)) {
                    // Two columns: a rank with 5 books shows as three rows of 2, 2 and 1.
                    int spanCount = 2;
                    GridItem gridItem = new GridItem(spanCount, itemSpacing, true);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
                    HotBookAdapter hotBookAdapter = new HotBookAdapter(books, imageLoader, rankBean.getSub_name());

                    grid.setupGrid(gridLayoutManager, hotBookAdapter, gridItem);

                    grids.set(position, grid);
                }
            }

            // The page object returned is the grid view itself, which is what isViewFromObject
            // compares against.
            view.addView(grid);


            return grid;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // The default keeps every page at its position, so setting new data means installing a
            // new adapter, as bindRanks does.
            return super.getItemPosition(object);
        }
    }

    private void bindRanks(final RankViewHolder holder, final List ranks) {
        Context context = holder.itemView.getContext();

        // Each rank becomes one page and one segment title; an empty rank list gives zero pages
        // and an empty title array.
        int pageCount = ranks.size();
        String[] titles = new String[pageCount];

        if (!AppUtils.isEmpty(items))
            items.clear();

        for (int i = 0; i < ranks.size(); i++) {
            RankBean rankBean = (RankBean) ranks.get(i);
            titles[i] = rankBean.getName();
        }
        holder.segmentControl.setTexts(titles);
        // Keeping as many offscreen pages as there are ranks holds every page alive; with 3 ranks
        // the limit is 3.
        holder.viewPager.setOffscreenPageLimit(pageCount);
        // A new adapter per bind gives the new ranks an empty grid cache, so grids from a recycled
        // holder are not reused.
        holder.viewPager.setAdapter(new RankPagerAdapter(pageCount, context, ranks));
        holder.segmentControl.setViewPager(holder.viewPager);
        holder.segmentControl.setOnSegmentChangedListener(index -> selectPage(holder, index));
    }

    private static void selectPage(final RankViewHolder holder, int index) {
        holder.viewPager.setCurrentItem(index);
    }
}
