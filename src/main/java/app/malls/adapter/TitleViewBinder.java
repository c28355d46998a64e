/*
 * Binds a BaseMallsTitle into a section header inflated from view_head_malls_title. bindTitle
 * always sets the title. A description line is shown only when the shard string is non-empty. That
 * line reads as a not-yet-collected message when shard is "0", and otherwise as a collected
 * message whose shard count is highlighted through ResourceUtils.highlightText.
 */
package app.malls.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.shopfission.BaseMallsTitle;
import com.dallafen.novelmatthew.view.otherview.CustomTextView;

import app.dialog.ResourceUtils;

import java.util.Locale;

import me.drakeet.multitype.ItemViewBinder;

public class TitleViewBinder extends ItemViewBinder<BaseMallsTitle, TitleViewBinder.TitleHolder> {

    @Override
    protected TitleHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View root = inflater.inflate(R.layout.view_head_malls_title, viewGroup, false);
        return new TitleHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleViewBinder.TitleHolder titleHolder, @NonNull BaseMallsTitle mallsTitle) {
        bindTitle(titleHolder, mallsTitle);
    }

    protected void bindTitle(TitleHolder holder, BaseMallsTitle item) {
        String name = item.getTitle();
        holder.titleView.setText(name);

        String shard = item.getShard();
        // Null and empty shard both hide the description.
        if (!TextUtils.isEmpty(shard)) {
            int shardNumber = item.getShard_num();
            // With shard "3" this is 3个碎片. That exact text is later passed as the part to
            // highlight, so it must match what appears in the formatted line.
            String shardStr = shard + "个碎片";

            // The comparison is on the string value, so only exactly "0" takes this branch; "00"
            // would take the highlighted one.
            if ("0".equals(shard)) {
                String prefix = String.format(Locale.getDefault(), "未获得碎片，集齐满%d个碎片可兑换%s", shardNumber, item.getSubtitle());
                holder.descView.setText(prefix);
            } else {
                String prefix = String.format(Locale.getDefault(), "已获得%s，集齐满%d个碎片可兑换%s", shardStr, shardNumber, item.getSubtitle());
                holder.descView.setText(ResourceUtils.highlightText(prefix, shardStr));
            }

            // Set back to VISIBLE here because a reused holder may have been hidden by the else
            // branch.
            holder.descView.setVisibility(View.VISIBLE);
        } else {
            holder.descView.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up the title and description views once so each bind reuses them.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {

        TextView descView;

        CustomTextView titleView;


        TitleHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_mall_title);
            descView = itemView.findViewById(R.id.tv_desc);
        }
    }
}
