/*
 * Binds each ConsumeBean to an item_points_bean row: an action word with the item name, the
 * creation time, and the points spent shown as a deduction. The consumeType fixed at construction
 * picks the action word for every row, and rows alternate between two background shades by adapter
 * position.
 */
package com.dallafen.novelmatthew.mvp.adapter.fission;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.lotterybean.ConsumeBean;

import java.util.List;

/**
 * 积分消耗记录：consumeType 1 为抽奖，其它为兑换
 */
public class ConsumeBeanQuickAdapter extends BaseQuickAdapter<ConsumeBean, BaseViewHolder> {
    private int consumeType;

    public ConsumeBeanQuickAdapter(List<ConsumeBean> data, int consumeType) {
        super(R.layout.item_points_bean, data);
        this.consumeType = consumeType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeBean item) {
        // Only 1 gives 抽中; 0, 2 or any other value gives 兑换.
        String action = consumeType == 1 ? "抽中" : "兑换";
        helper.<TextView>getView(R.id.reg_from).setText(String.format("%s %s", action, item.getName()));
        helper.<TextView>getView(R.id.reg_time).setText(item.getCreated_at());
        // An integral of 30 shows as "- 30积分".
        helper.<TextView>getView(R.id.reg_gold).setText(String.format("- %s积分", item.getIntegral()));
        // Position 0 is white, 1 light grey, 2 white again; the colour is set on every bind, so
        // recycled views take the shade of their new position.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#FBFBFB"));
        }
    }
}
