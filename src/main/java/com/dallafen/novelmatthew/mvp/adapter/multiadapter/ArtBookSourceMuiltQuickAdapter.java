/*
 * Lists book sources as view type 2 rows. Each row shows the site name, its first letter on a
 * coloured badge, a choice count with the number highlighted, the last update time and the latest
 * chapter name. A marker appears on the row whose site id matches the one given at construction.
 * All binding runs inside one try, and any exception is printed and reported through ErrorTracker
 * with the missing-data code, so a bad bean leaves its row partly bound instead of stopping the
 * list.
 */
package com.dallafen.novelmatthew.mvp.adapter.multiadapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.enums.ErrorCodeEnum;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtSiteBean;
import com.dallafen.novelmatthew.utils.ColorUtils;
import com.dallafen.novelmatthew.utils.ErrorTracker;

import app.dialog.ResourceUtils;

import java.util.List;
import java.util.Objects;

public class ArtBookSourceMuiltQuickAdapter extends BaseMultiItemQuickAdapter<ArtSiteBean, BaseViewHolder> {
    /**
     * Id of the chosen source, fixed at construction. When it is null or empty, no row is marked.
     */
    private String siteId;

    public ArtBookSourceMuiltQuickAdapter(List<ArtSiteBean> data, String siteId) {
        super(data);
        this.siteId = siteId;
        addItemType(2, R.layout.item_book_source_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtSiteBean item) {
        switch (helper.getItemViewType()) {
            case 2:
                bindSourceItem(helper, item);
                break;
        }
    }

    private void bindSourceItem(BaseViewHolder holder, ArtSiteBean item) {
        try {
            int position = holder.getAdapterPosition();
            TextView tvSite = holder.getView(R.id.tv_sourceName);
            TextView tvChoose = holder.getView(R.id.tv_choose);
            TextView tvUpdate = holder.getView(R.id.tv_update);
            TextView tvIschoice = holder.getView(R.id.tv_ischoice);
            TextView tvTime = holder.getView(R.id.tv_time);

            String chooseText = item.getChoose() + "的人已选择)";
            SpannableString builder = new SpannableString(chooseText);
            Resources resources = holder.itemView.getContext().getResources();
            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(resources.getColor(R.color.ee2a2a));
            // The span covers exactly the count's characters, so choose "120" colours indices 0 to
            // 3 and leaves the suffix plain.
            builder.setSpan(highlightSpan, 0, item.getChoose().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvChoose.setText(builder);

            tvTime.setText(String.format("%s(", item.getShow_updated_at()));
            tvSite.setText(item.getSite_name());

            int[] colors = ColorUtils.PALETTE;
            int siteColor = Color.RED;
            // The badge colour is picked from PALETTE by adapter position. A position past its end
            // falls back to Color.RED, as position 12 would with a 10-entry palette.
            if (position < colors.length) {
                siteColor = colors[position];
            }
            GradientDrawable newGradientDrawable = ResourceUtils.createGradientDrawable(Color.WHITE, Color.WHITE, 1, null, siteColor);
            TextView tvFirst = holder.getView(R.id.tv_first);
            // Only a non-empty name sets the badge letter and its background.
            if (!TextUtils.isEmpty(item.getSite_name())) {
                tvFirst.setText(item.getSite_name().substring(0, 1));
                tvFirst.setBackground(newGradientDrawable);
            }

            // A null chapter name shows a placeholder, and an empty one is shown as it is.
            tvUpdate.setText(item.getLast_chapter_name() == null ? "暂无最新章节" : item.getLast_chapter_name());

            if (!TextUtils.isEmpty(siteId) && siteId.equals(item.getSite_id())) {
                tvIschoice.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the marker's space in the layout whether or not
                // the row is chosen.
                tvIschoice.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorTracker.trackError(mContext, ErrorCodeEnum.BOOKSOURCEDATAMISSING, Objects.requireNonNull(e.getLocalizedMessage()));
        }
    }
}
