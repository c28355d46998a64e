/*
 * Serializable record with a name, an icon string, a page id and a list of PageBean entries; all
 * four are read-only through getters.
 */
package com.dallafen.novelmatthew.mvp.model.entity.rank;

import java.io.Serializable;
import java.util.List;

public class ArtRankOwner implements Serializable {
    private String name;
    private String icon;
    private String page_id;
    private List<PageBean> page;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPage_id() {
        return page_id;
    }

    public List<PageBean> getPage() {
        return page;
    }
}
