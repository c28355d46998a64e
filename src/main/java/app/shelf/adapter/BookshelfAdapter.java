/*
 * Binds ArtBook items for a multitype RecyclerView shelf as either a list row or a grid cell,
 * chosen by the owning fragment's layoutMode both when a holder is created and when it is bound.
 * onBindViewHolder casts and hands off to bindItem, which routes to bindList or bindGrid. Those
 * fill the title, update time, top and update badges, download progress and cover, then wire
 * clicks to the ShelfItemListener. bindItem then reuses the fade_cover view as a selection mark
 * while the fragment is managing. The fragment's layoutMode, managing and selectedIds, and the
 * application-wide downloadArray, are read on every bind.
 */
package app.shelf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torterix.lib_widget.ui.RoundProgressBarWidthNumber;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.app.ArtApplication;
import com.dallafen.novelmatthew.mvp.adapter.other.SuperViewHolder;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.ui.fragment.BookshelfFragment;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.callback.ShelfItemListener;
import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.art.http.imageloader.c;

public class BookshelfAdapter extends ItemViewBinder<Object, RecyclerView.ViewHolder> {

    /**
     * Read on every create and bind for layoutMode, managing and selectedIds, so it must be
     * non-null.
     */
    private BookshelfFragment fragment;
    protected c imageLoader;
    /**
     * May be null; every click handler then does nothing.
     */
    private ShelfItemListener listener;

    public BookshelfAdapter(BookshelfFragment fragment, c imageLoader, ShelfItemListener listener) {
        this.fragment = fragment;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The item must be an ArtBook and the holder one this binder created, or the casts throw
        // ClassCastException.
        bindItem((SuperViewHolder) holder, (ArtBook) item);
    }

    /**
     * The casts below only hold if fragment.layoutMode is unchanged since onCreateViewHolder made
     * the holder; a list holder bound in grid mode throws ClassCastException. A mode other than 0
     * or 1 fills neither layout but still sets the mark.
     */
    protected void bindItem(SuperViewHolder holder, ArtBook shelfBook) {
        // layout mode 0 shows the list, 1 the grid
        switch (fragment.layoutMode) {
            case 0:
                bindList((ListViewHolder) holder , shelfBook);
                break;
            case 1:
                bindGrid((GridViewHolder) holder , shelfBook);
                break;
        }
        // 书籍管理时，封面上标出是否选中
        ImageView mark = holder.itemView.findViewById(R.id.fade_cover);
        if (fragment.managing) {
            mark.setVisibility(View.VISIBLE);
            mark.setImageResource(fragment.selectedIds.contains(shelfBook.getBook_id()) ? R.drawable.icon_checkbox : R.drawable.icon_no_checkbox);
        } else {
            // Outside managing only the drawable is cleared, so a recycled row drops a stale
            // checkbox icon; visibility stays as the download check set it.
            mark.setImageDrawable(null);
        }
    }

