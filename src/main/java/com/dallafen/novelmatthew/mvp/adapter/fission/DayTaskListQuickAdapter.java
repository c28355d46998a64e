/*
 * Binds daily task rows in item_fuli_task: title, description and reward points, plus an action
 * button whose text depends on the task type and whether it is complete.
 */
package com.dallafen.novelmatthew.mvp.adapter.fission;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.DayTaskListsBean;

import java.util.List;

/**
 * 每日任务：10 签到，11 看视频，1 邀请好友
 */
public class DayTaskListQuickAdapter extends BaseQuickAdapter<DayTaskListsBean, BaseViewHolder> {

    public DayTaskListQuickAdapter(List<DayTaskListsBean> data) {
        super(R.layout.item_fuli_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DayTaskListsBean item) {
        helper.<TextView>getView(R.id.tv_task_title).setText(item.getName());
        helper.<TextView>getView(R.id.tv_task_remark).setText(item.getDesc());
        // An integral of 5 displays as "+5积分".
        helper.<TextView>getView(R.id.tv_task_integral).setText("+" + item.getIntegral() + "积分");
        // Only is_complete 1 counts as done; 0 or any other value shows the not-done text.
        boolean complete = item.getIs_complete() == 1;
        String button;
        // Type 10 with is_complete 1 shows 已签到, and type 11 not done shows 去观看; any other type, 1
        // included, always shows 去邀请 whatever its completion.
        switch (item.getType()) {
            case 10:
                button = complete ? "已签到" : "签到";
                break;
            case 11:
                button = complete ? "已完成" : "去观看";
                break;
            default:
                button = "去邀请";
                break;
        }
        helper.<TextView>getView(R.id.btn_invlide).setText(button);
        helper.b(R.id.btn_invlide);
    }
}
