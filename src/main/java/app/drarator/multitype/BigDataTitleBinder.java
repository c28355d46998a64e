/*
 * Fills a title row for a MultiTileBigData item. The inflated layout holds a CustomTextView title
 * and two TextViews, and bindBigData copies the item's name field, data_day and sub_name into them
 * on every bind.
 */
package app.drarator.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.MultiTileBigData;
import com.dallafen.novelmatthew.view.otherview.CustomTextView;

import me.drakeet.multitype.ItemViewBinder;

public class BigDataTitleBinder extends ItemViewBinder<MultiTileBigData, BigDataTitleBinder.BigDataTitleHolder> {
    @NonNull
    @Override
    protected BigDataTitleHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.multi_item_title_nomargin_bigdata, parent, false);
        return new BigDataTitleHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull BigDataTitleHolder holder,
                                    @NonNull MultiTileBigData item) {
        bindBigData(holder, item);
    }

    /**
     * All three views are overwritten on every bind, so a recycled holder never keeps text from an
     * earlier item.
     */
    protected void bindBigData(BigDataTitleHolder holder, MultiTileBigData item) {
        holder.title.setText(item.name);
        holder.dataDay.setText(item.getData_day());
        holder.subName.setText(item.getSub_name());
    }

    static class BigDataTitleHolder extends RecyclerView.ViewHolder {
        CustomTextView title;
        TextView dataDay;
        TextView subName;

        /**
         * The ids are looked up once here. bindBigData relies on the layout containing
         * tv_tab_title, tv_sub_name and tv_data_day.
         */
        BigDataTitleHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_tab_title);
            subName = itemView.findViewById(R.id.tv_sub_name);
            dataDay = itemView.findViewById(R.id.tv_data_day);
        }

    }
}
