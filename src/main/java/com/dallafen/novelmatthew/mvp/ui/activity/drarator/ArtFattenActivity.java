/*
 * Shows the books the user has set aside to "fatten" (let chapters pile up) and lets them move
 * books back to the shelf. On first visit, a stored preference flag gates an intro panel;
 * dismissing it sets the flag and switches to the list page. The list page loads an optional top
 * banner ad, shows a settings dialog from the toolbar, and fills a RecyclerView from
 * AppUtils.getFattenBooks(). Each reload replaces the contents of one shared list backing the
 * adapter. Moving a book back updates the local database, tells the server when a user is logged
 * in, and reloads; an empty result closes the activity.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.drarator;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import event.LogoutEvent;

import com.ad.entry.AdPositionInfo;
import com.ad.util.banner.BannerBuilder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.app.utils.AdPosition;
import com.dallafen.novelmatthew.helper.ImageAutoLoadScrollListener;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.FattenChapterNum;
import com.dallafen.novelmatthew.mvp.model.entity.other.ShelfCategory;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.smilerefresh.PullToRefreshView;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.SpHelper;

import app.dialog.ResourceUtils;

import dialogs.FattenChapterDialog;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import display.ScreenUtils;

import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.art.mvp.Message;

import eventbus.AppEventBus;

import app.callback.ShelfItemListener;

import app.builder.AbstractBuilder;

import ad.protect.AdProtectManager;

import app.shelf.adapter.FattenBookBinder;

import app.util.ModelFactory;

import com.lanmelor.ArtBookDao;

public class ArtFattenActivity extends BaseTitleBarActivity<BookPresenter> implements PullToRefreshView.OnRefreshListener, ShelfItemListener {


    private PullToRefreshView refreshLayout;
    private RecyclerView bookList;
    private MultiTypeAdapter adapter;
    /**
     * Backing list handed to the adapter by setItems in initAdapter; refreshBookList clears and
     * refills this same instance and then calls notifyDataSetChanged, so the adapter sees new data
     * without being rebuilt.
     */
    private List books = new ArrayList();
    /**
     * Fetched lazily from AppDatabase on the first move-back action, not in initData.
     */
    private ArtBookDao bookDao;
    private TextView introButton;
    private LinearLayout fattenInfoLayout;
    /**
     * Banner builder received through the banner's show callback; kept only so hideAdView can
     * release it.
     */
    private AbstractBuilder adView;
    private FrameLayout adContainer;

    @Override
    @Nullable
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.create(this));
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.art_fattenactivity;
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return ArtFattenActivity.this;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        bookList = findViewById(android.R.id.list);
        adContainer = findViewById(R.id.fl_ad);
        introButton = findViewById(R.id.feed_intro_btn);
        fattenInfoLayout = findViewById(R.id.ll_fatten_info);
        // Defaults to false, so on a first visit the intro panel is shown and list setup is
        // skipped until the intro button is pressed.
        final boolean isFattenShow = SpHelper.getInstance().getBoolean("fatten_info_show", false);
        if (!isFattenShow){
            // The click handler stores the flag as true before showing the list, so later visits
            // go straight to showFattenPage.
            introButton.setOnClickListener(this::dismissFattenInfo);
            fattenInfoLayout.setVisibility(View.VISIBLE);
            bookList.setVisibility(View.GONE);
            toolbarTitle.setText("养肥说明");
            return;
        }
        showFattenPage();
    }

    private void dismissFattenInfo(View view){
        SpHelper.getInstance().putBoolean("fatten_info_show", true);
        showFattenPage();
    }

    /**
     * Holds the open settings dialog; reset to null by the dismiss listener.
     */
    FattenChapterDialog settingDialog;
    /**
     * Swaps the intro panel for the list, turns the toolbar's right view into the settings button,
     * then starts the banner load and the first list load.
     */
    private void showFattenPage(){
        fattenInfoLayout.setVisibility(View.GONE);
        bookList.setVisibility(View.VISIBLE);
        toolbarTitle.setText(ResourceUtils.getString(R.string.fatten_str));
        toolbarRightView.setVisibility(View.VISIBLE);
        toolbarRightView.setText(ResourceUtils.getString(R.string.fatten_setting));
        toolbarRightView.setOnClickListener(this::onSettingClick);
        loadTopBanner();
        setupRefresh();
    }

    /**
     * 加载头部广告
     */
    private void loadTopBanner(){
        // A null position means no banner is configured for the top of this page; the container is
        // left as laid out.
        AdPositionInfo adPositionInfo = AdProtectManager.INSTANCE.getProtectedAdPosition(AdPosition.Banner.FAT_AREA_TOP);
        if (adPositionInfo == null){
            return;
        }
        final float padding = getResources().getDimension(R.dimen.dimen10dp);
        float radius = (ScreenUtils.getScreenWidth(this) - padding);
        // Load adds the banner view to the container, show stores the builder for later release,
        // and error clears the container. Passing the lifecycle ties the banner to this activity.
        new BannerBuilder()
                .setContext(ArtApplication.getAppContext())
                .setActivity(this)
                .addAds(adPositionInfo.getAds())
                .setPosId(adPositionInfo.getPosition())
                .setRadius(radius)
                .setLoadListener(this::showAdView)
                .setOnShow(this::storeAdView)
                .setOnError(this::hideAdView)
                .build(getLifecycle());
    }

    /**
     * Returns Unit because the builder's callbacks are Kotlin function types.
     */
    private Unit showAdView(View view) {
        adContainer.removeAllViews();
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(view);
        return Unit.INSTANCE;
    }

    private Unit storeAdView(AbstractBuilder adView) {
        this.adView = adView;
        return Unit.INSTANCE;
    }

    /**
     * Releases the stored builder once and nulls it, so a second error call does nothing more than
     * clear the container.
     */
    private Unit hideAdView(){
        adContainer.removeAllViews();
        adContainer.setVisibility(View.GONE);
        if (adView != null){
            adView.release();
        }
        adView = null;
        return Unit.INSTANCE;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    private void onSettingClick(View view){
        showSettingDialog();
    }

    private void onFattenSettingChanged(FattenChapterNum newChapterNum){
        // 刷新数据
        refreshBookList();
    }

    private void onSettingDismissed(DialogInterface dialogInterface){
        settingDialog = null;
    }

    private void setupRefresh(){
        refreshLayout.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary), 0xffff0000);
        refreshLayout.measure(0, 0);
        // The spinner is turned on here and turned off again by refreshBookList once data is in
        // place.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);
        // The adapter is created before the first load so that refreshBookList can notify it
        // instead of creating it.
        initAdapter();
        refreshBookList();
    }

    /**
     * Reads the current fattened books from AppUtils and either closes the page or refills the
     * shared list. It is also used after a settings change and after each move-back.
     */
    private void refreshBookList(){
        List<ArtBook> list = AppUtils.getFattenBooks();
        // With no books left, for example after the last one is moved back, the toast is shown and
        // the activity finishes.
        if(AppUtils.isEmpty(list)){
            bookList.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            Toast.makeText(hostContext, "暂无养肥书籍", Toast.LENGTH_SHORT).show();
            // 如果当前的书籍列表为空，关闭页面
            finish();
        }else {
            if (books == null) {
                books = new ArrayList();
            }

            // The list is cleared and refilled rather than replaced, because the adapter holds a
            // reference to this instance.
            if (!AppUtils.isEmpty(books)) {
                books.clear();
            }

            books.addAll(list);
            bookList.setVisibility(View.VISIBLE);
            if (adapter == null) {
                initAdapter();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    private void initAdapter() {
        adapter = new MultiTypeAdapter();
        // This activity is passed as the ShelfItemListener, so the binder's item actions arrive in
        // moreClickListener and the other listener methods below.
        FattenBookBinder binder = new FattenBookBinder(imageLoader,this);
        adapter.register(ArtBook.class, binder);
        // No item animator is set, so notifyDataSetChanged redraws rows without change animations.
        bookList.setItemAnimator(null);
        bookList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setItems(books);
        bookList.setAdapter(adapter);
        bookList.addOnScrollListener(new ImageAutoLoadScrollListener(hostContext));
    }

    private void showSettingDialog(){
        settingDialog = new FattenChapterDialog(hostContext);
        settingDialog.show();
        // After any change in the dialog, onFattenSettingChanged reloads the list with
        // refreshBookList.
        settingDialog.setFattenChapterListener(this::onFattenSettingChanged);
        settingDialog.setOnDismissListener(this::onSettingDismissed);
    }

    @Override
    public void onRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void moreClickListener(ArtBook book) {
        // Does nothing without a book or presenter; the presenter is needed for the server call.
        if (book == null || presenter == null){
            return;
        }
        if (bookDao == null) {
            bookDao = AppDatabase.getInstance().bookDao();
        }
        int is_fatten = book.getIs_fatten();
        // Toggles the flag: for example, is_fatten 1 becomes 0, which moves the book back to the
        // shelf, and any other value becomes 1.
        int updatefatten = is_fatten == 1 ? 0 : 1;
        // setFatten returns the number of rows updated, so 0 means no stored book matched the id
        // and the failure message is shown.
        if (bookDao.setFatten(updatefatten, book.getBook_id()) > 0) {
            //移除同时取消入库
            if (AppUtils.getUser() != null)//有账户
                presenter.cancelFattenBook(Message.g(this, new Object[]{book.getBook_id()}));
            refreshBookList();
            showMessage("移回书架成功~");
            // Notifies subscribers of the "add_delete_book" tag that the shelf contents changed.
            AppEventBus.getInstance().post(new LogoutEvent(), "add_delete_book");
        } else {
            showMessage("移回书架出现异常~");
        }
        return;
    }

    /**
     * Category clicks, item clicks and long clicks from the binder are ignored on this page.
     */
    @Override
    public void onItemCategoryClick(ShelfCategory category) {

    }

    @Override
    public void onItemClick(ArtBook book) {

    }

    @Override
    public void onItemCategoryLongClick(ShelfCategory category) {

    }
}
