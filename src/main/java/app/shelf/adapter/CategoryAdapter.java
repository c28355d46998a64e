/*
 * Binds ShelfCategory items into a category tile: a name with a string-resource fallback, a book
 * count formatted in the default locale, and up to four cover images, clearing any covers left
 * from a recycled tile. A tap hands the category's raw name to the dialog's CategoryListener.
 */
package app.shelf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ShelfCategory;
import com.dallafen.novelmatthew.utils.AppUtils;

import app.dialog.ResourceUtils;
import dialogs.ShelfCategoryDialog;

import java.util.List;
import java.util.Locale;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.art.http.imageloader.c;

public class CategoryAdapter extends ItemViewBinder<Object, RecyclerView.ViewHolder> {

    private c imageLoader;
    private ShelfCategoryDialog.CategoryListener listener;

    public CategoryAdapter(c imageLoader, ShelfCategoryDialog.CategoryListener listener) {
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The item must be a ShelfCategory and the holder a CategoryViewHolder, or the casts throw
        // ClassCastException.
        bindCategory((CategoryViewHolder) holder, (ShelfCategory) item);
    }

    protected void bindCategory(CategoryViewHolder holder, ShelfCategory category) {
        Context context = holder.itemView.getContext();

        String categoryName = category.getCategoryName();
        // An empty or null name shows the book_shelf string, but the click below still passes the
        // original name.
        if (TextUtils.isEmpty(categoryName)) {
            holder.categoryName.setText(ResourceUtils.getString(R.string.book_shelf));
        } else {
            holder.categoryName.setText(categoryName);
        }
        // Formats with the default locale, e.g. a count of 7 gives "共7本".
        holder.categoryCount.setText(String.format(Locale.getDefault(), "共%d本", category.getCategoryCount()));
        List<String> siteUrls = category.getCategoryPics();
        ImageView[] pics = {holder.pic0, holder.pic1, holder.pic2, holder.pic3};
        if (!AppUtils.isEmpty(siteUrls)) {
            // Only the first four URLs are used, matching the four image slots, so pics[i] stays
            // in range.
            if (siteUrls.size() > 4) {
                siteUrls = siteUrls.subList(0, 4);
            }
            for (int i = 0; i < siteUrls.size(); i++) {
                String url = siteUrls.get(i);
                // Each relative path is appended to the image base URL and passed, with its slot,
                // to imageLoader.b.
                imageLoader.b(context, me.jessyan.art.http.imageloader.glide.ImageConfigImpl
                        .builder().url(String.format("%s%s", AppUtils.getImageBaseUrl(), url)).imageView(pics[i])
                        .build());
            }
        }
        // Slots past the loaded URLs are cleared so a recycled tile keeps no old covers; e.g. two
        // URLs clear pics[2] and pics[3], and an empty list clears all four.
        for (int i = AppUtils.isEmpty(siteUrls) ? 0 : siteUrls.size(); i < pics.length; i++) {
            pics[i].setImageDrawable(null);
        }
        // The lambda captures categoryName as read above, possibly null or empty.
        holder.itemView.setOnClickListener(view -> onCategoryClicked(categoryName, view));
    }

    @Override
    protected CategoryViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.layout_shelf_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to this adapter.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView pic0, pic1, pic2, pic3;
        TextView categoryName, categoryCount;

        CategoryViewHolder(View view) {
            super(view);
            pic0 = view.findViewById(R.id.iv_bookImg0);
            pic1 = view.findViewById(R.id.iv_bookImg1);
            pic2 = view.findViewById(R.id.iv_bookImg2);
            pic3 = view.findViewById(R.id.iv_bookImg3);
            categoryName = view.findViewById(R.id.tv_cate_name);
            categoryCount = view.findViewById(R.id.tv_count);
        }
    }

    /**
     * Does nothing when no listener was given.
     */
    private void onCategoryClicked(String subcategory, View view) {
        if (listener != null) {
            listener.onCategoryNamed(subcategory);
        }
    }
}
