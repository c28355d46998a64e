/*
 * Runs a first-launch screen that shows recommended female and male books, lets the user pick a
 * gender or skip, then seeds the local bookshelf and opens ArtMainActivity. initData asks the
 * presenter for recommendations, and the reply arrives in handleMessage under code 862, which
 * fills four image-and-title slots per side. A tap in onClick stores the gender and calls
 * loadIndexConfig. That method either hands a message to a fresh ConfigPresenter or, when AppState
 * already holds a config, posts it back as code 853 after two seconds. The 853 branch picks book
 * ids by gender and inserts them into the database; every failure path in handleMessage also opens
 * the main screen.
 */
package com.dallafen.novelmatthew.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.databinding.ActivityInitDataBinding;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.config.ArtAppConfig;
import com.dallafen.novelmatthew.mvp.model.entity.config.HotBookBean;
import com.dallafen.novelmatthew.mvp.model.entity.config.IndexBookRecomm;
import com.dallafen.novelmatthew.mvp.model.entity.config.MaleFemaleBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.presenter.ConfigPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.main.ArtMainActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.SpHelper;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.view.read.page.ReadSettings;

import app.dialog.ResourceUtils;
import app.dialog.AppState;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;
import me.jessyan.art.mvp.Message;

import stats.StatsHelper;

import app.util.ModelFactory;

import protect.AdProtectHelper;

import com.lanmelor.ArtBookDao;

import app.util.StatusBarUtils;
public class ArtInitDataActivity extends BaseTitleBarActivity<ConfigPresenter> {

    @NonNull
    @Override
    public ConfigPresenter obtainPresenter() {
        // Creates the presenter only on the first call and returns the same instance on every
        // later call.
        if (mPresenter == null)
            mPresenter = new ConfigPresenter(ModelFactory.obtainModel(this));
        return mPresenter;
    }

    /**
     * Assigned in getCustomContentView; initData and the 862 branch of handleMessage read its
     * views, so they need that method to have run first.
     */
    private ActivityInitDataBinding binding;

    // 0 未选择(PASS), 1 男, 2 女
    int gender = 0;

    private void loadIndexConfig() {
        showLoading();
        // Saves the choice before the config is requested or dispatched, so the stored value does
        // not depend on a reply arriving.
        SpHelper.getInstance().put("sex", gender);

        Message msg = Message.g(ArtInitDataActivity.this, new Object[]{Boolean.TRUE});
        ArtAppConfig artAppConfig = AppState.INSTANCE.getArtConfig();
        // With no cached config, a new ConfigPresenter rather than mPresenter receives the
        // message. With a cached one, the same message is posted to the main looper 2000 ms later
        // and filled as code 853 by dispatchConfigMessage.
        if (artAppConfig == null)
            new ConfigPresenter(ModelFactory.obtainModel(this)).handleSplashAd(msg);
        else
            new Handler(Looper.getMainLooper()).postDelayed(() -> dispatchConfigMessage(msg, artAppConfig), 2000);
    }

    private void openMainActivity() {
        // Passes the true flag through to ActivityUtils.startActivity unchanged; every branch that
        // leaves this screen calls this method.
        ActivityUtils.startActivity(ArtInitDataActivity.this, ArtMainActivity.class, true);
    }

    private static void dispatchConfigMessage(Message msg, ArtAppConfig artAppConfig) {
        // Code 853 is the handleMessage case that reads an ArtAppConfig from x, so both fields are
        // set before e() is called.
        msg.n = 853;
        msg.x = artAppConfig;
        msg.e();
    }

