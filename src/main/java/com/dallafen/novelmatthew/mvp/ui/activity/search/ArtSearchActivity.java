/*
 * Runs the book search screen: typing asks SearchPresenter for keyword suggestions, and a keyboard
 * search, hot label or history label runs a full search whose reply arrives in handleMessage.
 * handleMessage then switches which of the suggestion list, history/hot area, result list and
 * empty view is visible. Searched keywords are stored as one comma-joined string through
 * ConfigUtils2 and mirrored in historyKeywords, which drives the history labels. Before each
 * search any live search disposable is cancelled. Keyboard search, suggestion, hot and history
 * clicks each report the keyword to TrackPresenter and call submitFuliTask. A top banner ad and an
 * ad row in the results both come from AdProtectManager.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ad.entry.AdPositionInfo;
import com.ad.util.banner.BannerBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.app.utils.AdPosition;
import com.dallafen.novelmatthew.databinding.ActivitySearchBinding;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtBookListMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.adapter.search.AutoCompleteAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseTitleBarActivity;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.SearchResultListV4;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.TaskResultBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtAutoKeyword;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.NewApiAd;
import com.dallafen.novelmatthew.mvp.presenter.SearchPresenter;
import com.dallafen.novelmatthew.mvp.presenter.TrackPresenter;
import com.dallafen.novelmatthew.mvp.presenter.UserPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.RequestAddBookActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.RemoteConfigUtils;
import com.dallafen.novelmatthew.utils.KeywordComparator;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.EventBus2;
import com.dallafen.novelmatthew.view.otherview.AutoLinearLayoutManager;
import com.dallafen.novelmatthew.view.otherview.DividerDecoration;

import ad.protect.AdProtectManager;
import app.builder.AbstractBuilder;
import app.dialog.AppConstants;
import app.dialog.AppState;
import app.dialog.ResourceUtils;
import app.util.ModelFactory;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.jessyan.art.mvp.Message;

import eventbus.AppEventBus;

import log.AppLogger;

/**
 * 书籍搜索页
 */
public class ArtSearchActivity extends BaseTitleBarActivity<SearchPresenter> {

    private ActivitySearchBinding binding;
    /**
     * Value of the is_from_fuli_center intent extra; 0 means submitFuliTask does nothing, and any
     * other value is sent along with the task request.
     */
    private int fromFuliCenter = 0;

    /**
     * Orders the hot keyword labels each time they are picked, both in initData and in
     * refreshHotKeywords.
     */
    Comparator keywordComparator;
    /**
     * 输入框输入监听类
     */
    TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(final Editable s) {
            // Runs after every edit, so each keystroke with text left triggers a new suggestion
            // request; the list arrives in the 825 case of handleMessage.
            AppLogger.INSTANCE.debug("afterTextChanged 您输入的数据为：" + s.toString() + "  长度位：" + s.length());
            if (s.length() > 0) {
                binding.adContainer.setVisibility(View.GONE);
                binding.progressWheel.setVisibility(View.VISIBLE);
                binding.cancelImage.setVisibility(View.VISIBLE);
                presenter.loadAutoCompleteKeywords(Message.g(ArtSearchActivity.this, new Object[]{s.toString()}));
            } else {
                // Empty input, including after the clear button sets "", restores the history/hot
                // view and brings back the banner container.
                binding.adContainer.setVisibility(View.VISIBLE);
                binding.progressWheel.setVisibility(View.GONE);
                binding.cancelImage.setVisibility(View.GONE);
                binding.autoList.setVisibility(View.GONE);
                binding.historyLayout.setVisibility(View.VISIBLE);
                binding.resultList.setVisibility(View.GONE);
                binding.emptyBookLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }
    };
    /**
     * Suggestion entries from the latest 825 reply; onAutoCompleteItemClick indexes this list with
     * the adapter position, so it must match what the adapter shows.
     */
    List autoKeywords;
    /**
     * Full set of hot keywords split from the comma-separated "hot_keyword" remote config value,
     * falling back to the s_hint string; the 12-item label selections are drawn from this array.
     */
    String[] hotKeywordArray;
    private LayoutInflater layoutInflater;
    /**
     * In-memory history shown as labels, newest first; loaded from storage in initSearchHistory
     * and updated by addHistory.
     */
    private List<String> historyKeywords = new ArrayList<>();
    private List<String> hotKeywordList = new ArrayList<>();
    /**
     * Keyword of the latest search, sent with a result click so the click is tied to the search
     * that produced it.
     */
    private String keyword;
    /**
     * Replaced by the book list of each 828 reply, possibly with an ad row at index 2;
     * onBookItemClick reads items from it by position.
     */
    List bookList;
    /**
     * 联想词适配器
     */
    AutoCompleteAdapter autoCompleteAdapter;
    /**
     * 搜索结果列表适配器
     */
    ArtBookListMuiltQuickAdapter bookAdapter;
    /**
     * Builder handed over by the banner's onShow callback, kept so hideAdView can destroy it.
     */
    private AbstractBuilder adCloseListener;

