/*
 * Shelf click callbacks: an ArtBook's item and more-button clicks, and a ShelfCategory's click and
 * long click.
 */
package app.callback;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ShelfCategory;

public interface ShelfItemListener {
    void moreClickListener(ArtBook artBook);

    void onItemCategoryClick(ShelfCategory shelfCategory);

    void onItemCategoryLongClick(ShelfCategory shelfCategory);

    void onItemClick(ArtBook artBook);
}
