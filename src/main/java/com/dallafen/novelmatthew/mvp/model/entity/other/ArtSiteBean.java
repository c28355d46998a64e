/*
 * Describes one site entry: id, name, path, a reload path, a crawl book id, a choose string, the
 * last chapter name and a display update time. Implements MultiItemEntity so a multi-type list
 * adapter picks the row layout from getItemType. Setters exist only for itemType, site_id, both
 * paths and crawl_book_id, so callers can rewrite those after loading. The other fields are
 * read-only here.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ArtSiteBean implements Serializable, MultiItemEntity {
    private int itemType;
    private String site_id;
    private String site_name;
    private String site_path;
    private String site_path_reload;
    private int crawl_book_id;
    private String choose;
    private String last_chapter_name;
    private String show_updated_at;

    /**
     * itemType is 0 until this is called, so set it before the item reaches the adapter if another
     * layout is wanted.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getSite_name() {
        return site_name;
    }

    public String getSite_path() {
        return site_path;
    }

    public void setSite_path(String site_path) {
        this.site_path = site_path;
    }

    public String getSite_path_reload() {
        return site_path_reload;
    }

    public void setSite_path_reload(String site_path_reload) {
        this.site_path_reload = site_path_reload;
    }

    public int getCrawl_book_id() {
        return crawl_book_id;
    }

    public void setCrawl_book_id(int crawl_book_id) {
        this.crawl_book_id = crawl_book_id;
    }

    public String getChoose() {
        return choose;
    }

    public String getLast_chapter_name() {
        return last_chapter_name;
    }

    public String getShow_updated_at() {
        return show_updated_at;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
