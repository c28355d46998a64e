/*
 * Shows each ShelfCategory as a row with its name, its book count and a selected state, and
 * reports taps to a CategorySelectListener. The binder never changes a category's selection
 * itself. For the highlight to move, the listener has to update the model and get the row rebound.
 */
package app.shelf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ShelfCategory;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.Locale;

import me.drakeet.multitype.ItemViewBinder;

public class CleanupCategoryBinder
        extends ItemViewBinder<ShelfCategory, CleanupCategoryBinder.CleanupHolder> {
    private CategorySelectListener listener;

    public CleanupCategoryBinder(CategorySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the category object of the tapped row, as captured when that row was last bound.
     */
    public interface CategorySelectListener {
        void onCategorySelected(ShelfCategory category);
    }

    static class CleanupHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView countView;
        LinearLayout rootLayout;

        CleanupHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_cleanup_title);
            countView = itemView.findViewById(R.id.tv_cleanup_num);
            rootLayout = itemView.findViewById(R.id.ll_root);
        }

    }

    private void onCategoryClick(ShelfCategory category, View view) {
        if (listener != null) {
            listener.onCategorySelected(category);
        }
    }


    @Override protected CleanupHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.cleanup_item, parent, false);

        return new CleanupHolder(root);
    }

    @Override protected void onBindViewHolder(CleanupHolder holder, ShelfCategory item) {
        bindCategory(holder, item);
    }

    protected void bindCategory(CleanupHolder holder, ShelfCategory category) {

        holder.titleView.setText(AppUtils.toDisplayText(category.getCategoryName()));
        // With a count of 12 this reads (共12本), and the number is formatted in the default locale.
        holder.countView.setText(String.format(Locale.getDefault(), "(共%d本)", category.getCategoryCount()));
        // Mirrors isSelected onto the root layout's view state on every bind, so a recycled row
        // never keeps an earlier row's highlight.
        holder.rootLayout.setSelected(category.isSelected());

        holder.rootLayout.setOnClickListener(view -> onCategoryClick(category, view));
    }

}
