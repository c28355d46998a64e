/*
 * Splits one chapter's lines into pages sized to the PageView and draws the current page with the
 * chapter name and a page counter. Subclasses supply the chapter list, the validity check and the
 * line loading. openChapter reads the chapter at chapterPos, paginates it, jumps to readConfig's
 * read_begin and reports the result to the listener. The navigation methods change chapterPos,
 * pagePos and read_begin, where a negative read_begin means the last page. A null pages means no
 * chapter is laid out, and drawPage then shows a loading message.
 */
package com.dallafen.novelmatthew.view.read.page;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCatalog;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtConfigSource;
import com.dallafen.novelmatthew.mvp.model.entity.reader.ReadConfig;
import com.dallafen.novelmatthew.utils.CacheFileUtils;

import java.util.ArrayList;
import java.util.List;

import display.DensityUtils;

/**
 * 把一章的正文按 PageView 的大小分页并绘制当前页；章节内容由子类提供
 */
public abstract class PageLoader {

    /**
     * 阅读页的回调
     */
    public interface OnPageChangeListener {
        void onChapterChange(int pos);

        void onPageCountChange(int count);

        void onPageChange(int pos);

        /**
         * 章节正文还没有缓存，需要下载后再打开
         */
        void loadChapterAgain(int catalogId);
    }

    protected PageView pageView;
    protected ReadConfig readConfig;
    protected OnPageChangeListener pageChangeListener;
    protected ReadSettings readSettings;
    protected ArtConfigSource siteConfig;

    /**
     * A raw list of ArtCatalog entries; getCurChapter casts each element it reads.
     */
    protected List chapterList;
    protected boolean isChapterListPrepared;
    protected int chapterPos;
    /**
     * 1：有章节缓存不存在
     */
    protected int status;

    /**
     * Null means no chapter is laid out; when set, it holds at least one page, because paginate
     * always adds one.
     */
    private List<PageState> pages;
    private int pagePos;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int bgColor = 0xfff6f6f6;
    private int displayWidth, displayHeight;
    /**
     * Page margins and tip-line height in pixels, converted from dp once at construction.
     */
    private final int marginWidth, marginHeight, tipHeight;

    PageLoader(PageView pageView, ReadConfig config, OnPageChangeListener listener, ReadSettings readSettings, ArtConfigSource source) {
        this.pageView = pageView;
        this.readConfig = config;
        this.pageChangeListener = listener;
        this.readSettings = readSettings;
        this.siteConfig = source;
        this.chapterPos = 0;
        marginWidth = DensityUtils.dpToPx(pageView.getContext(), 16);
        marginHeight = DensityUtils.dpToPx(pageView.getContext(), 20);
        tipHeight = DensityUtils.dpToPx(pageView.getContext(), 12);
        tipPaint.setTextSize(tipHeight);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Runs after tipPaint and titlePaint are set up; the refreshChapter call inside does
        // nothing yet because pages is still null.
        setTextSize(readSettings.getFontSize(pageView.getContext()));
    }

    protected abstract List loadChapterContent(ArtCatalog catalog);

    protected abstract boolean isCatalogValid(ArtCatalog catalog);

    public abstract void loadChapterList();