    /**
     * Every view is set on each call, including the blank-name and empty-time branches, because
     * recycled holders keep the previous book's values.
     */
    private void bindGrid(final GridViewHolder holder, final ArtBook artBook) {
        Context context = holder.itemView.getContext();

        holder.itemLayout.setVisibility(View.VISIBLE);

        String shelfBookName = artBook.getName();
        if (!TextUtils.isEmpty(shelfBookName)) {
            holder.bookName.setText(shelfBookName);
        } else {
            // An empty name shows two full-width spaces rather than no text.
            String unknown = "　　";
            holder.bookName.setText(unknown);
        }
        String updateSiteIndex = artBook.getShow_update_at();
        // The value is View.VISIBLE (0) when getUpdated() is true and View.GONE (8) otherwise; it
        // drives both statusText and the suffix test below, so the suffix appears only when
        // getUpdated() is false.
        int serializeStatus = artBook.getUpdated() ? View.VISIBLE : View.GONE;
        if (!TextUtils.isEmpty(updateSiteIndex)) {
            // Only status 8 appends the update suffix, e.g. "昨天" becomes "昨天·更新". When the time
            // string is empty, timeText is cleared.
            if (serializeStatus == 8) {
                holder.timeText.setText(String.format("%s·更新", updateSiteIndex));
            } else {
                holder.timeText.setText(String.format("%s", updateSiteIndex));
            }
        } else {
            holder.timeText.setText("");
        }
        // Any exception thrown in this block hides both the status badge and the top icon instead
        // of failing the bind.
        try {
            holder.statusText.setVisibility(serializeStatus);
            holder.topIcon.setVisibility(artBook.getIs_top() == 1 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            holder.statusText.setVisibility(View.GONE);
            holder.topIcon.setVisibility(View.GONE);
        }
        // A book counts as downloading when downloadArray maps its id to that same id; the overlay
        // and progress bar then show, with the maximum set from getCacheTotalSize before the
        // progress from getCacheProgress.
        if (ArtApplication.getAppContext().downloadArray.get(artBook.getBook_id())
                == artBook.getBook_id()) {
            holder.fadeCover.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setMax(artBook.getCacheTotalSize());
            holder.progressBar.setProgress(artBook.getCacheProgress());
        } else {
            holder.fadeCover.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }
        // The cover URL is the image base URL with getImage() appended; that URL, corner radius 12
        // and the target ImageView go into the config passed to imageLoader.b.
        imageLoader.b(context, me.jessyan.art.http.imageloader.glide
                .ImageConfigImpl.builder().imageRadius(12)
                .url(String.format("%s%s", AppUtils.getImageBaseUrl(), artBook.getImage()))
                .imageView(holder.bookImage)
                .build());
        // Listeners are reassigned on each bind so a recycled cell acts on the book it now shows;
        // a long press goes to moreClickListener and a tap to onItemClick.
        holder.itemView.setOnLongClickListener(view -> onGridLongClick(artBook, view));
        holder.itemView.setOnClickListener(view -> onGridClick(artBook, view));
    }

    /**
     * Besides the grid's fields this fills the latest chapter into timeText, a reading-progress
     * line into lastReadText and shows a more button; as in bindGrid, each view is reset on every
     * call for recycling.
     */
    private void bindList(final ListViewHolder holder, final ArtBook artBook) {
        Context context = holder.itemView.getContext();
        holder.itemLayout.setVisibility(View.VISIBLE);
        holder.moreButton.setVisibility(View.VISIBLE);

        String shelfBookName = artBook.getName();
        if (!TextUtils.isEmpty(shelfBookName)) {
            holder.bookName.setText(shelfBookName);
        } else {
            // An empty name shows one full-width space.
            String unknown = "　";
            holder.bookName.setText(unknown);
        }
        String updateSiteTime = artBook.getShow_update_at();
        String lastSiteTime = artBook.getShow_last_read_at();
        String updateName = artBook.getLast_chapter_name();
        if (TextUtils.isEmpty(updateName)) {
            // A missing latest chapter name becomes a full-width space, so the formatted line
            // still has both parts.
            updateName = "　";
        }
        int serializeStatus = artBook.getUpdated() ? View.VISIBLE : View.GONE;
        if (!TextUtils.isEmpty(updateSiteTime)) {
            // Status 1 labels the chapter as where the book finished, any other status as where it
            // has updated to; e.g. time "昨天" and chapter "第10章" with status 0 give "昨天·更新至：第10章".
            // With no update time the line is cleared even if a chapter name exists.
            if (artBook.getStatus() == 1) {
                holder.timeText.setText(String.format("%s·完结至：%s", updateSiteTime, updateName));
            } else {
                holder.timeText.setText(String.format("%s·更新至：%s", updateSiteTime, updateName));
            }
        } else {
            holder.timeText.setText("");
        }
        holder.statusText.setVisibility(serializeStatus);
        // Falls through in order: the last-read chapter name, else reading_chapter_key when above
        // 0, else a "read before" text when a site path exists, else not started; each case puts
        // the last-read time and a middle dot in front when that time is non-empty.
        String siteName = artBook.getLast_read_chapterName();
        if (!TextUtils.isEmpty(siteName)) {
            if (!TextUtils.isEmpty(lastSiteTime)) {
                holder.lastReadText.setText(String.format("%s·阅读至：%s", lastSiteTime, siteName));
            } else {
                holder.lastReadText.setText(String.format("阅读至：%s", siteName));
            }
        } else {
            String di = "第";
            String zhang = "章节";

            int chapterKey = artBook.getReading_chapter_key();
            // E.g. key 12 with time "3天前" gives "3天前·阅读至：第12章节"; a key of 0 or below moves on to
            // the site-path check.
            if (chapterKey > 0) {
                if (!TextUtils.isEmpty(lastSiteTime)) {
                    holder.lastReadText.setText(String.format("%s·阅读至：%s%s%s", lastSiteTime, di, chapterKey, zhang));
                } else {
                    holder.lastReadText.setText(String.format("阅读至：%s%s%s", di, chapterKey, zhang));
                }
            } else {
                if (!TextUtils.isEmpty(artBook.getReading_site_path())) {
                    if (!TextUtils.isEmpty(lastSiteTime)) {
                        holder.lastReadText.setText(String.format("%s·阅读过", lastSiteTime));
                    } else {
                        // With a site path but no last-read time, a reading_datetime of zero or
                        // less still counts as not started.
                        if (artBook.getReading_datetime() <= 0) {
                            holder.lastReadText.setText("尚未开始阅读");
                        } else {
                            holder.lastReadText.setText("阅读过");
                        }
                    }
                } else {
                    holder.lastReadText.setText("尚未开始阅读");
                }
            }
        }
        // Any exception here hides the top icon.
        try {
            holder.topIcon.setVisibility(artBook.getIs_top() == 1 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            holder.topIcon.setVisibility(View.GONE);
        }

        // Same download check as bindGrid: overlay and progress bar show only for a book that
        // downloadArray maps to its own id.
        if (ArtApplication.getAppContext().downloadArray.get(artBook.getBook_id())
                == artBook.getBook_id()) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.fadeCover.setVisibility(View.VISIBLE);
            holder.progressBar.setMax(artBook.getCacheTotalSize());
            holder.progressBar.setProgress(artBook.getCacheProgress());
        } else {
            holder.fadeCover.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }

        // Same cover config as the grid: base URL plus getImage(), radius 12.
        imageLoader.b(context, me.jessyan.art.http.imageloader.glide.ImageConfigImpl
                .builder().imageRadius(12)
                .url(String.format("%s%s", AppUtils.getImageBaseUrl(), artBook.getImage()))
                .imageView(holder.bookImage).build());

        // The more button and a long press both go to moreClickListener; a tap goes to
        // onItemClick.
        holder.moreButton.setOnClickListener(view -> onListMoreClick(artBook, view));
        holder.itemView.setOnLongClickListener(view -> onListLongClick(artBook, view));
        holder.itemView.setOnClickListener(view -> onListClick(artBook, view));
    }

    @Override
    protected SuperViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The list layout is inflated first and replaced only for mode 1, so any mode other than 1
        // yields a ListViewHolder.
        View itemView = inflater.inflate(R.layout.bookshelf_list, parent, false);

        int type = fragment.layoutMode;
        switch (type) {
            case 0:
                break;
            case 1:
                itemView = inflater.inflate(R.layout.bookshelf_grid, parent, false);
                return new GridViewHolder(itemView);
        }
        return new ListViewHolder(itemView);
    }

