/*
 * A limit value with a list of ConsumeBean entries, the same limit-plus-lists shape as
 * UserListBean and AllBookBean.
 */
package com.dallafen.novelmatthew.mvp.model.entity.lotterybean;

import java.io.Serializable;
import java.util.List;

public class ConsumeListBean implements Serializable {
    private int limit;
    private List<ConsumeBean> lists;

    public int getLimit() {
        return limit;
    }

    public List<ConsumeBean> getLists() {
        return lists;
    }
}
