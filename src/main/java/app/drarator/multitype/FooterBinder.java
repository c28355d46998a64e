/*
 * Binds an ArtCommonFooter to a footer row with one TextView, copying the footer's format string
 * into it when that string is not empty.
 */
package app.drarator.multitype;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCommonFooter;

import me.drakeet.multitype.ItemViewBinder;

public class FooterBinder extends ItemViewBinder<ArtCommonFooter, FooterBinder.FooterHolder> {

    @NonNull
    @Override
    protected FooterHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.common_footer_layout, parent, false);
        return new FooterHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull FooterHolder holder,
                                    @NonNull ArtCommonFooter item) {
        bindFooter(holder, item);
    }

    /**
     * A null or empty format leaves the TextView untouched, so it keeps whatever text it already
     * holds, including text from a previous bind of a recycled holder.
     */
    protected void bindFooter(FooterHolder holder, ArtCommonFooter item) {
        if (!TextUtils.isEmpty(item.getFormat())) {
            holder.text.setText(item.getFormat());
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        TextView text;

        FooterHolder(@NonNull View itemView) {
            super(itemView);
            // The layout must contain tv_bottom_text, since bindFooter uses text without a null
            // check.
            text = itemView.findViewById(R.id.tv_bottom_text);
        }

    }
}
