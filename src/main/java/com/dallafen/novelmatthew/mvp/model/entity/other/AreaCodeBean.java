/*
 * An entry with name, tel and word strings, an int len and a regexp_literal string, all read-only.
 * It implements MultiItemEntity so a multi-type adapter can ask for its view type.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class AreaCodeBean implements Serializable, MultiItemEntity {
    /**
     * Fixed at 2, because no setter or constructor changes it.
     */
    private int itemType = 2;
    private String name;
    private String tel;
    private String word;
    private int len;
    private String regexp_literal;

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getWord() {
        return word;
    }

    public int getLen() {
        return len;
    }

    /**
     * Kept as a plain string; any regular-expression Pattern must be compiled from it by the
     * caller.
     */
    public String getRegexp_literal() {
        return regexp_literal;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
