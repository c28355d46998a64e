/*
 * Holds one configuration object per ad platform and per page slot, grouped by the kind of page
 * they serve, as plain nullable references behind matching getters and setters. No method reads or
 * combines fields: each setter stores the given reference and each getter hands the same reference
 * back, so callers share and can change the nested objects. Nothing is validated, and any slot
 * never set stays null, so readers must null-check each getter's result.
 */
package com.dallafen.novelmatthew.mvp.model.entity.config;

import com.dallafen.novelmatthew.mvp.model.entity.base.BaseAdPlatformBean;
import com.dallafen.novelmatthew.mvp.model.entity.base.BaseCityAd;
import com.dallafen.novelmatthew.mvp.model.entity.base.BaseListsAd;
import com.dallafen.novelmatthew.mvp.model.entity.base.BaseReadAd;

import java.io.Serializable;

/**
 * Default Java serialization keys each field by its name and, with no serialVersionUID declared,
 * derives the stream version from the class shape, so renaming, retyping or adding a field breaks
 * reading older serialized copies; writing succeeds only if every non-null nested object is itself
 * serializable.
 */
public class AdDataBean implements Serializable {
    /**
     * 各广告平台配置
     */
    private BaseAdPlatformBean csj_new;
    private BaseAdPlatformBean gdt_new;
    private BaseAdPlatformBean bd;
    private BaseAdPlatformBean gm;
    private BaseAdPlatformBean gp;
    private BaseAdPlatformBean ks;
    private BaseAdPlatformBean topon;
    /**
     * 阅读页
     */
    private BaseReadAd csj_read;
    private BaseReadAd gdt_read;
    private BaseReadAd ks_read;
    /**
     * 漫画阅读页
     */
    private BaseReadAd csj_comics_read;
    private BaseReadAd ks_comics_read;
    /**
     * 书城页
     */
    private BaseCityAd csj_city;
    private BaseCityAd ks_city;
    /**
     * Typed like the city page slots rather than like topon, so it is read through getTopon_global
     * as a BaseCityAd.
     */
    private BaseCityAd topon_global;
    /**
     * 列表页
     */
    private BaseListsAd csj_lists;
    private BaseListsAd gdt_lists;
    private BaseListsAd ks_lists;
    /**
     * 阅读页 TopOn
     */
    private BaseReadAd topon_read;

    /**
     * Returns the stored reference unchanged, or null when setBd was never called or was given
     * null; every other getter below behaves the same for its own field.
     */
    public BaseAdPlatformBean getBd() {
        return bd;
    }

    public BaseCityAd getCsj_city() {
        return csj_city;
    }

    public BaseReadAd getCsj_comics_read() {
        return csj_comics_read;
    }

    public BaseListsAd getCsj_lists() {
        return csj_lists;
    }

    public BaseAdPlatformBean getCsj_new() {
        return csj_new;
    }

    public BaseReadAd getCsj_read() {
        return csj_read;
    }

    public BaseListsAd getGdt_lists() {
        return gdt_lists;
    }

    public BaseAdPlatformBean getGdt_new() {
        return gdt_new;
    }

    public BaseReadAd getGdt_read() {
        return gdt_read;
    }

    public BaseAdPlatformBean getGm() {
        return gm;
    }

    public BaseAdPlatformBean getGp() {
        return gp;
    }

    public BaseAdPlatformBean getKs() {
        return ks;
    }

    public BaseCityAd getKs_city() {
        return ks_city;
    }

    public BaseReadAd getKs_comics_read() {
        return ks_comics_read;
    }

    public BaseListsAd getKs_lists() {
        return ks_lists;
    }

    public BaseReadAd getKs_read() {
        return ks_read;
    }

    public BaseAdPlatformBean getTopon() {
        return topon;
    }

    public BaseCityAd getTopon_global() {
        return topon_global;
    }

    public BaseReadAd getTopon_read() {
        return topon_read;
    }

    /**
     * Overwrites the field with whatever is passed, including null, which clears the slot; like
     * every setter here it keeps no copy, so later changes to the passed object show through the
     * getter.
     */
    public void setBd(BaseAdPlatformBean bd) {
        this.bd = bd;
    }

    public void setCsj_city(BaseCityAd csj_city) {
        this.csj_city = csj_city;
    }

    public void setCsj_comics_read(BaseReadAd csj_comics_read) {
        this.csj_comics_read = csj_comics_read;
    }

    public void setCsj_lists(BaseListsAd csj_lists) {
        this.csj_lists = csj_lists;
    }

    public void setCsj_new(BaseAdPlatformBean csj_new) {
        this.csj_new = csj_new;
    }

    public void setCsj_read(BaseReadAd csj_read) {
        this.csj_read = csj_read;
    }

    public void setGdt_lists(BaseListsAd gdt_lists) {
        this.gdt_lists = gdt_lists;
    }

    public void setGdt_new(BaseAdPlatformBean gdt_new) {
        this.gdt_new = gdt_new;
    }

    public void setGdt_read(BaseReadAd gdt_read) {
        this.gdt_read = gdt_read;
    }

    public void setGm(BaseAdPlatformBean gm) {
        this.gm = gm;
    }

    public void setGp(BaseAdPlatformBean gp) {
        this.gp = gp;
    }

    public void setKs(BaseAdPlatformBean ks) {
        this.ks = ks;
    }

    public void setKs_city(BaseCityAd ks_city) {
        this.ks_city = ks_city;
    }

    public void setKs_comics_read(BaseReadAd ks_comics_read) {
        this.ks_comics_read = ks_comics_read;
    }

    public void setKs_lists(BaseListsAd ks_lists) {
        this.ks_lists = ks_lists;
    }

    public void setKs_read(BaseReadAd ks_read) {
        this.ks_read = ks_read;
    }

    public void setTopon(BaseAdPlatformBean topon) {
        this.topon = topon;
    }

    public void setTopon_global(BaseCityAd topon_global) {
        this.topon_global = topon_global;
    }

    public void setTopon_read(BaseReadAd topon_read) {
        this.topon_read = topon_read;
    }
}
