/*
 * Shows one book category as an eight-column grid of mixed item types and fills it from the
 * presenter. initData reads the sex, category id and category name from the launching Intent,
 * registers one binder per item class on a MultiTypeAdapter, and asks BookPresenter for the
 * category list. handleMessage takes a list delivered under code 825 and swaps it into the shared
 * items field, which both the adapter and the span lookup read. An event-bus subscriber keeps a
 * separate style id from events tagged ltype_id.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.drarator;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.entry.AdPositionInfo;
import com.ad.view.AdPositionBinder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.MultiHoriMoreLineBook;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.MultiHoriSingleLineBook;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectNewBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCommonFooter;
import com.dallafen.novelmatthew.mvp.model.entity.other.CateDetailTopBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.MultiTile;
import com.dallafen.novelmatthew.mvp.model.entity.other.WanyiwanBean;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.smilerefresh.ArtPullToRefresh;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.drarator.multitype.CateHeaderBinder;
import app.drarator.multitype.FooterBinder;
import app.drarator.multitype.TileTitleBinder;
import app.adapter.WanyiwanItemBinder;

import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.art.mvp.Message;

import bookbinders.HoriMoreLineBookBinder;
import bookbinders.HoriSingleLineBookBinder;
import newbook.NewBookBinder;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import app.util.ModelFactory;

import display.DensityUtils;

public class ArtBookClassDetailActivity extends BaseTitleBarActivity<BookPresenter> implements PullToRefreshView.OnRefreshListener {

    MultiTypeAdapter adapter;
    /**
     * Raw list of mixed item objects, each drawn by the binder registered for its class in
     * initData; it is replaced as a whole, not merged, when new data arrives.
     */
    List items = new ArrayList();
    ArtPullToRefresh refreshLayout;
    RecyclerView recyclerView;
    int styleId;
    int sex;
    private int ltypeId;
    private String ltypeName;

    @Nullable
    @Override
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.create(this));
    }

    private void loadData() {
        // Packs sex, ltypeId and ltypeName, in that order, with this activity as the message
        // target; the loaded list is consumed in handleMessage under code 825.
        mPresenter.loadCategoryList(Message.g(this, new Object[]{sex, ltypeId, ltypeName}));
    }

    @Override
    protected String getTitleText() {
        return ltypeName;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        switch (message.n) {
            case 825:
                if (!AppUtils.isEmpty(items)) {
                    items.clear();
                }
                // The field is pointed at the new list rather than copied into, so the span lookup
                // in initData, which reads items on each call, follows the new data; an empty list
                // falls through to showEmpty.
                items = (List) message.x;
                if (!AppUtils.isEmpty(items)) {
                    // Caches as many off-screen item views as there are items, so scrolling back
                    // does not rebind them; for example 30 items keep up to 30 views.
                    recyclerView.setItemViewCacheSize(items.size());
                    // adapter stays null when initData returned early for a missing Intent bundle,
                    // so the list is stored but not shown.
                    if (adapter != null) {
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }
                    refreshLayout.setRefreshing(false);
                } else {
                    showEmpty();
                }
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(android.R.id.list);
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing else is set up: no adapter, layout manager or load, only the two
        // views looked up above.
        if (bundle == null) return;

        sex = bundle.getInt("sex");
        ltypeId = bundle.getInt("ltype_id");
        ltypeName = bundle.getString("ltype");
        toolbarTitle.setText(ltypeName);
        adapter = new MultiTypeAdapter();
        adapter.register(CateDetailTopBean.class, new CateHeaderBinder(imageLoader));
        adapter.register(AdPositionInfo.class, new AdPositionBinder(this));
        adapter.register(MultiTile.class, new TileTitleBinder(true, DensityUtils.dpToPx(hostContext, 20.0F)));
        adapter.register(ObjectNewBook.class, new NewBookBinder(imageLoader));
        adapter.register(MultiHoriSingleLineBook.class, new HoriSingleLineBookBinder(imageLoader));
        adapter.register(MultiHoriMoreLineBook.class, new HoriMoreLineBookBinder());
        adapter.register(WanyiwanBean.class,new WanyiwanItemBinder(imageLoader));
        adapter.register(ArtCommonFooter.class, new FooterBinder());
        // Each position takes a span count out of 8 and a row fills once its spans reach 8, e.g.
        // two CateDetailTopBean items (4+4) or four ObjectNewBook items (2+2+2+2); any other type
        // takes all 8.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 8);
        // 顶部分类占半行，新书占四分之一行，其余占整行
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the items field at call time, so it indexes whatever list handleMessage
                // last installed; positions must stay within that list's size.
                Object obj = items.get(position);
                if (obj instanceof CateDetailTopBean) {
                    return 4;
                } else if (obj instanceof ObjectNewBook) {
                    return 2;
                } else {
                    return 8;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary), Color.RED);
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);
        // Bundle.getInt returns 0 for a missing key, so an absent ltype_id still loads category 0;
        // only a negative id skips the request and shows the empty state.
        if (ltypeId >= 0) {
            loadData();
        } else {
            showEmpty();
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_book_city;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only toggles the indicator on and off; it does not call loadData, so the
        // shown list is unchanged.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
            refreshLayout.setRefreshing(false);
        }
    }

    @Subscriber(mode = ThreadMode.POST, tag = "ltype_id")
    private void setKey_Style(int eventData) {
        if (eventData >= 0) {
            styleId = eventData;
        }
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

}
