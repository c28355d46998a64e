/*
 * Holds one read-only int flag. Left unfilled it stays 0, never the 1 noted below.
 */
package com.dallafen.novelmatthew.mvp.model.entity.drarator;

import java.io.Serializable;

public class ThemeStates implements Serializable {
    /**
     * 1：已收藏
     */
    private int is_fav;

    public int getIs_fav() {
        return is_fav;
    }
}