    public abstract void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1);

    public void setChapterPos(int pos) {
        chapterPos = pos;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public int getPagePos() {
        return pagePos;
    }

    public int getPageCount() {
        return pages == null ? 0 : pages.size();
    }

    public ArtCatalog getCurChapter() {
        if (chapterList == null || chapterPos < 0 || chapterPos >= chapterList.size()) return null;
        return (ArtCatalog) chapterList.get(chapterPos);
    }

    public boolean isChapterOpen() {
        return pages != null;
    }

    /**
     * 重新排版当前章，停在同一页
     */
    public void refreshChapter() {
        if (pages != null) {
            // Stores the current page as read_begin so openChapter lands on the same page index
            // after relayout, or on the last page if there are now fewer pages.
            readConfig.setRead_begin(pagePos);
            openChapter();
        }
    }

    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        // The title is 30% larger, e.g. 40px body text gives a 52px title.
        titlePaint.setTextSize(textSize * 1.3f);
        refreshChapter();
    }

    public void setColor(int bgColor, int textColor) {
        this.bgColor = bgColor;
        textPaint.setColor(textColor);
        titlePaint.setColor(textColor);
        // Keeps the text's RGB and sets alpha to 0x99, e.g. 0xFF333333 becomes 0x99333333, for a
        // dimmer tip line.
        tipPaint.setColor((textColor & 0xFFFFFF) | 0x99000000);
        pageView.invalidate();
    }

    /**
     * Called with the view size; the first nonzero size lets an already prepared chapter list
     * open.
     */
    void prepareDisplay(int w, int h) {
        displayWidth = w;
        displayHeight = h;
        if (isChapterListPrepared) {
            openChapter();
        }
    }

    /**
     * 打开 chapterPos 章，翻到 read_begin 页
     */
    public void openChapter() {
        // Without a chapter list or a size, the view only redraws the loading tip.
        if (!isChapterListPrepared || displayWidth == 0) {
            pageView.invalidate();
            return;
        }
        ArtCatalog catalog = getCurChapter();
        // lines is null when the catalog is invalid or the subclass returns null; pages is then
        // left as it was.
        List lines = isCatalogValid(catalog) ? loadChapterContent(catalog) : null;
        if (lines == null) {
            pageView.invalidate();
            return;
        }
        pages = paginate(catalog.getName(), lines);
        int begin = readConfig.getRead_begin();
        // Any negative read_begin picks the last page, and larger values are clamped, e.g. begin
        // 12 with 8 pages gives 7.
        pagePos = begin < 0 ? pages.size() - 1 : Math.min(begin, pages.size() - 1);
        if (pageChangeListener != null) {
            pageChangeListener.onChapterChange(chapterPos);
            pageChangeListener.onPageCountChange(pages.size());
            pageChangeListener.onPageChange(pagePos);
        }
        pageView.invalidate();
    }

    /**
     * 本章里含有 text 开头一段字的页，找不到时为 -1
     */
    public int findPage(String text) {
        // Only the first 10 characters of the trimmed text are searched for; empty text returns
        // -1. A page matches when its joined lines contain them.
        String key = CacheFileUtils.trimLine(text);
        if (pages == null || key.isEmpty()) return -1;
        key = key.substring(0, Math.min(10, key.length()));
        for (PageState page : pages) {
            StringBuilder sb = new StringBuilder();
            for (Object line : page.items) sb.append(line);
            if (sb.indexOf(key) >= 0) return page.pageIndex;
        }
        return -1;
    }

    /**
     * 当前页上的字，章节还没打开时为 null
     */
    public String getPageText() {
        // Joins the page's lines without separators, including any title lines and paragraph
        // indents.
        if (pages == null || pagePos >= pages.size()) return null;
        StringBuilder sb = new StringBuilder();
        for (Object line : pages.get(pagePos).items) sb.append(line);
        return sb.toString();
    }

    public boolean skipToChapter(int pos) {
        if (chapterList == null || pos < 0 || pos >= chapterList.size()) return false;
        chapterPos = pos;
        // A direct jump always starts the target chapter at its first page.
        readConfig.setRead_begin(0);
        // Returns whether the chapter opened; chapterPos stays changed even when it did not.
        return onSkipChapter();
    }

    public boolean skipPreChapter() {
        return skipToChapter(chapterPos - 1);
    }

    public boolean skipNextChapter() {
        return skipToChapter(chapterPos + 1);
    }

    public void skipToPage(int pos) {
        if (pages == null || pos < 0 || pos >= pages.size()) return;
        pagePos = pos;
        readConfig.setRead_begin(pos);
        if (pageChangeListener != null) pageChangeListener.onPageChange(pagePos);
        pageView.invalidate();
    }

    boolean onSkipChapter() {
        pages = null;
        openChapter();
        // False when the content could not be loaded and pages stayed null.
        return pages != null;
    }

    /**
     * 下一页，本章最后一页时打开下一章
     */
    boolean onNextPage() {
        if (pages != null && pagePos < pages.size() - 1) {
            skipToPage(pagePos + 1);
            return true;
        }
        // On the last page of the last chapter nothing changes and false is returned.
        if (chapterList == null || chapterPos + 1 >= chapterList.size()) return false;
        chapterPos++;
        readConfig.setRead_begin(0);
        pages = null;
        openChapter();
        // Returns true even if the next chapter fails to load, which leaves pages null and the
        // loading tip on screen.
        return true;
    }

    /**
     * 上一页，本章第一页时打开上一章的最后一页
     */
    boolean onPrevPage() {
        if (pages != null && pagePos > 0) {
            skipToPage(pagePos - 1);
            return true;
        }
        if (chapterPos <= 0) return false;
        chapterPos--;
        // -1 makes openChapter land on the previous chapter's last page.
        readConfig.setRead_begin(-1);
        pages = null;
        openChapter();
        return true;
    }

    public void release() {
        pages = null;
        chapterList = null;
        pageChangeListener = null;
    }

    /**
     * 段首缩进两个全角空格，按宽度折行，按高度分页；首页先排章节名
     */
    private List<PageState> paginate(String title, List lines) {
        // Text width in pixels, e.g. a 1080px display with 16dp margins at density 3 gives 1080 -
        // 96 = 984.
        int width = displayWidth - marginWidth * 2;
        // Subtracts two tip-line heights as well as the margins, matching drawPage, which starts
        // the body that far below the top margin.
        float height = displayHeight - marginHeight * 2 - tipHeight * 2;
        float lineHeight = lineHeight(textPaint);
        List<PageState> result = new ArrayList<>();
        List<String> items = new ArrayList<>();
        float used = 0;
        if (title != null) {
            for (String s : breakLines(title, titlePaint, width)) {
                items.add(s);
                used += lineHeight(titlePaint);
            }
            // One body line of space separates the title from the text, matching the gap drawPage
            // adds after the last title line.
            used += lineHeight;
        }
        // Number of title lines on the first page; newPage stores it in pageCount so drawPage
        // knows which lines use titlePaint.
        int titleLines = items.size();
        for (Object o : lines) {
            String line = CacheFileUtils.trimLine((String) o);
            // Two U+3000 full-width spaces indent each paragraph; in traditional mode the text is
            // converted first.
            String paragraph = "\u3000\u3000" + (readSettings.isTraditional() ? TtsHelper.convertText(line) : line);
            for (String s : breakLines(paragraph, textPaint, width)) {
                // A page is closed before a line that would overflow it, but never while the page
                // is empty, so every page gets at least one line.
                if (used + lineHeight > height && !items.isEmpty()) {
                    // Only the first page carries the title line count.
                    result.add(newPage(result.size(), items, result.isEmpty() ? titleLines : 0));
                    items = new ArrayList<>();
                    used = 0;
                }
                items.add(s);
                used += lineHeight;
            }
        }
        // Adds the last partial page, or a single empty page when there is neither a title nor any
        // line, so the result is never empty.
        if (!items.isEmpty() || result.isEmpty()) {
            result.add(newPage(result.size(), items, result.isEmpty() ? titleLines : 0));
        }
        return result;
    }

    private PageState newPage(int index, List<String> items, int titleLines) {
        PageState page = new PageState();
        page.pageIndex = index;
        page.items = items;
        // pageCount here holds the title line count, not a page total.
        page.pageCount = titleLines;
        return page;
    }

    /**
     * 行高按阅读设置的行距档位
     */
    private float lineHeight(Paint paint) {
        // E.g. text size 48 with a line spacing of 1.5 gives 72px per line.
        return paint.getTextSize() * readSettings.getLineSpacing();
    }

    private static List<String> breakLines(String text, Paint paint, int width) {
        List<String> out = new ArrayList<>();
        while (text.length() > 0) {
            // breakText returns how many characters fit the width; at least one is taken so a
            // character wider than the width cannot loop forever.
            int n = Math.max(1, paint.breakText(text, true, width, null));
            out.add(text.substring(0, n));
            text = text.substring(n);
        }
        return out;
    }

    void drawPage(Canvas canvas) {
        canvas.drawColor(bgColor);
        ArtCatalog catalog = getCurChapter();
        // Shows a centered loading tip that names the chapter when one is known.
        if (pages == null || pagePos >= pages.size()) {
            String tip = catalog == null ? "正在加载目录..." : "正在加载 " + catalog.getName() + "...";
            float w = textPaint.measureText(tip);
            canvas.drawText(tip, (displayWidth - w) / 2, displayHeight / 2f, textPaint);
            return;
        }
        canvas.drawText(catalog.getName(), marginWidth, marginHeight, tipPaint);
        PageState page = pages.get(pagePos);
        // The body starts below the chapter-name line; y is advanced before each drawText because
        // it is a baseline.
        float y = marginHeight + tipHeight * 2;
        for (int i = 0; i < page.items.size(); i++) {
            boolean isTitle = i < page.pageCount;
            Paint paint = isTitle ? titlePaint : textPaint;
            y += lineHeight(paint);
            canvas.drawText((String) page.items.get(i), marginWidth, y, paint);
            // After the last title line, adds one body-line gap, matching paginate.
            if (isTitle && i == page.pageCount - 1) y += lineHeight(textPaint);
        }
        String progress = (pagePos + 1) + "/" + pages.size();
        // Right-aligns the page counter, such as 3/12, with its baseline half a margin above the
        // bottom.
        canvas.drawText(progress, displayWidth - marginWidth - tipPaint.measureText(progress), displayHeight - marginHeight / 2f, tipPaint);
    }
}
