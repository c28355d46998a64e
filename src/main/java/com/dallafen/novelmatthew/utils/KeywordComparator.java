/*
 * Orders String elements by length, shortest first; any other element type throws
 * ClassCastException.
 */
package com.dallafen.novelmatthew.utils;

import java.util.Comparator;

/**
 * 搜索热词按长度从短到长排列
 */
public class KeywordComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return ((String) o1).length() - ((String) o2).length();
    }

}
