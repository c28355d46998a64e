/*
 * Orders AreaCodeBean items by comparing their word strings in natural, case-sensitive order; any
 * other element type fails the cast.
 */
package com.dallafen.novelmatthew.utils;

import com.dallafen.novelmatthew.mvp.model.entity.other.AreaCodeBean;

import java.util.Comparator;

public class AreaCodeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        AreaCodeBean p1 = (AreaCodeBean) o1;
        AreaCodeBean p2 = (AreaCodeBean) o2;
        return p1.getWord().compareTo(p2.getWord());
    }

}
