/*
 * Binds IncomeBean rows into item_income_bean, showing creation time, source, a signed gold change
 * and the balance. Rows alternate background by position. q hands all binding to fillItem.
 */
package com.dallafen.novelmatthew.mvp.adapter.other;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.IncomeBean;

import app.dialog.ResourceUtils;

import java.util.List;
import java.util.Locale;

public class IncomeBeanQuickAdapter extends BaseQuickAdapter<IncomeBean, BaseViewHolder> {

    public IncomeBeanQuickAdapter(List data) {
        super(R.layout.item_income_bean, data);
    }

    private void fillItem(BaseViewHolder helper, IncomeBean item) {

        TextView regTime = helper.f(R.id.reg_time);
        TextView regFrom = helper.f(R.id.reg_from);
        TextView regGold = helper.f(R.id.reg_gold);
        TextView regBalance = helper.f(R.id.reg_balance);

        regTime.setText(item.getCreated_at());
        regFrom.setText(item.getForm());
        // %d accepts only integral values, and Locale.getDefault() governs digit formatting; a
        // balance of 120 shows as 金币: 120.
        regBalance.setText(String.format(Locale.getDefault(), "金币: %d", item.getBalance()));

        // Type 1 prefixes "+ " in color_e8443a, and type 2 prefixes "- " in black. Any other value
        // sets neither the text nor the color of regGold.
        switch (item.getAas()) {
            case 1:
                regGold.setText(String.format("+ %s", item.getGold()));
                regGold.setTextColor(ResourceUtils.getColor(R.color.color_e8443a));
                break;
            case 2:
                regGold.setText(String.format("- %s", item.getGold()));
                regGold.setTextColor(ResourceUtils.getColor(android.R.color.black));
                break;
            default:
                break;
        }

        // Same striping as the other list rows: even adapter positions get #FFFFFF and odd ones
        // get #FBFBFB.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#FBFBFB"));
        }

    }

    @Override
    protected void q(BaseViewHolder helper, IncomeBean item) {
        fillItem(helper, item);
    }
}
