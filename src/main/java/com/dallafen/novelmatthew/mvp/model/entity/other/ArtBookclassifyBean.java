/*
 * Holds one entry for a multi-type list, as either an ad slot or a category data row. The item
 * type, fixed by the constructor, lets the MultiItemEntity adapter pick the row's layout. The
 * category id, image, name and nested list are filled in later through setters.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ArtBookclassifyBean implements Serializable, MultiItemEntity {
    public static final int AD = 1; //广告
    public static final int DATA_LIST = 2; //数据

    /**
     * No check is made here, so any int is accepted even though only AD and DATA_LIST are defined.
     */
    private int itemType;
    private int ltype_id; //分类id
    private String ltype_image;
    /**
     * ltype_image, ltype_list and ltype_name stay null, and ltype_id stays 0, until their setters
     * run.
     */
    private List<ArtLtypeListBean> ltype_list;
    private String ltype_name; //分类名称

    public ArtBookclassifyBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getLtype_id() {
        return ltype_id;
    }

    public String getLtype_image() {
        return ltype_image;
    }

    public List<ArtLtypeListBean> getLtype_list() {
        return ltype_list;
    }

    public String getLtype_name() {
        return ltype_name;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLtype_id(int ltype_id) {
        this.ltype_id = ltype_id;
    }

    public void setLtype_image(String ltype_image) {
        this.ltype_image = ltype_image;
    }

    public void setLtype_list(List<ArtLtypeListBean> ltype_list) {
        this.ltype_list = ltype_list;
    }

    public void setLtype_name(String ltype_name) {
        this.ltype_name = ltype_name;
    }
}
