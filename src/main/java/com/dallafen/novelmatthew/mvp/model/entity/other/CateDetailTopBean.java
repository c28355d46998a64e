/*
 * Read-only holder for one category header with ltype_id, ltype_name, sex, style and res. There
 * are no setters or constructor arguments, so every field keeps its default (0 or null) unless
 * filled outside these methods.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class CateDetailTopBean implements Serializable {
    private int ltype_id;
    private String ltype_name;
    private int sex;
    private int style;
    private int res;

    public int getLtype_id() {
        return ltype_id;
    }

    public String getLtype_name() {
        return ltype_name;
    }

    public int getSex() {
        return sex;
    }

    public int getStyle() {
        return style;
    }

    public int getRes() {
        return res;
    }
}
