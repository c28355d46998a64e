/*
 * Renders the bookshelf's ArtAddBook entry, choosing a list or grid layout from the fragment's
 * layoutMode when the holder is created. A tap goes to the BookRestoreListener, and the bound
 * item's fields are not used. The fragment must be non-null, because onCreateViewHolder reads its
 * field without a check.
 */
package app.shelf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.BookRestoreListener;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtAddBook;
import com.dallafen.novelmatthew.mvp.ui.fragment.BookshelfFragment;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds the add-book entry on the shelf. A tap sends the user on through toDraraTor.
 */
public class BookshelfAddBookBinder
        extends ItemViewBinder<ArtAddBook, BookshelfAddBookBinder.BookshelfAddBookHolder> {
    private BookshelfFragment fragment;
    private BookRestoreListener listener;

    public BookshelfAddBookBinder(BookshelfFragment fragment, BookRestoreListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }


    class BookshelfAddBookHolder extends RecyclerView.ViewHolder {
        BookshelfAddBookHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * A missing listener turns the tap into a no-op.
     */
    private void onBookClicked(View view) {
        if (listener != null) {
            listener.toDraraTor();
        }
    }


    @Override protected BookshelfAddBookHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_shelf_list_addbook, parent, false);
        // Mode 1 swaps in the grid layout, and any other value keeps the list layout inflated
        // above. A mode change therefore only affects holders created afterwards.
        if (fragment.layoutMode == 1) {
            root = inflater.inflate(R.layout.item_shelf_grid_addbook, parent, false);
        }
        return new BookshelfAddBookHolder(root);
    }

    @Override protected void onBindViewHolder(BookshelfAddBookHolder holder, ArtAddBook item) {
        bindAddBook(holder, item);

    }

    protected void bindAddBook(BookshelfAddBookHolder holder, ArtAddBook book) {


        holder.itemView.setOnClickListener(this::onBookClicked);
    }

}
