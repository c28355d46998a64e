/*
 * Supplies chapter lines to the inherited page logic from locally cached files, using fixed text
 * files for a null catalog or an entry without content. When a cached chapter file is absent, it
 * sets status to 1 and either substitutes a placeholder file or asks the page-change listener to
 * reload that chapter. After each page or chapter move, status selects a range of neighbouring
 * chapter indexes around chapterPos.
 */
package com.dallafen.novelmatthew.view.read.page;

import com.dallafen.novelmatthew.mvp.database.AppDatabase;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCatalog;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtConfigSource;
import com.dallafen.novelmatthew.mvp.model.entity.reader.ReadConfig;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.CacheFileUtils;

import java.io.File;
import java.util.List;

/**
 * 从本地缓存文件读取章节内容的PageLoader
 */

public class ChapterPageLoader extends PageLoader {

    ChapterPageLoader(PageView pageView, ReadConfig config, OnPageChangeListener listener, ReadSettings readSettings, ArtConfigSource source) {
        super(pageView, config, listener, readSettings, source);
    }
    /**
     * The range is one chapter on each side of chapterPos, clamped to the list. For example, with
     * 10 chapters, chapterPos 9 gives a to of 10, clamped to 9, and a from of 8, while chapterPos
     * 0 gives 0 to 1.
     */
    private void prefetchAround() {
        if (pageChangeListener == null) return;
        int vision = chapterPos;
        int to = vision < chapterList.size() ? vision + 1 : vision;
        if (vision < chapterList.size() && to >= chapterList.size()) to = chapterList.size() - 1;
        if (vision != 0) {
            vision = vision - 1;
            if (vision < 0) vision = 0;
        }
        logPrefetchRange(vision, to);
    }

    /**
     * The range covers the next two chapters. With 10 chapters, chapterPos 8 gives 9 to 9, and at
     * the last chapter from passes the end, so nothing is passed on.
     */
    private void prefetchNext() {
        if (pageChangeListener == null) return;
        int vision = chapterPos;
        int from = vision + 1, to = vision + 2;
        if (from >= chapterList.size()) return;
        if (to >= chapterList.size()) to = chapterList.size() - 1;
        logPrefetchRange(from, to);
    }

    /**
     * The range covers the two chapters before the current one plus the current one; chapterPos 1
     * gives a from of -1, raised to 0, so the range is 0 to 1.
     */
    private void prefetchPrevious() {
        if (pageChangeListener == null) return;
        int vision = chapterPos;
        int from = vision - 2,to = vision;
        if (from < 0) from = 0;
        logPrefetchRange(from, to);
    }
    private void logPrefetchRange(int from, int to) {
        StringBuilder sb = new StringBuilder();
        sb.append("start:").append(from).append(" end ").append(to);

    }
    @Override
    public void release() {
        super.release();
    }

    @Override
    protected List loadChapterContent(ArtCatalog catalog) {
        // 获取章节内容
        File file = null;
        boolean exit = true;
        if (catalog == null) {
            String name = CacheFileUtils.getTextFilePath("章节不存在");
            file = new File(name);
        } else if (!catalog.isIs_content()) {
            // 是否为空正文

            String name = CacheFileUtils.getTextFilePath(catalog.getName());

            file = new File(name);
        } else {
            // 从文件中获取正文內容
            String value = AppUtils.buildCacheKey(catalog.getPath(), catalog.getUpdated_at());
            file = CacheFileUtils.getChapterCacheFile(String.valueOf(readConfig.getBookId()), readConfig.getSiteId(), value);
            if (!file.exists()) {
                status = 1;
                if (catalog.isOnErrorReturn()) {
                    String name =CacheFileUtils.getPlaceholderPath();
                    file = new File(name);
                }else {
                    if (pageChangeListener != null) {
                        // Reading restarts at offset 0 before the listener is asked to reload the
                        // chapter.
                        readConfig.setRead_begin(0);
                        pageChangeListener.loadChapterAgain(catalog.getCatalogId());
                    }
                    exit = false;
                }
            }
        }

        // A reload was requested, so no lines are read on this call.
        if (exit == false) return null;

        // The site configuration is looked up by site id only once and kept for later chapters,
        // because loadChapterLines takes it.
        if (siteConfig == null) {
            siteConfig = AppDatabase.getInstance().configSourceDao().getBySiteId(readConfig.getSiteId());
        }
        List lines = CacheFileUtils.loadChapterLines(file.getAbsolutePath(), siteConfig);
        return lines;
    }

    @Override
    protected boolean isCatalogValid(ArtCatalog catalog) {
        return catalog != null;
    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1) {

    }

    @Override
    boolean onSkipChapter() {
        boolean has = super.onSkipChapter();
        if ( status == 1) prefetchAround();
        return has;
    }

    @Override
    boolean onNextPage() {
        // The inherited move runs before the range is chosen. Status 2 looks ahead, and status 1
        // takes the range around the current chapter.
        boolean has =  super.onNextPage();
        if (status == 2) prefetchNext();
        else if (status == 1) prefetchAround();
        return has;
    }

    @Override
    boolean onPrevPage() {
        boolean has = super.onPrevPage();
        if (status == 2) prefetchPrevious();
        else if (status == 1) prefetchAround();
        return has;
    }

    @Override
    public void loadChapterList() {
        // When the configuration or its list is null, nothing changes, and isChapterListPrepared
        // keeps its earlier value.
        if (readConfig != null && readConfig.getChapterList() != null) {
            super.chapterList = readConfig.getChapterList();
            isChapterListPrepared = true;
            if (!isChapterOpen()) {
                openChapter();
            }
        }

    }
}
