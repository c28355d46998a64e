/*
 * Shows the alternative sources for one book, lets the user switch the book's reading source, and
 * can show a promotional card under the list. initData reads the book from the launch extras, asks
 * the presenter for the sources and sets up the card. Replies come back through handleMessage,
 * which fills the adapter, shows the card, or on failure clears two stored preference strings and
 * starts two DNS lookups. Each lookup ends in processFinish, which merges the returned
 * comma-separated lists into those preferences and then asks a ConfigPresenter to load a domain
 * once both are filled. Failed lookups are retried as a pair until the third failure.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.detail;

import dns.DnsLookupTask;
import dns.DnsResultListener;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.AppConstants;
import app.util.ModelFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.databinding.SameBookRecycleviewBinding;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtBookSourceMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerActivity;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtSiteBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.DnsResult;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.mvp.presenter.ConfigPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.read.ReaderCatalogActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.utils.ActivityUtils;

import java.util.List;

import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;
import me.jessyan.art.http.imageloader.glide.R;
import me.jessyan.art.mvp.Message;

import app.launcher.AdLauncher;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 书源选择页面
 */
public class ArtBookSourceActivity extends BaseRefreshMoreRecyclerActivity<BookPresenter> implements
        BaseQuickAdapter.OnItemClickListener, DnsResultListener {

    /**
     * Source the book currently uses, read from "current_site_id"; when null or empty no item
     * counts as already chosen.
     */
    String siteId;
    ArtBook book;
    boolean fromReadActivity;
    /**
     * Raw list delivered with message 825; its items are cast to ArtSiteBean.
     */
    List sites;
    /**
     * Shared by every processFinish call and never reset, so once it reaches three no further
     * lookup pair is started.
     */
    private int failCount = 0;

    private SameBookRecycleviewBinding contentBinding;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The position indexes the adapter built in handleMessage; a null item or a missing book
        // ends the click with no change.
        ArtSiteBean siteBean = (ArtSiteBean) this.adapter.getItem(position);

        if (siteBean == null || book == null) {
            return;
        }

        // Choosing the source already in use only shows a hint and keeps this screen open.
        if (!TextUtils.isEmpty(siteId) && siteId.equals(siteBean.getSite_id())) {
            showMessage("已选择该源，无需切换，如有问题，可在书架长按书籍清除缓存后重试~");
            return;
        }

        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        // The book object itself is updated with the chosen source's path, id, name, crawl id and
        // reload path before being passed on.
        book.setReading_site_path(siteBean.getSite_path());
        book.setReading_site_id(siteBean.getSite_id());
        book.setSiteName(siteBean.getSite_name());
        book.setCrawl_book_id(siteBean.getCrawl_book_id());
        book.setSite_path_reload(siteBean.getSite_path_reload());

        bundle.putSerializable("book", book);
        intent.putExtras(bundle);
        book.setIsChangeSiteId(false);

        // The choice is sent to the presenter only when AppUtils.getUser returns a user;
        // navigation below happens either way.
        if (AppUtils.getUser() != null) {
            mPresenter.recordSourceChoice(Message.obtain(this
                    , new Object[]{book.getBook_id(), siteBean.getSite_id()}
            ));
        }
        // From the reader, the catalog opens with the updated book and this screen stays until a
        // "catalog_to_read" event; otherwise the book goes back to the caller in the intent extras
        // with result code 836 and the screen closes.
        if (fromReadActivity) {
            book.setIsChangeSiteId(true);
            ReaderCatalogActivity.launch(hostContext, book, true);
        } else {
            book.setIsChangeSiteId(false);
            ArtBookSourceActivity.this.setResult(836, intent);
            finish();
        }

    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    @Nullable
    public BookPresenter obtainPresenter() {

        return new BookPresenter(ModelFactory.create(this));
    }

    @Override
    public void onRefresh() {

        super.onRefresh();
        // Nothing is reloaded here, so the refresh indicator is stopped straight after the base
        // handling.
        setRefreshing(false);
    }

    /**
     * Builds a new ConfigPresenter on each call and asks it for the card's ad with the given id;
     * this activity is the message target for the reply.
     */
    private void requestConfig(int book_id) {

        ConfigPresenter configPresenter = new ConfigPresenter(ModelFactory.create(this));
        configPresenter.loadSameBookAd(Message.obtain(getCurrentActivity(), new Object[]{book_id}));

    }

    private void initAdConfig() {

        // The card starts hidden and becomes visible only when showAd gets an ad.
        hideViews(contentBinding.rootZbLayout);
        // Switch 2 uses the ad cached on the application, or requests one with id -10000 when none
        // is cached; switch 1 requests one for this book only when its book_int_filed_2 is 1; any
        // other value leaves the card hidden.
        int cnf = ConfigUtils2.getSameBookAdSwitch();
        int book_int_filed_2 = book.getBook_int_filed_2();

        //相关书籍配置
        if (cnf == 2) {
            NewApiAd magicadBean = ArtApplication.getAppContext().getNewApiAd();
            if (magicadBean != null) {
                showAd(magicadBean);
            } else {
                requestConfig(-10000);
            }
        }

        //根据配置按书籍请求广告
        if (cnf == 1 && book_int_filed_2 == 1) {
            requestConfig(book.getBook_id());
        }


    }

    private void showAd(NewApiAd magicadBean) {

        // A null ad hides the card. The name, description and click handler are set only when a
        // download package is given; without one the card shows only its image.
        if (magicadBean != null) {
            showViews(contentBinding.rootZbLayout);
            String image = magicadBean.getImage();
            if (!TextUtils.isEmpty(image)) {
                imageLoader.loadImage(hostContext, ImageConfigImpl
                        .builder()
                        .url(image)
                        .imageRadius(12)
                        .imageView(contentBinding.zbBookCover)
                        .build());
            } else {
                contentBinding.zbBookCover.setImageResource(R.drawable.icon_pic_def);
            }
            String pkg = magicadBean.getDown_package();
            if (!TextUtils.isEmpty(pkg)) {
                // The launch intent and installed flag are taken once, when the card is shown, and
                // the click handler keeps using those values.
                Intent intentPkg = getPackageManager().getLaunchIntentForPackage(pkg);
                boolean flag = AppUtils.isAppInstalled(this, pkg);
                if (flag) {
                    contentBinding.zbDesc.setText("立即打开");
                } else {
                    contentBinding.zbDesc.setText(magicadBean.getDesc());
                }

                contentBinding.zbClickLayout.setOnClickListener(v -> onAdClicked(flag, intentPkg, magicadBean, v));
                contentBinding.zbBookName.setText(magicadBean.getName());
            }
        } else {
            hideViews(contentBinding.rootZbLayout);
        }

    }


    /**
     * An installed app is opened directly. Otherwise each "%s" in the download URL becomes the
     * book id, for example "…?id=%s" with book 42 gives "…?id=42", and the result is stored back
     * on the ad so later clicks find no placeholder.
     */
    private void onAdClicked(boolean flag, Intent intentPkg, NewApiAd magicadBean, View v) {
        if (flag) {
            startActivity(intentPkg);
        } else {
            String down_url = magicadBean.getDown_url();
            if (!TextUtils.isEmpty(down_url) && down_url.contains("%s")) {
                String replace = down_url.replace("%s", "" + book.getBook_id());
                magicadBean.setDown_url(replace);

            }

            //埋点代码
            magicadBean.setOwnerType(AppConstants.changeSourceBottomComicPlacement[0]);
            // The placement array's first two entries tag the ad's owner type and location before
            // AdLauncher opens it.
            magicadBean.setLocation(AppConstants.changeSourceBottomComicPlacement[1]);
            AdLauncher.launch(getCurrentActivity(), magicadBean);


        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {

        super.handleMessage(message);
        // Every reply, whatever its code, stops the refresh indicator.
        setRefreshing(false);

        switch (message.what) {
            case 825:

                this.sites = (List) message.obj;

                boolean j0 = AppUtils.isEmpty(sites);
                // A non-empty list gets item type 2 on every entry and a new adapter that receives
                // siteId; an empty list shows the empty view.
                if (!j0) {

                    for (ArtSiteBean siteBean : (List<ArtSiteBean>) sites) {
                        siteBean.setItemType(2);
                    }
                    // Each reply builds a new adapter, so the click listener has to be attached
                    // again.
                    adapter = new ArtBookSourceMuiltQuickAdapter(sites, siteId);
                    recyclerView.setAdapter(adapter);
                    this.adapter.setOnItemClickListener(this);

                } else {
                    showEmpty();
                }


                break;
            case 826:
                showEmpty();

                // With a network, both stored strings are cleared and lookups for "d." and
                // "new-configtest" start in parallel on the thread pool; each result arrives in
                // processFinish.
                if (networkisAvailable()) {

                    // 清空缓存的域名后重新获取
                    SpHelper.getInstance().putString("wk6y16HRlaBgT", "");
                    SpHelper.getInstance().putString("cons_full_url_array", "");
                    new DnsLookupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "d.");
                    new DnsLookupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "new-configtest");

                }
                break;

            case 835:
                NewApiAd newApiAd = (NewApiAd) message.obj;
                // Case 835 shows the ad from the message and then falls into default, which does
                // nothing.
                showAd(newApiAd);
            default:
        }


    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Load-more is switched off before the base initialisation runs.
        loadMoreEnabled = false;
        super.initData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Missing extras or a missing book shows an error and closes the screen; siteId and
        // fromReadActivity then fall back to null and false.
        if (bundle == null) {
            showMessage("参数异常!");
            ActivityUtils.finishActivity(this);
            return;
        }
        book = (ArtBook) bundle.getSerializable("book");
        if (book == null) {
            showMessage("参数异常!");
            ActivityUtils.finishActivity(this);
            return;
        }
        siteId = bundle.getString("current_site_id");
        fromReadActivity = bundle.getBoolean("from_read_activity", false);
        // Sources are requested by book id; the reply arrives in handleMessage as 825 or 826.
        mPresenter.loadBookSources(Message.obtain(this, new Object[]{book.getBook_id()}));
        if (book != null) {
            initAdConfig();
        }


    }


    @Override
    protected String getTitleText() {
        return "选择书源";
    }

    @Override
    public void loadData() {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.dallafen.novelmatthew.R.layout.same_book_recycleview;
    }


    /**
     * Closes this screen when the catalog posts a "catalog_to_read" event, so after switching from
     * the reader this page does not remain behind it.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "catalog_to_read")
    private void catalogToRead(ArtBook book) {
        finish();
    }

    @Override
    protected ViewGroup getCustomContentView() {
        // contentBinding is created here. initAdConfig and showAd dereference it, so this must have run
        // first.
        contentBinding = SameBookRecycleviewBinding.inflate(getLayoutInflater());
        return contentBinding.getRoot();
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
    public void processFinish(@NonNull DnsResult dnsResult) {


        try {

            String results = dnsResult.getMsg();

            // An empty message, a code other than 100, or a list with no entries (as with ",")
            // throws and is handled by the retry in the catch block.
            if (TextUtils.isEmpty(results)) {
                throw new Exception("dnsresult txtRecord is null ");
            }


            int code = dnsResult.getCode();
            if (100 != code) {
                throw new Exception("dnsresult error code:" + code + " msg: " + results);
            }


            String[] split = results.split(",");
            if (split.length <= 0) {
                throw new Exception("domain list is empty;");
            }

            String host = dnsResult.getDomain();
            String desDomain = "wk6y16HRlaBgT";
            String desFull = "cons_full_url_array";

            String savedDomain = SpHelper.getInstance().getString(desDomain);
            // Results for "d." go after the stored list: stored "a" with results "b,c" gives
            // "a,b,c".
            if ("d.".equals(host)) {

                if (!TextUtils.isEmpty(savedDomain)) {
                    savedDomain += "," + results;
                } else {
                    savedDomain = results;
                }
                SpHelper.getInstance().putString(desDomain, savedDomain);
            }


            // Results for "new-configtest" are stored whole under the full key, and the list built
            // by AppUtils.buildDomainList is put in front of the stored domains.
            if ("new-configtest".equals(host)) {

                //获取第一个域名作为默认域名
                SpHelper.getInstance().putString(desFull, results);


                String cahceUrl = AppUtils.buildDomainList(results);


                if (!TextUtils.isEmpty(savedDomain)) {
                    savedDomain = cahceUrl + "," + savedDomain;
                } else {
                    savedDomain = cahceUrl;
                }

                SpHelper.getInstance().putString(desDomain, savedDomain);
            }

            // Both keys are read again because the other lookup may have written them; the domain
            // load starts only when both are non-empty, so it can run after each lookup once both
            // have data.
            String savedFullDomain = SpHelper.getInstance().getString(desFull);
            savedDomain = SpHelper.getInstance().getString(desDomain);
            if (!TextUtils.isEmpty(savedDomain) && !TextUtils.isEmpty(savedFullDomain)) {
                ConfigPresenter configPresenter = new ConfigPresenter(ModelFactory.create(this.hostContext));
                configPresenter.loadAvailableDomain(Message.obtain(this, new Object[]{Boolean.TRUE}));
            }


        } catch (Exception e) {

            e.printStackTrace();

            // Each failure counts. The first two clear both keys and start a fresh pair of
            // lookups, and from the third on only the stack trace is printed; both lookups of one
            // pair can fail, using up two counts.
            failCount++;
            if (failCount < 3) {
                //重新获取

                SpHelper.getInstance().putString("wk6y16HRlaBgT", "");
                SpHelper.getInstance().putString("cons_full_url_array", "");
                new DnsLookupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "d.");
                new DnsLookupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "new-configtest");


            }
        }

    }
}
