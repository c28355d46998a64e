/*
 * Binds novice task rows in the shared item_fuli_task layout, showing title, description and
 * reward points, and a button text derived from two flags.
 */
package com.dallafen.novelmatthew.mvp.adapter.fission;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.NoviceTaskListsBean;

import java.util.List;

/**
 * 新手任务：未完成去做，完成后领取奖励
 */
public class NoviceTaskListQuickAdapter extends BaseQuickAdapter<NoviceTaskListsBean, BaseViewHolder> {

    public NoviceTaskListQuickAdapter(List<NoviceTaskListsBean> data) {
        super(R.layout.item_fuli_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoviceTaskListsBean item) {
        helper.<TextView>getView(R.id.tv_task_title).setText(item.getName());
        helper.<TextView>getView(R.id.tv_task_remark).setText(item.getDesc());
        // An integral of 5 displays as "+5积分".
        helper.<TextView>getView(R.id.tv_task_integral).setText("+" + item.getIntegral() + "积分");
        String button;
        // Checked in order: is_complete 0 gives 去完成 even if is_receive is set; a non-zero
        // is_complete with is_receive 0 gives 领取; both non-zero give 已完成.
        if (item.getIs_complete() == 0) {
            button = "去完成";
        } else if (item.getIs_receive() == 0) {
            button = "领取";
        } else {
            button = "已完成";
        }
        helper.<TextView>getView(R.id.btn_invlide).setText(button);
        helper.b(R.id.btn_invlide);
    }
}
