/*
 * Renders an ArtAddBook entry as a tile from the shelf category grid layout, and turns a tap on it
 * into a new-category request on the CategoryListener given to the constructor. The item's own
 * data is never read; only the click matters.
 */
package app.shelf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtAddBook;

import dialogs.ShelfCategoryDialog;

import me.drakeet.multitype.ItemViewBinder;

public class AddBookBinder extends ItemViewBinder<ArtAddBook, AddBookBinder.AddBookHolder> {
    private ShelfCategoryDialog.CategoryListener callback;


    public AddBookBinder(ShelfCategoryDialog.CategoryListener callback) {
        this.callback = callback;
    }

    class AddBookHolder extends RecyclerView.ViewHolder {
        AddBookHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * A null callback leaves the tile inert instead of failing.
     */
    private void onAddBookClick(View view) {
        if (callback != null) {
            callback.onNewCategoryClick();
        }
    }


    @Override protected AddBookHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_shelf_category_grid, parent, false);
        return new AddBookHolder(root);
    }

    @Override protected void onBindViewHolder(AddBookHolder holder, ArtAddBook item) {
        bindAddBook(holder, item);
    }

    protected void bindAddBook(AddBookHolder holder, ArtAddBook book) {

        // Setting the listener on every bind replaces any earlier one on a recycled view.
        holder.itemView.setOnClickListener(this::onAddBookClick);
    }

}