    @Nullable
    @Override
    public SearchPresenter obtainPresenter() {
        // The presenter takes the app component from ModelFactory; its replies come back to this
        // activity's handleMessage.
        return new SearchPresenter(ModelFactory.obtainAppComponent(this));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is absent, which turns off task submission.
            fromFuliCenter = intent.getIntExtra("is_from_fuli_center", 0);
        }
        layoutInflater = LayoutInflater.from(this);
        keywordComparator = new KeywordComparator();
        hotKeywordArray = RemoteConfigUtils.getString(getCurrentActivity(), "hot_keyword", ResourceUtils.getString(R.string.s_hint)).split(",");
        // Asks AppUtils.randomSubList for 12 of the hot keywords, then sorts that selection with
        // keywordComparator before building the labels.
        hotKeywordList = AppUtils.randomSubList(new ArrayList<>(Arrays.asList(hotKeywordArray)), 12);
        Collections.sort(hotKeywordList, keywordComparator);
        showHotLabels(hotKeywordList);
        initSearchHistory();

        setupRecyclerViews();

        showBannerAd();

        binding.wanyiwanView.setup(imageLoader, AppConstants.searchPagePlayPlacement[0], this, 3);

        binding.cancelImage.setOnClickListener(this::onClick);
        binding.deleteHistoryImage.setOnClickListener(this::onClick);
        binding.cancelText.setOnClickListener(this::onClick);
        binding.hotSearchLayout.setOnClickListener(this::onClick);
        binding.toDraraTorText.setOnClickListener(this::onClick);
        // The link to RequestAddBookActivity is hidden when AppState reports the default source
        // type.
        binding.toDraraTorText.setVisibility(AppState.isDefaultSourceType() ? View.GONE : View.VISIBLE);
    }

    private void showBannerAd() {
        // With no protected ad position for the search page top banner, no banner is built and
        // adContainer keeps its current state.
        AdPositionInfo info = AdProtectManager.INSTANCE.getProtectedAdPosition(AdPosition.Banner.SEARCH_PAGE_TOP);
        if (info == null){
            return;
        }

        // The three callbacks split the outcome: a loaded view is shown, the shown builder is kept
        // for later destroy, and an error clears the container.
        new BannerBuilder()
                .setContext(ArtApplication.getAppContext())
                .setActivity(ArtSearchActivity.this)
                .addAds(info.getAds())
                .setPosId(info.getPosition())
                .setLoadListener(this::showAdView)
                .setOnShow(this::setAdCloseListener)
                .setOnError(this::hideAdView)
                .build(getLifecycle());
    }

    /**
     * 设置广告View
     *
     * @param adView 广告的view
     */
    private Unit showAdView(View adView) {
        binding.adContainer.removeAllViews();
        binding.adContainer.setVisibility(View.VISIBLE);
        binding.adContainer.addView(adView);
        return Unit.INSTANCE;
    }

    /**
     * Destroys the kept builder and nulls the field, so a later error call does not destroy the
     * same builder twice.
     */
    private Unit hideAdView() {
        binding.adContainer.removeAllViews();
        binding.adContainer.setVisibility(View.GONE);
        if (adCloseListener != null) {
            adCloseListener.destroy();
        }
        adCloseListener = null;
        return Unit.INSTANCE;
    }

    private Unit setAdCloseListener(AbstractBuilder adCloseListener) {
        this.adCloseListener = adCloseListener;
        return Unit.INSTANCE;
    }

    private void setupRecyclerViews() {

        // The same divider decoration is shared by the suggestion list and the result list.
        AutoLinearLayoutManager linearLayoutManager = new AutoLinearLayoutManager(hostContext);

        binding.autoList.setLayoutManager(linearLayoutManager);
        autoCompleteAdapter = new AutoCompleteAdapter();
        binding.autoList.setAdapter(autoCompleteAdapter);
        DividerDecoration decoration = new DividerDecoration.Builder(hostContext)
                .setHeight(R.dimen.dimen0_5dp)
                .setWidth(R.dimen.dimen0_5dp)
                .setColorResource(R.color.dddddd)
                .setLeftPadding(R.dimen.dimen15dp)
                .setRightPadding(R.dimen.dimen15dp)
                .build();
        binding.autoList.addItemDecoration(decoration);

        autoCompleteAdapter.setOnItemClickListener(this::onAutoCompleteItemClick);

        LinearLayoutManager linearLayoutManagerB = new LinearLayoutManager(hostContext);
        binding.resultList.setLayoutManager(linearLayoutManagerB);
        // Starts empty; the adapter is created over this list, and the 828 reply later replaces
        // the field and hands the new list to the adapter.
        bookList = new ArrayList<>();
        bookAdapter = new ArtBookListMuiltQuickAdapter(bookList, imageLoader);

        binding.resultList.setAdapter(bookAdapter);
        bookAdapter.m0(this::onBookItemClick);
        binding.resultList.addItemDecoration(decoration);

        // The input gets focus on open; the editor action listener handles the keyboard search
        // key, and the watcher drives suggestions.
        binding.searchInput.requestFocus();
        binding.searchInput.setOnEditorActionListener(this::onEditorAction);
        binding.searchInput.addTextChangedListener(searchTextWatcher);
    }

    /**
     * 书籍列表条目点击监听
     *
     * @param adapter  适配器
     * @param view     控件
     * @param position 条目坐标
     */
    private void onBookItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against a click arriving before any results, since bookList starts empty.
        if (AppUtils.isEmpty(bookList)) {
            return;
        }

        // The ad row inserted by handleMessage is also an ArtBook, so this cast holds for every
        // row.
        ArtBook book = (ArtBook) bookList.get(position);
        if (book == null) {
            return;
        }

        //上传搜索信息
        if (presenter != null) {
            // Reports the click with the keyword of the last search and the book id as a string.
            presenter.uploadSearchClick(Message.g(ArtSearchActivity.this, new Object[]{keyword, String.valueOf(book.getBook_id())}));
        }

        Bundle args = new Bundle();
        args.putInt("book_id", book.getBook_id());
        ActivityUtils.startActivity(hostContext, args, ArtBookDetailActivity.class);
    }

    /**
     * 键盘搜索键监听
     *
     * @param v        输入框控件
     * @param actionId 动作类型 IME_ACTION_SEARCH 是搜索按钮
     * @param event    事件
     * @return 是否拦截
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false for other actions leaves them to
        // default handling, while an empty query is still consumed and only shows a toast.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String str = binding.searchInput.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                // Saves history first so the label row is updated, then records the keyword and
                // cancels any running search before starting the new one.
                saveHistory(str);
                keyword = str;
                cancelSearchRequest();
                presenter.search(Message.g(this, new Object[]{str}));
                AppUtils.hideSoftKeyboard(this);

                //完成新手任务
                submitFuliTask();

                //统计搜索行为
                TrackPresenter trackPresenter = new TrackPresenter(ModelFactory.obtainAppComponent(hostContext));
                trackPresenter.reportSearchKeyAction(AppUtils.getUserId(), str);
            } else {
                showMessage("搜索内容不能为空");
            }
            return true;
        }
        return false;
    }

    /**
     * 联想词列表条目点击
     *
     * @param view     控件
     * @param data     数据
     * @param position 坐标
     */
    private void onAutoCompleteItemClick(View view, int holder, Object data, int position) {
        // Position indexes autoKeywords, the same list given to the adapter in the 825 case.
        if (AppUtils.isEmpty(autoKeywords)) {
            return;
        }
        ArtAutoKeyword artAutoKeyword = (ArtAutoKeyword) autoKeywords.get(position);
        if (artAutoKeyword == null) {
            return;
        }
        Bundle args = new Bundle();
        // Entries with is_recommend above 0 or type 2 open that book's detail; every other entry
        // is treated as an author name and opens ArtAuthorResultActivity.
        if (artAutoKeyword.getIs_recommend() > 0 || artAutoKeyword.getType() == 2) {
            args.putInt("book_id", artAutoKeyword.getBook_id());
            ActivityUtils.startActivity(hostContext, args, ArtBookDetailActivity.class);
        } else {
            args.putString("book_author", artAutoKeyword.getName());
            ActivityUtils.startActivity(hostContext, args, ArtAuthorResultActivity.class);
        }

        submitFuliTask();

        TrackPresenter trackPresenter = new TrackPresenter(ModelFactory.obtainAppComponent(hostContext));
        trackPresenter.reportSearchKeyAction(AppUtils.getUserId(), artAutoKeyword.getName());
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        switch (message.n) {
            case 825:
                // The previous suggestion list is emptied before the field takes the new reply
                // list.
                if (!AppUtils.isEmpty(autoKeywords)) {
                    autoKeywords.clear();
                    autoKeywords = null;
                }
                autoKeywords = (List) message.x;
                binding.progressWheel.setVisibility(View.GONE);

                // An empty or null reply shows a toast, clears the adapter and falls back to the
                // history/hot area.
                if (AppUtils.isEmpty(autoKeywords)) {
                    showMessage("暂无推荐");
                    binding.autoList.setVisibility(View.GONE);
                    binding.historyLayout.setVisibility(View.VISIBLE);
                    binding.resultList.setVisibility(View.GONE);
                    autoCompleteAdapter.clearData();
                    binding.emptyBookLayout.setVisibility(View.GONE);
                } else {
                    binding.autoList.setVisibility(View.VISIBLE);
                    binding.historyLayout.setVisibility(View.GONE);
                    binding.resultList.setVisibility(View.GONE);
                    binding.emptyBookLayout.setVisibility(View.GONE);
                    //加载数据
                    autoCompleteAdapter.setData(autoKeywords);
                    autoCompleteAdapter.notifyDataSetChanged();
                }
                break;
            case 828:
                SearchResultListV4 result = (SearchResultListV4) message.x;
                // A null result or an empty book list shows the empty view instead of the result
                // list.
                if (result != null && !AppUtils.isEmpty(result.getBook())) {
                    binding.autoList.setVisibility(View.GONE);
                    binding.historyLayout.setVisibility(View.GONE);
                    binding.emptyBookLayout.setVisibility(View.GONE);
                    bookList = result.getBook();
                    if (AppUtils.isEmpty(bookList)) {
                        binding.emptyBookLayout.setVisibility(View.VISIBLE);
                    } else {
                        //插入广告
                        NewApiAd searchAd = AdProtectManager.INSTANCE.getRotatedNewApiAd(AppConstants.searchResultPlayPlacement);
                        if (searchAd != null) {
                            ArtBook adBook = new ArtBook(searchAd, 1);
                            try {
                                // The ad row goes in third place; with fewer than two books, for
                                // example one book, add(2) throws IndexOutOfBoundsException, which
                                // is caught, and the list is shown without the ad.
                                bookList.add(2, adBook);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (bookAdapter != null) {
                            bookAdapter.h0(bookList);
                        }
                        binding.resultList.setVisibility(View.VISIBLE);
                    }

                    // The wanyiwanView is hidden once results are shown; the cancel button in
                    // onClick brings it back.
                    binding.wanyiwanView.setVisibility(View.GONE);
                } else {
                    binding.autoList.setVisibility(View.GONE);
                    binding.historyLayout.setVisibility(View.GONE);
                    binding.emptyBookLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 885:
                // A non-null task result shows the completion toast and is posted on AppEventBus
                // under the "task_result_bean" tag for other listeners.
                TaskResultBean taskResultBean = (TaskResultBean) message.x;
                if (taskResultBean != null) {
                    showMessage("成功完成新手任务\n请到福利中心领取积分奖励!");
                    AppEventBus.getInstance().post(taskResultBean, "task_result_bean");
                }
                break;
        }
    }

    public void onClick(View v) {
        // Rapid repeat taps are rejected with the busy message before any branch runs.
        if (isFastDoubleClick()) {
            showMessage(ResourceUtils.getString(R.string.operating_busy));
            return;
        }
        int i;
        if ((i = v.getId()) == R.id.tv_toDraraTor) {
            ActivityUtils.startActivity(hostContext, RequestAddBookActivity.class);
        } else if (i == R.id.tv_cancel) {
            // Cancel works in two steps: from results or the empty view it returns to the
            // history/hot view, otherwise it closes the screen.
            if (binding.resultList.getVisibility() == View.VISIBLE || binding.emptyBookLayout.getVisibility() == View.VISIBLE) {
                binding.resultList.setVisibility(View.GONE);
                binding.autoList.setVisibility(View.GONE);
                binding.historyLayout.setVisibility(View.VISIBLE);
                binding.wanyiwanView.setVisibility(View.VISIBLE);
                binding.emptyBookLayout.setVisibility(View.GONE);
            } else {
                ActivityUtils.finishActivity(getCurrentActivity());
            }
        } else if (i == R.id.iv_cancel) {
            // Setting empty text fires afterTextChanged, which restores the history/hot view.
            binding.searchInput.setText("");
        } else if (i == R.id.iv_delete_his) {//清除搜索记录
            cleanHistory();
        } else if (i == R.id.ll_hot_search) {//换一组
            Animation ra = EventBus2.createRotateAnimation(getCurrentActivity());
            binding.changeImage.startAnimation(ra);
            // The rotate animation plays for 400 ms before refreshHotKeywords swaps the labels and
            // stops the animation.
            new Handler().postDelayed(this::refreshHotKeywords, 400l);
        }
    }

    /**
     * 刷新搜索词标签
     */
    private void refreshHotKeywords() {
        binding.hotFlow.removeAllViews();
        // Draws a new selection of 12 from hotKeywordArray, sorts it and stores it in
        // hotKeywordList before the labels are rebuilt.
        Collections.sort(hotKeywordList = AppUtils.randomSubList(new ArrayList<>(Arrays.asList(hotKeywordArray)), 12), keywordComparator);
        showHotLabels(hotKeywordList);
        binding.changeImage.clearAnimation();
    }

    /**
     * 显示搜索热词标签
     *
     * @param hotKeywordList 热词列表
     */
    private void showHotLabels(List hotKeywordList) {
        if (AppUtils.isEmpty(hotKeywordList)) {
            return;
        }

        TextView hotKeywordView;
        for (int i = 0; i < hotKeywordList.size(); i++) {
            // Indexes 0 to 2 use the hot label layout and every later index uses the plain label
            // layout; onHotTagClick reads the tag set on each label.
            if (i < 3) {
                hotKeywordView = (TextView) layoutInflater.inflate(R.layout.search_label_tv_hot, binding.hotFlow, false);
                hotKeywordView.setTag(0);
            } else if (i == hotKeywordList.size() - 1) {
                hotKeywordView = (TextView) layoutInflater.inflate(R.layout.search_label_tv, binding.hotFlow, false);
                hotKeywordView.setTag(0);
            } else {
                hotKeywordView = (TextView) layoutInflater.inflate(R.layout.search_label_tv, binding.hotFlow, false);
                hotKeywordView.setTag(0);
            }
            String name = (String) hotKeywordList.get(i);
            hotKeywordView.setText(name);
            // The lambda captures this label's own name, so each click searches the text it shows.
            hotKeywordView.setOnClickListener(v -> onHotTagClick(name, v));
            binding.hotFlow.addView(hotKeywordView);
        }
    }

    /**
     * 热词标签点击
     *
     * @param keyword   关键词
     * @param keywordTv 控件
     */
    private void onHotTagClick(String keyword, View keywordTv) {
        int tag = (int) keywordTv.getTag();
        // Tag 0 runs a search for the label's keyword and saves it to history; any other tag opens
        // ArtHotSearchActivity with sex 0.
        if (tag == 0) {
            saveHistory(keyword);
            this.keyword = keyword;
            cancelSearchRequest();
            presenter.search(Message.g(this, new Object[]{keyword}));
        } else {
            Bundle args = new Bundle();
            args.putInt("sex", 0);
            ActivityUtils.startActivity(hostContext, args, ArtHotSearchActivity.class);
        }

        submitFuliTask();

        TrackPresenter trackPresenter = new TrackPresenter(ModelFactory.obtainAppComponent(hostContext));
        trackPresenter.reportSearchKeyAction(AppUtils.getUserId(), keyword);
    }

    /**
     * Unlike a hot label, a history click does not call saveHistory, so the history order stays
     * the same; it also hides the keyboard.
     */
    private void onHistoryTagClick(String keyword, View keywordTv) {
        this.keyword = keyword;
        cancelSearchRequest();
        presenter.search(Message.g(this, new Object[]{keyword}));
        AppUtils.hideSoftKeyboard(this);

        submitFuliTask();

        TrackPresenter trackPresenter = new TrackPresenter(ModelFactory.obtainAppComponent(hostContext));
        trackPresenter.reportSearchKeyAction(AppUtils.getUserId(), keyword);
    }

    /**
     * 完成通用新手任务
     */
    private void submitFuliTask() {
        // Sends the extra's value plus 885 to receiveTask; 885 matches the case in handleMessage
        // that shows the task-complete notice.
        if (fromFuliCenter != 0) {
            UserPresenter myModel = new UserPresenter(ModelFactory.obtainAppComponent(ArtSearchActivity.this));
            myModel.receiveTask(Message.g(this, new Object[]{fromFuliCenter, 885}));
        }
    }

    @Override
    protected String getTitleText() {
        // Null title, since this screen supplies its own content view and does not use the base
        // layout.
        return null;
    }

    @Override
    protected BaseTitleBarActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected ViewGroup getCustomContentView() {
        // Creates binding; every use of binding in this class relies on this having run first.
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean useBaseLayout() {
        return false;
    }

    @Override
    protected boolean isTabMode() {
        return false;
    }

    /**
     * 初始化搜索历史
     */
    public void initSearchHistory() {
        // Only the first 8 comma-separated entries are read back; for example, a stored string of
        // 10 entries yields 8 labels.
        String historyStr = ConfigUtils2.getSearchHistory();
        if (!TextUtils.isEmpty(historyStr)) {
            List<String> cacheHistory = new ArrayList<>();
            String[] values = historyStr.split(",");
            for (int i = 0; i < values.length; i++) {
                if (i < 8) {
                    cacheHistory.add(values[i]);
                }
            }
            historyKeywords = cacheHistory;
        }
        if (historyKeywords.size() > 0) {
            refreshHistoryLabels();
        }
    }

    /**
     * 保存搜索关键词
     */
    public void saveHistory(String keyword) {
        // Example: stored "a,b,c" and keyword "b" gives ",a,b,c", then ",b," becomes "," giving
        // ",a,c", and substring(1) leaves "a,c"; addHistory then saves "b,a,c".
        String history = ConfigUtils2.getSearchHistory();
        if (!TextUtils.isEmpty(keyword)) {
            if (history.contains(keyword)) {
                history = ("," + history).replace("," + keyword + ",", ",").substring(1);
            }
            // Either way the keyword ends up once at the front of historyKeywords; an existing
            // copy is removed first.
            if (!historyKeywords.contains(keyword)) {
                addHistory(keyword, history);
            } else {
                historyKeywords.remove(keyword);
                addHistory(keyword, history);
            }
        }
    }

    /**
     * 添加历史搜索记录至本地
     */
    private void addHistory(String keyword, String history) {
        // The in-memory list is capped at 10 by dropping the oldest label, while the stored string
        // is written as the keyword, a comma, then the remaining history.
        historyKeywords.add(0, keyword);
        if (historyKeywords.size() > 10) {
            historyKeywords.remove(historyKeywords.size() - 1);
        }
        refreshHistoryLabels();
        // With empty history this writes "keyword,"; String.split drops the trailing empty item,
        // so it reads back as one entry.
        ConfigUtils2.saveSearchHistory(new StringBuilder().append(keyword).append(",").append(history).toString());
    }

    /**
     * 清除历史记录
     */
    public void cleanHistory() {
        // Clears storage, the label row and the in-memory list together, so the next saveHistory
        // starts from empty.
        ConfigUtils2.saveSearchHistory("");
        binding.historyFlow.removeAllViews();
        historyKeywords.clear();
        AppUtils.hideSoftKeyboard(this);
    }

    /**
     * 刷新历史搜索词标签
     */
    private void refreshHistoryLabels() {
        // Rebuilds every history label from historyKeywords, so it must run after each change to
        // that list.
        binding.historyFlow.removeAllViews();
        for (int i = 0; i < historyKeywords.size(); i++) {
            TextView historyTv = (TextView) layoutInflater.inflate(R.layout.search_label_tv, binding.historyFlow, false);
            historyTv.setText(historyKeywords.get(i));
            String str = historyTv.getText().toString();
            // Each listener captures its label's text, so the click searches that exact keyword.
            historyTv.setOnClickListener(v -> onHistoryTagClick(str, v));
            binding.historyFlow.addView(historyTv);
        }
    }

    /**
     * 取消进行中的请求
     */
    private void cancelSearchRequest() {
        // Disposes only a live search subscription; the progress wheel is hidden only when
        // something was actually cancelled.
        if (presenter != null && presenter.searchDisposable != null && !presenter.searchDisposable.isDisposed()) {
            presenter.searchDisposable.dispose();
            if (binding.progressWheel != null) {
                binding.progressWheel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher and cancels any running search, so no suggestion request or search
        // reply is started or delivered after the screen is gone.
        if (binding.searchInput != null && searchTextWatcher != null) {
            binding.searchInput.removeTextChangedListener(searchTextWatcher);
        }
        cancelSearchRequest();
    }
}
