/*
 * Fragment that shows a grid of mixed book-related items for the tab named by its "tabName"
 * argument. initViews builds the list, the pull-to-refresh layout and a shimmer placeholder,
 * registers item binders by item class, sets up a 40-span grid and then calls loadBooks, which
 * asks the presenter for data with this fragment as the message target. handleMessage takes the
 * results: code 825 replaces the whole list, and code 900 adds one page of "you may like" items in
 * front of the last item. Reaching the bottom calls loadYourLike, which pages through that data
 * using likePage and likeLoading.
 */
package com.dallafen.novelmatthew.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.entry.AdPositionInfo;
import com.ad.view.AdPositionBinder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.helper.ImageAutoLoadScrollListener;
import com.dallafen.novelmatthew.mvp.base.BaseArtFragment;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.DraraTorHeaderData;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectBookList;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectFav;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectNewBook;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectRecomment;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectSearchBigDataGrid;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectSearchBook;
import com.dallafen.novelmatthew.mvp.model.entity.feature.FeatureIcon;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCommonFooter;
import com.dallafen.novelmatthew.mvp.model.entity.other.MultiTile;
import com.dallafen.novelmatthew.mvp.model.entity.other.MultiTileBigData;
import com.dallafen.novelmatthew.mvp.model.entity.other.WanyiwanBean;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.smilerefresh.ArtPullToRefresh;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;

import java.util.ArrayList;
import java.util.List;

import app.drarator.multitype.BannerBinder;
import app.drarator.multitype.BigDataTitleBinder;
import app.drarator.multitype.BookListBinder;
import app.drarator.multitype.FooterBinder;
import app.drarator.multitype.IconBinder;
import app.drarator.multitype.RecommendBookBinder;
import app.drarator.multitype.SearchBigDataGridBinder;
import app.drarator.multitype.TileTitleBinder;
import app.adapter.WanyiwanItemBinder;

import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.art.mvp.Message;

import view.shimmer.Hideable;
import view.shimmer.ShimmerHelper;

import newbook.NewBookBinder;

import app.util.ModelFactory;

@Deprecated
public class SexCityFragment extends BaseArtFragment<BookPresenter> implements PullToRefreshView.OnRefreshListener {
    /**
     * One list object is shared by the adapter and the span lookup. Code 825 swaps it for the
     * message's list and hands that list to the adapter again.
     */
    private List books;
    private MultiTypeAdapter adapter;
    /**
     * 40 divides by 5, 2 and 4, giving spans of 8, 20 and 10, so rows hold five, two or four such
     * items.
     */
    private final int spanCount = 40;
    private String tabName;
    /**
     * Set to null once hidden, so later hide calls do nothing.
     */
    private Hideable skeleton;
    /**
     * 您可能喜欢：下一页的页码，0 表示已全部加载
     */
    private int likePage = 1;
    /**
     * Blocks a second page request while one is pending. Only a code 900 reply clears it.
     */
    private boolean likeLoading;

    /**
     * Stays null when the fragment has no arguments, because initViews returns before assigning
     * it.
     */
    RecyclerView recyclerView;

    ArtPullToRefresh refreshLayout;