    /**
     * Looks up the list row's views once per holder; its fade_cover is the same view bindItem
     * finds for the selection mark.
     */
    static class ListViewHolder extends SuperViewHolder {
        ImageView bookImage;
        TextView bookName, timeText, statusText, lastReadText;
        ImageView moreButton;
        RelativeLayout itemLayout;
        ImageView topIcon;
        RoundProgressBarWidthNumber progressBar;
        ImageView fadeCover;

        ListViewHolder(View view) {
            super(view);
            bookImage = view.findViewById(R.id.iv_bookImg);
            bookName = view.findViewById(R.id.tv_bookName);
            timeText = view.findViewById(R.id.tv_time_list);
            statusText = view.findViewById(R.id.tv_status);
            lastReadText = view.findViewById(R.id.tv_last_read_chapterName);
            moreButton = view.findViewById(R.id.shelf_more);
            itemLayout = view.findViewById(R.id.rl_item_book);
            topIcon = view.findViewById(R.id.book_top_icon);
            progressBar = view.findViewById(R.id.progressBarSmall);
            fadeCover = view.findViewById(R.id.fade_cover);
        }
    }

    /**
     * Grid counterpart without a more button or last-read line; the tv_time_list, book_top_icon,
     * progressBarSmall and fade_cover ids are shared with the list layout.
     */
    static class GridViewHolder extends SuperViewHolder {
        ImageView bookImage, topIcon;
        TextView bookName, timeText, statusText;
        LinearLayout itemLayout;
        RoundProgressBarWidthNumber progressBar;
        ImageView fadeCover;

        GridViewHolder(View view) {
            super(view);
            bookImage = view.findViewById(R.id.iv_bookImg_grid);
            topIcon = view.findViewById(R.id.book_top_icon);
            bookName = view.findViewById(R.id.tv_bookName_grid);
            timeText = view.findViewById(R.id.tv_time_list);
            statusText = view.findViewById(R.id.shelf_status);
            itemLayout = view.findViewById(R.id.rl_item_book_grid);
            progressBar = view.findViewById(R.id.progressBarSmall);
            fadeCover = view.findViewById(R.id.fade_cover);
        }
    }

    /**
     * Returning true consumes the long press, so Android does not also fire the click listener,
     * even when listener is null.
     */
    private boolean onGridLongClick(ArtBook shelfBook, View view) {
        if (listener != null) {
            listener.moreClickListener(shelfBook);
        }
        return true;
    }

    private void onGridClick(ArtBook shelfBook, View view) {
        if (listener != null) {
            listener.onItemClick(shelfBook);
        }
    }

    private void onListMoreClick(ArtBook shelfBook, View view) {
        if (listener != null) {
            listener.moreClickListener(shelfBook);
        }
    }

    /**
     * Same as the grid long press: routes to moreClickListener and consumes the event.
     */
    private boolean onListLongClick(ArtBook shelfBook, View view) {
        if (listener != null) {
            listener.moreClickListener(shelfBook);
        }
        return true;
    }

    /**
     * A tap in either layout calls onItemClick; a null listener makes it a no-op.
     */
    private void onListClick(ArtBook shelfBook, View view) {
        if (listener != null) {
            listener.onItemClick(shelfBook);
        }
    }
}
