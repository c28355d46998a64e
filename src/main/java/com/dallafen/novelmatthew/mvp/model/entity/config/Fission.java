/*
 * A menu entry with a name, remark, URL, scheme number and extra fission_data. It has no
 * constructor or setters, so unset strings and fission_data read as null and scheme reads as 0.
 */
package com.dallafen.novelmatthew.mvp.model.entity.config;

import java.io.Serializable;

public class Fission implements Serializable {
    private String menu_name;
    private String menu_remark;
    private String menu_url;
    private int scheme;
    private FissionData fission_data;

    public String getMenu_name() {
        return menu_name;
    }

    public String getMenu_remark() {
        return menu_remark;
    }

    public String getMenu_url() {
        return menu_url;
    }

    public int getScheme() {
        return scheme;
    }

    public FissionData getFission_data() {
        return fission_data;
    }
}
