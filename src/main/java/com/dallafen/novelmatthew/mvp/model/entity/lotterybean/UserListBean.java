/*
 * A limit with a list of InvaliUser entries from the fulifission package. It has the same shape as
 * ConsumeListBean, and lists may be null.
 */
package com.dallafen.novelmatthew.mvp.model.entity.lotterybean;

import com.dallafen.novelmatthew.mvp.model.entity.fulifission.InvaliUser;

import java.io.Serializable;
import java.util.List;

public class UserListBean implements Serializable {
    private int limit;
    private List<InvaliUser> lists;

    public int getLimit() {
        return limit;
    }

    public List<InvaliUser> getLists() {
        return lists;
    }
}
