/*
 * Pairs two lists of MaleFemaleBean entries, one male and one female. Either list stays null
 * unless it is filled reflectively.
 */
package com.dallafen.novelmatthew.mvp.model.entity.config;

import java.io.Serializable;
import java.util.List;

public class IndexBookRecomm implements Serializable {
    private List<MaleFemaleBean> male;
    private List<MaleFemaleBean> female;

    public List<MaleFemaleBean> getMale() {
        return male;
    }

    public List<MaleFemaleBean> getFemale() {
        return female;
    }
}
