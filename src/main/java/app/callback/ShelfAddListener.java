/*
 * Single callback receiving the LocalHistoryBook to add to the shelf.
 */
package app.callback;

import com.dallafen.novelmatthew.mvp.model.entity.other.LocalHistoryBook;

public interface ShelfAddListener {
    void addShelf(LocalHistoryBook localHistoryBook);
}
