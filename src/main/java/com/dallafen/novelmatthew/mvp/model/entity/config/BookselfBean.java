/*
 * Groups six independent BaseStochasticBean settings for positions on one page, each a nullable
 * reference stored and returned unchanged by its own getter and setter.
 */
package com.dallafen.novelmatthew.mvp.model.entity.config;

import com.ad.entry.BaseStochasticBean;

import java.io.Serializable;

/**
 * 书架页广告
 */
public class BookselfBean implements Serializable {
    //顶部
    private BaseStochasticBean top;
    //底部
    private BaseStochasticBean bottom;
    //居中
    private BaseStochasticBean center;
    /**
     * Like top, bottom and center, these three slots start as null and stay so unless set, so
     * callers must null-check them before use.
     */
    private BaseStochasticBean source;
    private BaseStochasticBean index;
    /**
     * Serializing this object succeeds only if every non-null slot holds a serializable object,
     * which depends on BaseStochasticBean rather than on this class.
     */
    private BaseStochasticBean table_plaque;

    public BaseStochasticBean getBottom() {
        return bottom;
    }

    public BaseStochasticBean getCenter() {
        return center;
    }

    public BaseStochasticBean getIndex() {
        return index;
    }

    public BaseStochasticBean getSource() {
        return source;
    }

    public BaseStochasticBean getTable_plaque() {
        return table_plaque;
    }

    public BaseStochasticBean getTop() {
        return top;
    }

    public void setBottom(BaseStochasticBean bottom) {
        this.bottom = bottom;
    }

    public void setCenter(BaseStochasticBean center) {
        this.center = center;
    }

    public void setIndex(BaseStochasticBean index) {
        this.index = index;
    }

    public void setSource(BaseStochasticBean source) {
        this.source = source;
    }

    public void setTable_plaque(BaseStochasticBean table_plaque) {
        this.table_plaque = table_plaque;
    }

    public void setTop(BaseStochasticBean top) {
        this.top = top;
    }
}
