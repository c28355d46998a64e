/*
 * Scrolling reader that keeps loaded chapters as Chapter items in a RecyclerView, adding earlier
 * chapters at the front and later ones at the end. loadChapter adds a chapter read from its cache
 * file, or starts a download and records pendingPos. onChapterLoaded then retries that chapter,
 * and while pendingPos is set no other chapter loads. Scrolling drives the rest: onReadingScrolled
 * adds the next or previous chapter at the list ends, stores the first item's offset in the book,
 * and saves progress when the top chapter changes. Progress, curPage and totalPage count chapters,
 * not pages.
 */
package com.dallafen.novelmatthew.mvp.ui.activity.read.vertical;

import android.os.Bundle;
import android.text.Layout;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCatalog;
import com.dallafen.novelmatthew.mvp.ui.activity.read.BaseReaderActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.CacheFileUtils;
import com.dallafen.novelmatthew.utils.ReadThemeManager;
import com.dallafen.novelmatthew.view.read.page.TtsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 滚动阅读：读过的章节接成一个列表，滚到底接下一章，滚到顶接上一章
 */
public class VerticalModelReadActivity extends BaseReaderActivity {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private final ChapterAdapter adapter = new ChapterAdapter();
    /**
     * Null until onCatalogLoaded, which is why every loader checks it before indexing.
     */
    private List catalogs;
    /**
     * 正在下载的章节，-1 表示没有
     */
    private int pendingPos = -1;
    /**
     * Index of the chapter whose item is first visible; -1 until one has been shown.
     */
    private int readingPos = -1;
    /**
     * Null until the first colour callback; until then, bound items keep the layout's default text
     * colours.
     */
    private ReadThemeManager theme;
    /**
     * 从听书页回来时正在读的那段字，打开章节后滚到它
     */
    private String restoreText;
    /**
     * 听书读到的地方在屏幕上的 y，随滚动移动；它上面的字已经读过
     */
    private int listenedTo;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_vertical_reader;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        restoreText = getIntent().getStringExtra("restoreInstanceStateText");
        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                onReadingScrolled(dy);
            }
        });
        GestureDetector centreTap = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                // Tap x is taken as a fraction of the list width, and only the middle third
                // toggles the menu: with a width of 900, a tap at 450 gives 0.5 and toggles, while
                // a tap at 200 gives 0.22 and does nothing.
                float x = e.getX() / recyclerView.getWidth();
                if (x > 1 / 3f && x < 2 / 3f) toggleMenuPanel();
                return false;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Every touch is fed to the tap detector, and false is returned so the list never
                // loses the gesture and scrolls normally.
                centreTap.onTouchEvent(e);
                return false;
            }
        });
        super.initData(savedInstanceState);
    }

    @Override
    protected void onCatalogLoaded(List catalogs, int pos) {
        this.catalogs = catalogs;
        loadChapter(pos);
    }

    @Override
    protected void onChapterLoaded(ArtCatalog catalog, boolean success) {
        // Only the download this screen is waiting for counts, matched by object identity against
        // the catalog at pendingPos; anything else, or a result after jumpToChapter cleared the
        // wait, is dropped.
        if (pendingPos < 0 || catalogs.get(pendingPos) != catalog) return;
        int pos = pendingPos;
        // pendingPos is cleared first because loadChapter returns at once while a download is
        // pending.
        pendingPos = -1;
        if (success) {
            // loadChapter runs again: it adds the chapter if its file now exists, or starts
            // another download if it does not.
            loadChapter(pos);
        } else {
            showMessage("请求章节失败!");
        }
    }

    @Override
    protected boolean isScrollMode() {
        return true;
    }

    @Override
    protected void onColorStyleChanged(ReadThemeManager theme) {
        this.theme = theme;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onTextChanged() {
        // Rebuilds the list from the start of the current top chapter so the items are measured
        // again with the new font settings.
        jumpToChapter(readingPos);
    }

    /**
     * 滚动阅读的进度条按章节走
     */
    @Override
    public void applyProgress(int progress) {
        // Progress counts chapters from 1, so progress 5 opens catalog index 4.
        jumpToChapter(progress - 1);
    }

    @Override
    public void applyNextChapterClick() {
        // With no catalog yet, this falls through to jumpToChapter, which does nothing.
        if (catalogs != null && readingPos + 1 >= catalogs.size()) {
            showMessage("已经是最后一章了...");
        } else {
            jumpToChapter(readingPos + 1);
        }
    }

    @Override
    public void applyPreChapterClick() {
        if (readingPos <= 0) {
            showMessage("已经是第一章了...");
        } else {
            jumpToChapter(readingPos - 1);
        }
    }

    /**
     * 自动阅读滚一屏
     */
    @Override
    protected boolean autoReadNext() {
        // The check is made before scrolling: the return value says whether anything lay below,
        // and the scroll itself fires onReadingScrolled, which may add the next chapter.
        boolean more = recyclerView.canScrollVertically(1);
        recyclerView.scrollBy(0, recyclerView.getHeight());
        return more;
    }

    /**
     * 这一屏上还没读过的正文：各章正文在屏幕内、listenedTo 以下的行；还没有排好的正文时为 null
     */
    @Override
    protected String getPageText() {
        StringBuilder text = null;
        // The read window on screen runs from the previous boundary (clamped to 0) to the list
        // height. Setting listenedTo to the height makes the next call start below this screen,
        // shifted by any scrolling since.
        int from = Math.max(0, listenedTo);
        listenedTo = recyclerView.getHeight();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View item = recyclerView.getChildAt(i);
            TextView content = item.findViewById(R.id.tv_chapter_content);
            Layout layout = content.getLayout();
            if (layout == null) continue;
            // text becomes non-null as soon as one child has a layout, so an all-read screen gives
            // an empty string rather than null.
            if (text == null) text = new StringBuilder();
            // top is the screen top in the content's own coordinates. For example, an item at -300
            // with content at 60 gives 240, so a window from 0 to 1000 covers content y 240 to
            // 1239.
            int top = -item.getTop() - content.getTop();
            if (top + from >= content.getHeight() || top + listenedTo <= 0) continue;
            int first = layout.getLineForVertical(Math.max(0, top + from));
            // A line that starts above the window was already partly read, so reading begins at
            // the next line.
            if (layout.getLineTop(first) < top + from) first++;
            // The last line is the one that holds the window's bottom pixel.
            int last = layout.getLineForVertical(top + listenedTo - 1);
            if (first <= last) text.append(content.getText(), layout.getLineStart(first), layout.getLineEnd(last));
        }
        return text == null ? null : text.toString();
    }

    /**
     * 清空列表，从第 pos 章开头读
     */
    private void jumpToChapter(int pos) {
        if (catalogs == null || pos < 0 || pos >= catalogs.size()) return;
        // Dropping the pending wait lets loadChapter proceed at once, and the older download is
        // then ignored by onChapterLoaded.
        pendingPos = -1;
        adapter.chapters.clear();
        adapter.notifyDataSetChanged();
        // loadChapter scrolls the first item to -vertical_top, so resetting it opens the chapter
        // at its start.
        book.setVertical_top(0);
        loadChapter(pos);
    }

    /**
     * 有缓存时接到列表里，没有时先下载
     */
    private void loadChapter(int pos) {
        // A pending download blocks all loads, so only one chapter is fetched at a time;
        // out-of-range positions at either end are ignored.
        if (pendingPos >= 0 || catalogs == null || pos < 0 || pos >= catalogs.size()) return;
        ArtCatalog catalog = (ArtCatalog) catalogs.get(pos);
        File file;
        // Catalog entries without is_content read a text file found by name. Others use the
        // chapter cache for this book and site, keyed by path and update time.
        if (!catalog.isIs_content()) {
            file = new File(CacheFileUtils.getTextFilePath(catalog.getName()));
        } else {
            String key = AppUtils.buildCacheKey(catalog.getPath(), catalog.getUpdated_at());
            file = CacheFileUtils.getChapterCacheFile(String.valueOf(book.getBook_id()), book.getReading_site_id(), key);
        }
        if (!file.exists()) {
            // The wait is recorded before the download starts, so onChapterLoaded can recognise
            // the result.
            pendingPos = pos;
            downloadChapter(catalog);
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String line : CacheFileUtils.loadChapterLines(file.getAbsolutePath(), null)) {
            // Each cached line becomes a paragraph: trimmed, joined by newlines, indented with two
            // ideographic spaces, and converted to traditional script when that setting is on.
            if (text.length() > 0) text.append('\n');
            String paragraph = CacheFileUtils.trimLine(line);
            text.append("\u3000\u3000").append(readSettings.isTraditional() ? TtsHelper.convertText(paragraph) : paragraph);
        }
        Chapter chapter = new Chapter(pos, catalog, text.toString());
        if (adapter.chapters.isEmpty()) {
            adapter.chapters.add(chapter);
            adapter.notifyItemInserted(0);
            // The first chapter restores the saved offset. The text search is posted so it runs
            // after the new item has been laid out.
            layoutManager.scrollToPositionWithOffset(0, -book.getVertical_top());
            onReadingChanged(chapter);
            if (restoreText != null) {
                recyclerView.post(() -> scrollToText(chapter.text));
            }
        } else if (pos < adapter.chapters.get(0).pos) {
            // The first visible item and its top are remembered so that, after the insert shifts
            // it to first + 1, it can be put back at the same offset. For example, first 0 with
            // top -120 scrolls back to item 1 at -120.
            int first = layoutManager.findFirstVisibleItemPosition();
            View top = layoutManager.findViewByPosition(first);
            adapter.chapters.add(0, chapter);
            adapter.notifyItemInserted(0);
            layoutManager.scrollToPositionWithOffset(first + 1, top == null ? 0 : top.getTop());
        } else {
            adapter.chapters.add(chapter);
            adapter.notifyItemInserted(adapter.chapters.size() - 1);
        }
    }

    private void scrollToText(String text) {
        String key = CacheFileUtils.trimLine(restoreText);
        restoreText = null;
        // Only the first ten characters of the trimmed key are searched for; an empty key gives -1
        // and nothing scrolls.
        int offset = key.isEmpty() ? -1 : text.indexOf(key.substring(0, Math.min(10, key.length())));
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        if (offset < 0 || holder == null) return;
        TextView content = ((ChapterHolder) holder).content;
        if (content.getLayout() == null) return;
        // Scrolls so that the line holding the match sits at the top of the screen; only item 0 is
        // searched.
        int y = content.getTop() + content.getLayout().getLineTop(content.getLayout().getLineForOffset(offset));
        layoutManager.scrollToPositionWithOffset(0, -y);
    }

    private void onReadingScrolled(int dy) {
        // The read boundary moves with the content: scrolling down by 50 moves it 50 pixels up the
        // screen.
        listenedTo -= dy;
        if (adapter.chapters.isEmpty()) return;
        // Reaching the bottom asks for the chapter after the last item, and reaching the top asks
        // for the one before the first; loadChapter ignores positions past either end.
        if (dy >= 0 && !recyclerView.canScrollVertically(1)) {
            loadChapter(adapter.chapters.get(adapter.chapters.size() - 1).pos + 1);
        } else if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            loadChapter(adapter.chapters.get(0).pos - 1);
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        View top = layoutManager.findViewByPosition(first);
        if (first < 0 || top == null) return;
        // Stored as a positive distance that the first visible item has scrolled above the top.
        book.setVertical_top(-top.getTop());
        Chapter chapter = adapter.chapters.get(first);
        // Progress is saved only when the chapter at the top changes, not on every scroll.
        if (chapter.pos != readingPos) {
            onReadingChanged(chapter);
        }
    }

    private void onReadingChanged(Chapter chapter) {
        readingPos = chapter.pos;
        // curPage is the 1-based chapter number and totalPage the chapter count, both shown by the
        // base progress display.
        curPage = chapter.pos + 1;
        totalPage = catalogs.size();
        saveProgress(chapter.catalog);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // readingPos is set only after catalogs is assigned, so the list is there to index.
        if (readingPos >= 0) {
            saveProgress((ArtCatalog) catalogs.get(readingPos));
        }
    }

    /**
     * One loaded chapter: its catalog index, its entry, and its prepared paragraph text.
     */
    private static class Chapter {
        final int pos;
        final ArtCatalog catalog;
        final String text;

        Chapter(int pos, ArtCatalog catalog, String text) {
            this.pos = pos;
            this.catalog = catalog;
            this.text = text;
        }
    }

    private static class ChapterHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        ChapterHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_chapter_title);
            content = view.findViewById(R.id.tv_chapter_content);
        }
    }

    private class ChapterAdapter extends RecyclerView.Adapter<ChapterHolder> {
        final List<Chapter> chapters = new ArrayList<>();

        @NonNull
        @Override
        public ChapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_chapter_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChapterHolder holder, int position) {
            // Font size is read at bind time, so newly bound items use the current setting. The
            // title is 1.3 times the body size, for example 52 px for 40 px text.
            Chapter chapter = chapters.get(position);
            int fontSize = readSettings.getFontSize(holder.itemView.getContext());
            holder.title.setText(chapter.catalog.getName());
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * 1.3f);
            holder.content.setText(chapter.text);
            holder.content.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            holder.content.setLineSpacing(0, readSettings.getLineSpacing());
            if (theme != null) {
                holder.title.setTextColor(theme.fontColor);
                holder.content.setTextColor(theme.fontColor);
            }
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }
    }
}