    @Override
    protected ViewGroup getCustomContentView() {
        binding = ActivityInitDataBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * 标题栏文本
     */
    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * 是否使用通用Activity布局
     */
    @Override
    protected boolean useBaseLayout() {
        return false;
    }

    /**
     * 是否使用TabLayout
     */
    @Override
    protected boolean isTabMode() {
        return false;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        hideLoading();
        // hideLoading has already run for every code, so each branch below starts with the loading
        // view hidden.
        switch (msg.n) {
            case 862:
                //获取书籍推荐书单数据
                IndexBookRecomm recommBooks = (IndexBookRecomm) msg.x;
                // A null reply or an empty list on either side counts as a failure: the gender is
                // saved, a toast is shown, and the user goes to the main screen without seeing any
                // books.
                if (recommBooks == null || AppUtils.isEmpty(recommBooks.getFemale())
                        || AppUtils.isEmpty(recommBooks.getMale())) {
                    SpHelper.getInstance().put("sex", gender);
                    ResourceUtils.showToast("获取推荐书籍失败~");
                    openMainActivity();
                } else {
                    List<MaleFemaleBean> female = recommBooks.getFemale();
                    List<MaleFemaleBean> male = recommBooks.getMale();
                    // Only the first four entries per side are shown. A reply with, for example,
                    // five female and three male books fails this check and takes the same exit as
                    // a missing list.
                    if (female.size() >= 4 && male.size() >= 4) {
                        MaleFemaleBean maleFemaleBean1 = female.get(0);
                        MaleFemaleBean maleFemaleBean2 = female.get(1);
                        MaleFemaleBean maleFemaleBean3 = female.get(2);
                        MaleFemaleBean maleFemaleBean4 = female.get(3);
                        bindBookItem(maleFemaleBean1.getImage(), binding.femaleBookImage1,
                                maleFemaleBean1.getTitle(), binding.femaleBookText1);
                        bindBookItem(maleFemaleBean2.getImage(), binding.femaleBookImage2,
                                maleFemaleBean2.getTitle(), binding.femaleBookText2);
                        bindBookItem(maleFemaleBean3.getImage(), binding.femaleBookImage3,
                                maleFemaleBean3.getTitle(), binding.femaleBookText3);
                        bindBookItem(maleFemaleBean4.getImage(), binding.femaleBookImage4,
                                maleFemaleBean4.getTitle(), binding.femaleBookText4);

                        MaleFemaleBean mMaleFemaleBean1 = male.get(0);
                        MaleFemaleBean mMaleFemaleBean2 = male.get(1);
                        MaleFemaleBean mMaleFemaleBean3 = male.get(2);
                        MaleFemaleBean mMaleFemaleBean4 = male.get(3);
                        bindBookItem(mMaleFemaleBean1.getImage(), binding.maleBookImage1,
                                mMaleFemaleBean1.getTitle(), binding.maleBookText1);
                        bindBookItem(mMaleFemaleBean2.getImage(), binding.maleBookImage2,
                                mMaleFemaleBean2.getTitle(), binding.maleBookText2);
                        bindBookItem(mMaleFemaleBean3.getImage(), binding.maleBookImage3,
                                mMaleFemaleBean3.getTitle(), binding.maleBookText3);
                        bindBookItem(mMaleFemaleBean4.getImage(), binding.maleBookImage4,
                                mMaleFemaleBean4.getTitle(), binding.maleBookText4);
                    } else {
                        SpHelper.getInstance().put("sex", gender);
                        ResourceUtils.showToast("获取推荐书籍失败~");
                        openMainActivity();
                    }
                }
                break;
            // Both codes move straight on to the main screen with no other work.
            case 612:
            case 854:
                openMainActivity();
                break;
            case 853: {
                // This is a second call; hideLoading already ran at the top of handleMessage.
                hideLoading();
                ArtAppConfig artConfig = (ArtAppConfig) msg.x;
                if (artConfig == null) {
                    openMainActivity();
                    return;
                }
                HotBookBean hotBook = artConfig.getHot_book();
                if (hotBook == null) {
                    openMainActivity();
                    return;
                }
                List<Integer> initBooks;
                initBooks = new ArrayList<>();
                // A value of 1 picks the male list, 2 the female list, and 0 or any other value
                // the default list.
                if (gender == 1) {
                    initBooks.addAll(hotBook.getBook_male());
                } else if (gender == 2) {
                    initBooks.addAll(hotBook.getBook_female());
                } else {
                    initBooks.addAll(hotBook.getBook_default());
                }
                //添加入库
                if (!AppUtils.isEmpty(initBooks)) {
                    ArtBookDao bookShelfDao = AppDatabase.getInstance().bookDao();
                    // Holds seconds since the epoch and is decremented before each insert, so
                    // every seeded book gets a distinct, falling value. For example, at 1000 with
                    // three ids the rows get 999, 998 and 997 in list order.
                    long time = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < initBooks.size(); i++) {
                        Integer bookId = initBooks.get(i);
                        time--;
                        ArtBook bookShelf = new ArtBook(time, bookId, 1);
                        bookShelfDao.insert(bookShelf);
                    }
                    //上报书架数据
                    StatsHelper.trackEvent("add", String.valueOf(bookShelfDao.countAll()));
                    openMainActivity();
                } else {
                    // An empty id list skips both the inserts and the event but still opens the
                    // main screen.
                    openMainActivity();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setTransparent(this);
        showLoading();
        // The empty-argument message starts the recommendation request whose result comes back as
        // code 862; the loading view stays up until handleMessage hides it.
        mPresenter.loadInitBookRecommend(Message.g(this, new Object[0]));
        binding.genderChoiceFemale.setOnClickListener(this::onClick);
        binding.genderChoiceMale.setOnClickListener(this::onClick);
        binding.genderPassText.setOnClickListener(this::onClick);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_init_data;
    }

    public void onClick(View view) {
        // A tap that isFastDoubleClick flags only shows a busy toast and changes nothing.
        if (isFastDoubleClick()) {
            ResourceUtils.showToast(R.string.operating_busy);
            return;
        }
        int vId = view.getId();
        if (vId == R.id.view_gender_choose_female) {
            gender = 2;
            loadIndexConfig();
            // The reading theme is set after loadIndexConfig has stored the gender. The skip
            // option changes no theme and leaves gender as it was, which is 0 unless an earlier
            // tap set it.
            ReadSettings.getInstance(this).setTheme("art_plum");
        } else if (vId == R.id.view_gender_choose_male) {
            gender = 1;
            loadIndexConfig();
            ReadSettings.getInstance(this).setTheme("art_white");
        } else if (vId == R.id.tv_gender_pass) {
            loadIndexConfig();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs the check each time the window regains focus, not only on first display.
        if (hasFocus) {
            AdProtectHelper.check(ArtInitDataActivity.this);
        }
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return ArtInitDataActivity.this;
    }


    private void bindBookItem(String image, ImageView imageView, String title, TextView titleView) {
        // Builds an ImageConfigImpl with the url and target view and passes it, with hostContext,
        // to mArtImageLoader.b.
        mArtImageLoader.b(hostContext, ImageConfigImpl.builder().url(image).imageView(imageView).build());
        // The image is always requested, but a null view or an empty title leaves the text view
        // unchanged.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
}
