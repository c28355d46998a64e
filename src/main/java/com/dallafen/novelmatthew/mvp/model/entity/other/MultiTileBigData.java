/*
 * Serializable holder of three strings: name is a public field, while sub_name and data_day are
 * read only through getters.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class MultiTileBigData implements Serializable {
    public String name;
    private String sub_name;
    private String data_day;

    public String getSub_name() {
        return sub_name;
    }

    public String getData_day() {
        return data_day;
    }
}
