/*
 * Page-turning reader that builds a PageLoader from the PageView for the current book and drives
 * it from the base activity's callbacks: catalog and chapter loads, theme and font changes, and
 * the progress and chapter buttons. The loader reports back through OnPageChangeListener, which
 * updates curPage, totalPage and the book's read position. The view reports a centre tap, which
 * toggles the menu. pageLoader and readConfig are created only when book was non-null in initData.
 * onPause saves progress and onDestroy releases the loader.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.read.horizontal;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCatalog;
import com.dallafen.novelmatthew.mvp.model.entity.reader.ReadConfig;
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaseReaderActivity;
import com.dallafen.novelmatthew.utils.ReadThemeManager;
import com.dallafen.novelmatthew.view.read.page.PageLoader;
import com.dallafen.novelmatthew.view.read.page.PageView;

import java.util.List;

/**
 * 翻页阅读
 */
public class HorizontalReadActivity extends BaseReaderActivity implements PageLoader.OnPageChangeListener, PageView.TouchListener {

    private PageView pageView;
    private PageLoader pageLoader;
    private ReadConfig readConfig;
    /**
     * 从听书页回来时正在读的那段字，打开章节后翻到它所在的页
     */
    private String restoreText;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.pageview;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The view and loader are set up before super.initData is called, so they already exist
        // when the base class's setup runs.
        if (book != null) {
            restoreText = getIntent().getStringExtra("restoreInstanceStateText");
            pageView = findViewById(R.id.reader_view);
            pageView.setTouchListener(this);
            readConfig = new ReadConfig(book.getBook_id(), book.getReading_site_id(), book.getRead_begin());
            // read_begin is the page index that onPageChange stores, so the loader reopens at the
            // page last shown.
            pageLoader = pageView.getPageLoader(readConfig, this, null);
        }
        super.initData(savedInstanceState);
    }

    @Override
    protected void onCatalogLoaded(List catalogs, int pos) {
        // The chapter list must be in readConfig before the position is set and the list is
        // loaded.
        readConfig.setChapterList(catalogs);
        pageLoader.setChapterPos(pos);
        pageLoader.loadChapterList();
    }

    @Override
    protected void onChapterLoaded(ArtCatalog catalog, boolean success) {
        if (!success) {
            showMessage("请求章节失败!");
            return;
        }
        // A finished download is opened only if it is still the loader's current chapter, compared
        // by catalog id, so a chapter that arrives after the reader moved on is not shown.
        ArtCatalog cur = pageLoader.getCurChapter();
        if (cur != null && cur.getCatalogId() == catalog.getCatalogId()) {
            pageLoader.openChapter();
        }
    }

    @Override
    protected boolean isScrollMode() {
        return false;
    }

    @Override
    protected void onColorStyleChanged(ReadThemeManager theme) {
        if (pageLoader != null) {
            pageLoader.setColor(theme.backgroundColor, theme.fontColor);
        }
    }

    @Override
    protected void onTextChanged() {
        pageLoader.setTextSize(readSettings.getFontSize(this));
    }

    @Override
    public void applyProgress(int progress) {
        // Progress is 1-based like curPage, so progress 1 goes to page index 0.
        pageLoader.skipToPage(progress - 1);
    }

    @Override
    public void applyNextChapterClick() {
        // skipNextChapter returns false when there is no next chapter, and the end-of-book message
        // is shown instead.
        if (!pageLoader.skipNextChapter()) onNoMorePage(true);
    }

    @Override
    public void applyPreChapterClick() {
        if (!pageLoader.skipPreChapter()) onNoMorePage(false);
    }

    @Override
    public void onChapterChange(int pos) {
        saveProgress(pageLoader.getCurChapter());
    }

    @Override
    public void onPageCountChange(int count) {
        totalPage = count;
        // restoreText is cleared before skipping, so later page recounts (for example after a font
        // change) do not jump again. A negative result means the text was not found and the page
        // stays where it is.
        if (restoreText != null) {
            int page = pageLoader.findPage(restoreText);
            restoreText = null;
            if (page >= 0) pageLoader.skipToPage(page);
        }
    }

    @Override
    public void onPageChange(int pos) {
        // curPage is shown 1-based, while read_begin keeps the 0-based index that ReadConfig
        // receives on the next open.
        curPage = pos + 1;
        book.setRead_begin(pos);
    }

    @Override
    public void loadChapterAgain(int catalogId) {
        // Only the chapter still on screen is downloaded again; a retry for any other catalog id
        // is ignored.
        ArtCatalog cur = pageLoader.getCurChapter();
        if (cur != null && cur.getCatalogId() == catalogId) {
            downloadChapter(cur);
        }
    }

    @Override
    public void onCenterClick() {
        toggleMenuPanel();
    }

    @Override
    protected boolean autoReadNext() {
        // Chapter and page are recorded before turning, so the method returns true only if
        // nextPage moved to another page or chapter, and false when it left both unchanged.
        int chapter = pageLoader.getChapterPos();
        int page = pageLoader.getPagePos();
        pageView.nextPage();
        return chapter != pageLoader.getChapterPos() || page != pageLoader.getPagePos();
    }

    @Override
    protected String getPageText() {
        return pageLoader.getPageText();
    }

    @Override
    public void onNoMorePage(boolean next) {
        showMessage(next ? "已经是最后一章了..." : "已经是第一章了...");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageLoader != null) {
            // Saving on every pause keeps the chapter position even if the activity is then
            // destroyed without another save.
            saveProgress(pageLoader.getCurChapter());
        }
    }

    @Override
    protected void onDestroy() {
        if (pageLoader != null) {
            // The loader is released before the base teardown runs.
            pageLoader.release();
        }
        super.onDestroy();
    }

    /**
     * 听书时换了百度发音人，已经存进设置；阅读页正在朗读时换成新的发音人
     */
    public void changeBaiduVoicer() {
        if (listenEngine != null) listenEngine.setVoice(readSettings.getBaiduVoice());
    }
}
