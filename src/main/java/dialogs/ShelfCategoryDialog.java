/*
 * Shows a bottom sheet, half the screen high, with a three-column grid for choosing a shelf group.
 * onCreate styles the window, creates the MultiTypeAdapter and sets up the grid. showCategories
 * then turns a mixed list of books and categories into grid items. Grouped book pictures come
 * first, categories next and an add tile last. Taps on the new-category text, the category cells
 * and the add tile all go to the CategoryListener set through setListener.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtAddBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ShelfCategory;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.DisplayUtils;
import com.dallafen.novelmatthew.utils.ShelfUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.art.http.imageloader.c;
import app.shelf.adapter.AddBookBinder;
import app.shelf.adapter.CategoryAdapter;

/**
 * <p>自定义分组</p>
 */
public class ShelfCategoryDialog extends Dialog {

    private Context context;
    /**
     * Created in onCreate and null until then.
     */
    private MultiTypeAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Holds mixed item types; after showCategories these are grouped picture items, then
     * ShelfCategory entries, then one ArtAddBook.
     */
    private List items = new ArrayList();
    private CategoryListener listener;
    private final int spanCount = 3;

    public ShelfCategoryDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void setupLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        // Every cell takes one of the three spans, so items fill rows three at a time.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initViews() {
        recyclerView = findViewById(android.R.id.list);
        TextView categoryView = findViewById(R.id.tv_new_category);
        categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read on each click, so setting it after creation still takes effect
                // here.
                if (listener != null) {
                    listener.onNewCategoryClick();
                }
            }
        });
        setupLayoutManager();
    }
    /**
     * Call this after show(). adapter and recyclerView are created in onCreate and are null before
     * that. items is cleared first, so each call replaces what earlier calls left.
     */
    public void showCategories(List data, c loader) {
        items.clear();
        List<ArtBook> books = new ArrayList<>();
        if (!AppUtils.isEmpty(data)) {
            // Entries that are neither ArtBook nor ShelfCategory are dropped; null or empty data
            // leaves only the add tile.
            for (Object bookItem : data) {
                if (bookItem instanceof ArtBook) {
                    books.add((ArtBook) bookItem);
                } else if (bookItem instanceof ShelfCategory) {
                    items.add(bookItem);
                }
            }
        }
        List picList = ShelfUtils.groupBooksWithPics(books);
        if (!AppUtils.isEmpty(picList)) {
            // Grouped items go in at index 0. Example: data [category A, book 1, category B] gives
            // the grouped items for book 1, then A, then B, then the add tile.
            items.addAll(0, picList);
        }
        // The binders capture the listener at this call, so setListener must come before
        // showCategories for category and add-tile taps to reach it.
        final CategoryAdapter categoryAdapter = new CategoryAdapter(loader, listener);
        adapter.register(ShelfCategory.class, categoryAdapter);
        final ArtAddBook addBook = new ArtAddBook();
        AddBookBinder addBookBinder = new AddBookBinder(listener);
        adapter.register(ArtAddBook.class, addBookBinder);
        items.add(addBook);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    public void setListener(CategoryListener listener) {
        this.listener = listener;
    }
    public interface CategoryListener {
        void onNewCategoryClick();
        void onCategoryNamed(String categoryName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root_view = this.getLayoutInflater().inflate(R.layout.dialog_category_item, null);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        // Keeps the keyboard hidden on open, and pans rather than resizes when the keyboard does
        // appear.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(root_view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half the screen height: for example, 960 px on a 1920 px screen.
        lp.height = DisplayUtils.getScreenHeight(context) / 2;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_animation);
        // Created before initViews so showCategories finds it; if the window is null, both steps
        // are skipped.
        adapter = new MultiTypeAdapter();
        initViews();
    }

}
