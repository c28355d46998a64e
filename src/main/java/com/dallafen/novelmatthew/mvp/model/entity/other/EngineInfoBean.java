/*
 * Immutable triple of zh_cn_name, desc and btn_title strings, all fixed by the constructor since
 * there are no setters; nulls are stored as given.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class EngineInfoBean implements Serializable {
    private String zh_cn_name;
    private String desc;
    private String btn_title;

    public EngineInfoBean(String zh_cn_name, String desc, String btn_title) {
        this.zh_cn_name = zh_cn_name;
        this.desc = desc;
        this.btn_title = btn_title;
    }

    public String getZh_cn_name() {
        return zh_cn_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getBtn_title() {
        return btn_title;
    }
}
