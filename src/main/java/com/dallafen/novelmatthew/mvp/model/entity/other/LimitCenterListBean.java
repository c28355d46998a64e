/*
 * Wraps a list of CentertCommentBean comments, read through getLists and null unless filled
 * outside this class.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;
import java.util.List;

public class LimitCenterListBean implements Serializable {
    private List<CentertCommentBean> lists;

    public List<CentertCommentBean> getLists() {
        return lists;
    }
}
