package com.dallafen.novelmatthew.mvp.model.entity.config;

import com.dallafen.novelmatthew.app.config.entity.ContactData;

import com.ad.entry.BaseProtectBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArtAppConfig implements Serializable {
    private boolean is_cache;
    private boolean is_success;
    private String save_time;
    private HotBookBean hot_book;
    private ContactData contact_data;
    /** 1 shows the comments of book detail (ConfigUtils2.isCommentEnabled). */
    private int comment_switch;
    /** The most books of one form a visitor may keep on the shelf (ConfigUtils2.getGuestBookLimit); none without limit. */
    private Integer guest_book_limit;
    /** The website, the customer service and its page that the about page shows (ConfigUtils2.getOfficialSiteUrl, getKefu, getKefuUrl). */
    private String website;
    private String kefu;
    private String kefu_url;
    /** The mine page's menu entries: promotion pages and the wallet (ConfigUtils2.getFissions). */
    private ArrayList<Fission> fissions;
    /** The reward video platforms of the unlock screen and each platform's placements by ad type (ConfigUtils2.getAdPlatformList, getPlacementId). */
    private List<BaseProtectBean> ad_platform_list;
    private Map<String, Map<String, Map<String, String>>> ad_placements;

    public boolean isIs_cache() {
        return is_cache;
    }

    public void setIs_cache(boolean is_cache) {
        this.is_cache = is_cache;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }

    public String getSave_time() {
        return save_time;
    }

    public void setSave_time(String save_time) {
        this.save_time = save_time;
    }

    public HotBookBean getHot_book() {
        return hot_book;
    }

    public ContactData getContact_data() {
        return contact_data;
    }
}