    @Override
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.obtainComponent(context));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_city;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void handleMessage(Message msg) {
        // Whatever the code, each reply stops the refresh indicator and hides the placeholder 500
        // ms later.
        super.handleMessage(msg);
        if (null != refreshLayout)
            refreshLayout.setRefreshing(false);
        try {
            // A Handler created with no arguments binds to the calling thread's Looper and throws
            // when that thread has none; the catch absorbs this.
            new Handler().postDelayed(() -> hideSkeleton(), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (msg.what) {
            case 825:
                if (!AppUtils.isEmpty(books))
                    books.clear();
                books = (List) msg.obj;
                // Paging restarts at 1, so likes after a reload begin from the first page again.
                likePage = 1;
                // The view cache matches the item count, so built rows are kept rather than
                // rebound while scrolling.
                recyclerView.setItemViewCacheSize(books.size());
                if (null != adapter) {
                    adapter.setItems(books);
                    adapter.notifyDataSetChanged();
                }

                break;
            case 900:
                // The flag is cleared before the empty check, so an empty reply also ends the
                // pending state.
                likeLoading = false;
                List likes = (List) msg.obj;
                if (AppUtils.isEmpty(likes)) {
                    // 0 stops all further like requests until a code 825 reply sets the page back
                    // to 1.
                    likePage = 0;
                    break;
                }
                // 插在页脚之前
                books.addAll(books.size() - 1, likes);
                // With 10 items and the footer at index 9, six likes go to indices 9 to 14 and the
                // footer moves to 15. The next request then asks for page 2.
                likePage++;
                recyclerView.setItemViewCacheSize(books.size());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 滑到底部时加载下一页您可能喜欢的书
     */
    private void loadYourLike() {
        // No request is sent while one is pending, after the last page, or before any list has
        // arrived.
        if (likeLoading || likePage == 0 || AppUtils.isEmpty(books)) {
            return;
        }
        // The flag is set before the call so that scroll events during the request are ignored.
        likeLoading = true;
        ((BookPresenter) presenter).loadDraraTorYourLike(Message.obtain(this, new Object[]{tabName, likePage}));
    }

    @Override
    public void onRefresh() {
        if (null != refreshLayout) {
            // The indicator is switched on and straight off, and no data is requested, so a pull
            // gesture does not reload.
            refreshLayout.setRefreshing(true);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Without arguments no views, adapter or loading are set up at all.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        recyclerView = rootView.findViewById(android.R.id.list);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary), Color.RED);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(context));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down. This
                // fires on every scroll event at the bottom, so the guards in loadYourLike keep it
                // to one request at a time.
                if (!view.canScrollVertically(1)) {
                    loadYourLike();
                }
            }
        });

        tabName = bundle.getString("tabName");
        try {
            // Feature tabs get their own placeholder layout with a 10 ms shimmer, while other tabs
            // use a 1000 ms shimmer.
            if (AppUtils.isFeatureTab(tabName)) {
                skeleton = ShimmerHelper.create(rootView).setLayoutResId(R.layout.skeleton_feature_placeholder).setDuration(10)
                        .setColor(R.color.shimmer_color).setAngle(0).build();
            } else {
                skeleton = ShimmerHelper.create(rootView).setLayoutResId(R.layout.skeleton_sex_placeholder).setDuration(1000)
                        .setColor(R.color.shimmer_color).setAngle(0).build();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        books = new ArrayList();
        adapter = new MultiTypeAdapter();

        // Binders are chosen by each item's class. Banner, tiles, ads, book rows, footer and game
        // items are registered for every tab, and feature tabs also register icon and big-data
        // classes.
        adapter.register(DraraTorHeaderData.class, new BannerBinder(this.imageLoader));
        if (AppUtils.isFeatureTab(tabName)) {
            adapter.register(FeatureIcon.class, new IconBinder(this.imageLoader));
        }
        if (AppUtils.isFeatureTab(tabName)) {
            adapter.register(MultiTileBigData.class, new BigDataTitleBinder());
            adapter.register(ObjectSearchBigDataGrid.class, new SearchBigDataGridBinder(this.imageLoader));
        }
        adapter.register(MultiTile.class, new TileTitleBinder(true));
        adapter.register(AdPositionInfo.class, new AdPositionBinder(getActivity()));
        adapter.register(ObjectRecomment.class, new RecommendBookBinder(this.imageLoader, false));
        adapter.register(ObjectSearchBook.class, new RecommendBookBinder(this.imageLoader, true, "次搜索"));
        adapter.register(ObjectNewBook.class, new NewBookBinder(this.imageLoader));
        adapter.register(ObjectFav.class, new RecommendBookBinder(this.imageLoader, true, "人收藏"));
        adapter.register(ObjectNewBook.class, new NewBookBinder(this.imageLoader));
        adapter.register(ObjectNewBook.class, new NewBookBinder(this.imageLoader));
        adapter.register(ObjectNewBook.class, new NewBookBinder(this.imageLoader));
        adapter.register(ObjectNewBook.class, new NewBookBinder(this.imageLoader));
        adapter.register(ObjectBookList.class, new BookListBinder(this.imageLoader));
        if (AppUtils.isFeatureTab(tabName)) {
            adapter.register(ObjectSearchBook.class, new RecommendBookBinder(this.imageLoader, false, ""));
            adapter.register(ObjectNewBook.class, new NewBookBinder(this.imageLoader));
        }
        adapter.register(ArtCommonFooter.class, new FooterBinder());
        adapter.register(ArtBook.class, new RecommendBookBinder(this.imageLoader, false));
        adapter.register(WanyiwanBean.class, new WanyiwanItemBinder(this.imageLoader));

        // The grid keeps 40 spans, and the lookup below sets how many of them each item takes.
        GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This reads books, so it must stay the same list the adapter holds. For example,
                // a FeatureIcon takes 8 spans, a big-data grid cell 20, a new book 10, and
                // anything else the full 40.
                Object object = books.get(position);
                if (object instanceof FeatureIcon)
                    return spanCount / 5;
                if (object instanceof ObjectSearchBigDataGrid)
                    return spanCount / 2;
                if (object instanceof ObjectNewBook)
                    return spanCount / 4;
                else
                    return spanCount;
            }
        });
        recyclerView.setLayoutManager(manager);

        adapter.setItems(books);
        recyclerView.setAdapter(adapter);

        // This is the first load; onLazyLoad and onRetry load the same way.
        loadBooks();
    }

    private void hideSkeleton() {
        if (skeleton != null) {
            skeleton.hide();
            skeleton = null;
        }
    }

    private void loadBooks() {
        // Without a tab name there is nothing to request, so only the indicator is stopped.
        if (TextUtils.isEmpty(tabName)) {
            if (null != refreshLayout)
                refreshLayout.setRefreshing(false);
            return;
        }
        // Channel 210 on a feature tab uses the audit loader. Both loaders receive the tab name in
        // a message whose target is this fragment.
        if (AppUtils.getAppChannel() == 210 && AppUtils.isFeatureTab(tabName)) {
            ((BookPresenter) presenter).loadDraraTorSexDataAudit(Message.obtain(this, new Object[]{tabName}));
        } else {
            ((BookPresenter) presenter).loadDraraTorSexData(Message.obtain(this, new Object[]{tabName}));
        }
    }

    @Override
    protected void onRetry() {
        // A retry repeats the initial full load, and its reply replaces the list.
        loadBooks();
    }

    @Override
    protected void onLazyLoad() {
        // The base lazy-load handling runs before the data request.
        super.onLazyLoad();
        loadBooks();
    }
}
