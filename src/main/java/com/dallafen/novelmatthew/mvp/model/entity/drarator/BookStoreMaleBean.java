/*
 * Wraps one list of RankBean sections. The list is read-only and null until filled.
 */
package com.dallafen.novelmatthew.mvp.model.entity.drarator;

import java.io.Serializable;
import java.util.List;

public class BookStoreMaleBean implements Serializable {
    private List<RankBean> rank;

    public List<RankBean> getRank() {
        return rank;
    }
}
