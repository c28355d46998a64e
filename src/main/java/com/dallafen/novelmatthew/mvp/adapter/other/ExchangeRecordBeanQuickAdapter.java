/*
 * Binds ExchangeRecordBean rows into item_exchange_record, showing creation time, account, message
 * and amount. The message and the amount share a color chosen by state, and rows alternate
 * background by position. q hands all binding to fillItem.
 */
package com.dallafen.novelmatthew.mvp.adapter.other;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.fission3.ExchangeRecordBean;

import app.dialog.ResourceUtils;

import java.util.List;

public class ExchangeRecordBeanQuickAdapter extends BaseQuickAdapter<ExchangeRecordBean, BaseViewHolder> {

    public ExchangeRecordBeanQuickAdapter(List data) {
        super(R.layout.item_exchange_record, data);
    }

    private void fillItem(BaseViewHolder helper, ExchangeRecordBean item) {

        TextView regTime = helper.f(R.id.reg_time);
        TextView regType = helper.f(R.id.reg_type);
        TextView regState = helper.f(R.id.reg_state);
        TextView regMoney = helper.f(R.id.reg_money);

        regTime.setText(item.getCreated_at());
        regType.setText(item.getAccount());
        regState.setText(item.getMsg());
        // The amount goes through %s, so whatever the getter prints follows the currency sign; a
        // value printing as 12.5 shows as ￥12.5.
        regMoney.setText(String.format("￥%s", item.getMoney()));

        // State 0 uses text_33 and 1 uses colorPrimary. Every other value, negatives included,
        // falls to my_apps_tt_skip_red. Both views always get the same color.
        switch (item.getState()){
            case 0:
                regState.setTextColor(ResourceUtils.getColor(R.color.text_33));
                regMoney.setTextColor(ResourceUtils.getColor(R.color.text_33));
                break;
            case 1:
                regState.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
                regMoney.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
                break;
            default:
                regState.setTextColor(ResourceUtils.getColor(R.color.my_apps_tt_skip_red));
                regMoney.setTextColor(ResourceUtils.getColor(R.color.my_apps_tt_skip_red));
                break;
        }

        // Positions 0, 2, 4… get #FFFFFF and 1, 3, 5… get #FBFBFB. Both branches set a color, so a
        // recycled row never keeps its previous stripe.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#FBFBFB"));
        }

    }

    @Override
    protected void q(BaseViewHolder helper, ExchangeRecordBean item) {
        fillItem(helper, item);
    }
}
