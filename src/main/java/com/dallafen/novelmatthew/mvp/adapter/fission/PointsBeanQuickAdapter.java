/*
 * Binds each IncomeBean to an item_points_bean row showing its creation time, its source text, and
 * a signed count whose sign and colour come from the bean's state. Row backgrounds alternate by
 * position. convert hands every row to bindPointsRow, which runs on each bind, including when a
 * view is reused.
 */
package com.dallafen.novelmatthew.mvp.adapter.fission;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.IncomeBean;

import app.dialog.ResourceUtils;

import java.util.List;

public class PointsBeanQuickAdapter extends BaseQuickAdapter<IncomeBean, BaseViewHolder> {
    
    public PointsBeanQuickAdapter(List<IncomeBean> data) {
        super(R.layout.item_points_bean, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeBean item) {
        bindPointsRow(helper, item);
    }

    private void bindPointsRow(BaseViewHolder holder, IncomeBean item) {
        TextView tvTimeCreate = holder.getView(R.id.reg_time);
        TextView tvFrom = holder.getView(R.id.reg_from);
        TextView tvGold = holder.getView(R.id.reg_gold);

        tvTimeCreate.setText(item.getCreated_at());
        tvFrom.setText(item.getForm());

        // 金币展示与颜色按状态分支
        int state = item.getAas();
        // State 1 puts a leading plus and the accent colour on the count, and state 2 a leading
        // minus in black, so count "30" in state 2 reads "- 30". Any other state sets neither text
        // nor colour.
        if (state == 1) {
            tvGold.setText(String.format("+ %s", item.getCount()));
            tvGold.setTextColor(ResourceUtils.getColor(R.color.color_e8443a));
        } else if (state == 2) {
            tvGold.setText(String.format("- %s", item.getCount()));
            tvGold.setTextColor(ResourceUtils.getColor(android.R.color.black));
        }

        // Stripes by adapter position: even rows such as 0 and 2 get #FFFFFF, and odd rows such as
        // 1 and 3 get #FBFBFB.
        if (holder.getAdapterPosition() % 2 == 0) {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FBFBFB"));
        }
    }
}
