/*
 * Renders the footer row of a multitype RecyclerView list. onCreateViewHolder inflates the footer
 * layout and keeps its text view in the holder, and onBindViewHolder hands each footer item to
 * bindFooter, which subclasses can override.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.MkCommonFooter;

import me.drakeet.multitype.ItemViewBinder;

public class FooterBinder extends ItemViewBinder<MkCommonFooter,
        FooterBinder.FooterViewHolder> {

    @Override
    protected FooterViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                 @NonNull ViewGroup parent) {
        // Passing false for attachToRoot leaves RecyclerView to attach the row, while the parent
        // still supplies its layout params.
        View root = inflater.inflate(R.layout.common_footer_layout, parent, false);
        return new FooterViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull FooterViewHolder holder,
                      @NonNull MkCommonFooter item) {
        bindFooter(holder, item);
    }

    protected void bindFooter(@NonNull FooterViewHolder holder,
                              @NonNull MkCommonFooter item) {
        // A null or empty format leaves the text untouched, so a recycled holder keeps the
        // previous footer's text.
        if (!TextUtils.isEmpty(item.getFormat())) {
            holder.text.setText(item.getFormat());
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        FooterViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_bottom_text);
        }
    }
}
