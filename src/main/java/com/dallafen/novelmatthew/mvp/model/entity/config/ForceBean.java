/*
 * Holds a flat set of configuration values as private fields, each read and written only through
 * its own public getter and setter with no logic between them. Nothing in the class links one
 * field to another, computes a value or checks a range, so the order of setter calls does not
 * affect the final state. Fields never set keep Java defaults: 0 for the int fields and null for
 * the String and String[] fields. Because the class implements Serializable and no field is
 * transient, a whole instance, including the array, can be written and restored with Java
 * serialization.
 */
package com.dallafen.novelmatthew.mvp.model.entity.config;

import java.io.Serializable;

/**
 * No constructor is declared, so Java supplies a public no-argument one that leaves every field at
 * its default; adding a constructor with parameters removes it unless a no-argument one is also
 * written. No serialVersionUID is declared, so the serialization runtime computes one from the
 * class structure; adding, removing or retyping a field changes that value, and instances
 * serialized earlier then fail to deserialize with InvalidClassException.
 */
public class ForceBean implements Serializable {

    /**
     * String fields such as this one start as null, so callers of the matching getter must handle
     * null when the value was never set; the setter stores whatever it is given, null and empty
     * included.
     */
    private String ad_cache_code;
    /**
     * Int fields start at 0 and accept any int, negative values included, since the setters copy
     * the argument without checks; a 0 read back therefore cannot tell an explicit 0 from a value
     * that was never set.
     */
    private int ad_chapter_count;
    private String ad_err_code;
    private int ad_night_switch;
    private int ad_polling_second;
    private int bdc;
    private String bdid1;
    private String bdk1;
    private String bds1;
    private String bdsn1;
    /**
     * Fields ending in _switch are plain ints rather than booleans, so the class does not limit
     * them to two states; whatever int is set, for example 2 or -1, comes back unchanged from the
     * getter.
     */
    private int click_down_switch;
    private int comics_related_switch;
    private int comment_switch;
    private int down_speed;
    private int end_tips_ad_switch;
    private int excitation_loading_switch;
    private int fission_switch;
    private int google_switch;
    private int google_volume;
    private int guest_book_number;
    private int https_switch;
    private int icon_style;
    private int interval_ad_next_switch;
    private int interval_chapter_count;
    private int invalid_request_min;
    private String kf_url;
    private int login_book_number;
    private int max_ad_count;
    private int novice_count;
    private int novice_read;
    private int novice_switch;
    private int pay_switch;
    private int pay_tips_count;
    private int pay_tips_switch;
    private String read_ad_content;
    /**
     * Unlike the other fields, this one holds an array reference; the getter and setter pass that
     * same reference through without copying, so changing an element on either side changes the
     * state this bean reports.
     */
    private String[] read_ad_content2;
    private int read_bottom_switch;
    private int read_second;
    private int reminder_page_count;
    private int request_state_interval;
    private int score_day;
    private int score_switch;
    private int sdk_init_time;
    private int search_read;
    private int search_read1;
    private int search_start_up;
    private int search_start_up1;
    private int search_type;
    private int self_switch;
    private int share_switch;
    private int shield_switch;
    private int source_open_switch;
    /**
     * Kept as a String, not a number, so no parsing or format check happens here; a value like
     * "abc" is stored and returned as is.
     */
    private String stamp;
    private int start_main;
    private int user_book_number;
    private int vip_splash_screen_switch;


    /**
     * Accessor names keep the underscores of the fields, so JavaBeans introspection reports this
     * pair as a property named ad_cache_code; renaming the accessors changes that property name,
     * and renaming the field changes it for tools that read fields directly.
     */
    public String getAd_cache_code() {
        return ad_cache_code;
    }

    public void setAd_cache_code(String ad_cache_code) {
        this.ad_cache_code = ad_cache_code;
    }

    public int getAd_chapter_count() {
        return ad_chapter_count;
    }

    public void setAd_chapter_count(int ad_chapter_count) {
        this.ad_chapter_count = ad_chapter_count;
    }

    public String getAd_err_code() {
        return ad_err_code;
    }

    public void setAd_err_code(String ad_err_code) {
        this.ad_err_code = ad_err_code;
    }

    public int getAd_night_switch() {
        return ad_night_switch;
    }

    public void setAd_night_switch(int ad_night_switch) {
        this.ad_night_switch = ad_night_switch;
    }

    public int getAd_polling_second() {
        return ad_polling_second;
    }

    public void setAd_polling_second(int ad_polling_second) {
        this.ad_polling_second = ad_polling_second;
    }

    public int getBdc() {
        return bdc;
    }

    public void setBdc(int bdc) {
        this.bdc = bdc;
    }

    public String getBdid1() {
        return bdid1;
    }

    public void setBdid1(String bdid1) {
        this.bdid1 = bdid1;
    }

    public String getBdk1() {
        return bdk1;
    }

    public void setBdk1(String bdk1) {
        this.bdk1 = bdk1;
    }

    public String getBds1() {
        return bds1;
    }

    public void setBds1(String bds1) {
        this.bds1 = bds1;
    }

    public String getBdsn1() {
        return bdsn1;
    }

    public void setBdsn1(String bdsn1) {
        this.bdsn1 = bdsn1;
    }

    public int getClick_down_switch() {
        return click_down_switch;
    }

    public void setClick_down_switch(int click_down_switch) {
        this.click_down_switch = click_down_switch;
    }

    public int getComics_related_switch() {
        return comics_related_switch;
    }

    public void setComics_related_switch(int comics_related_switch) {
        this.comics_related_switch = comics_related_switch;
    }

    public int getComment_switch() {
        return comment_switch;
    }

    public void setComment_switch(int comment_switch) {
        this.comment_switch = comment_switch;
    }

    public int getDown_speed() {
        return down_speed;
    }

    public void setDown_speed(int down_speed) {
        this.down_speed = down_speed;
    }

    public int getEnd_tips_ad_switch() {
        return end_tips_ad_switch;
    }

    public void setEnd_tips_ad_switch(int end_tips_ad_switch) {
        this.end_tips_ad_switch = end_tips_ad_switch;
    }

    public int getExcitation_loading_switch() {
        return excitation_loading_switch;
    }

    public void setExcitation_loading_switch(int excitation_loading_switch) {
        this.excitation_loading_switch = excitation_loading_switch;
    }

    public int getFission_switch() {
        return fission_switch;
    }

    public void setFission_switch(int fission_switch) {
        this.fission_switch = fission_switch;
    }

    public int getGoogle_switch() {
        return google_switch;
    }

    public void setGoogle_switch(int google_switch) {
        this.google_switch = google_switch;
    }

    public int getGoogle_volume() {
        return google_volume;
    }

    public void setGoogle_volume(int google_volume) {
        this.google_volume = google_volume;
    }

    public int getGuest_book_number() {
        return guest_book_number;
    }

    public void setGuest_book_number(int guest_book_number) {
        this.guest_book_number = guest_book_number;
    }

    public int getHttps_switch() {
        return https_switch;
    }

    public void setHttps_switch(int https_switch) {
        this.https_switch = https_switch;
    }

    public int getIcon_style() {
        return icon_style;
    }

    public void setIcon_style(int icon_style) {
        this.icon_style = icon_style;
    }

    public int getInterval_ad_next_switch() {
        return interval_ad_next_switch;
    }

    public void setInterval_ad_next_switch(int interval_ad_next_switch) {
        this.interval_ad_next_switch = interval_ad_next_switch;
    }

    public int getInterval_chapter_count() {
        return interval_chapter_count;
    }

    public void setInterval_chapter_count(int interval_chapter_count) {
        this.interval_chapter_count = interval_chapter_count;
    }

    public int getInvalid_request_min() {
        return invalid_request_min;
    }

    public void setInvalid_request_min(int invalid_request_min) {
        this.invalid_request_min = invalid_request_min;
    }

    public String getKf_url() {
        return kf_url;
    }

    /**
     * Stores the string as given without parsing it or checking its form; any string, null or
     * empty, is accepted.
     */
    public void setKf_url(String kf_url) {
        this.kf_url = kf_url;
    }

    public int getLogin_book_number() {
        return login_book_number;
    }

    public void setLogin_book_number(int login_book_number) {
        this.login_book_number = login_book_number;
    }

    public int getMax_ad_count() {
        return max_ad_count;
    }

    public void setMax_ad_count(int max_ad_count) {
        this.max_ad_count = max_ad_count;
    }

    public int getNovice_count() {
        return novice_count;
    }

    public void setNovice_count(int novice_count) {
        this.novice_count = novice_count;
    }

    public int getNovice_read() {
        return novice_read;
    }

    public void setNovice_read(int novice_read) {
        this.novice_read = novice_read;
    }

    public int getNovice_switch() {
        return novice_switch;
    }

    public void setNovice_switch(int novice_switch) {
        this.novice_switch = novice_switch;
    }

    public int getPay_switch() {
        return pay_switch;
    }

    public void setPay_switch(int pay_switch) {
        this.pay_switch = pay_switch;
    }

    public int getPay_tips_count() {
        return pay_tips_count;
    }

    public void setPay_tips_count(int pay_tips_count) {
        this.pay_tips_count = pay_tips_count;
    }

    public int getPay_tips_switch() {
        return pay_tips_switch;
    }

    public void setPay_tips_switch(int pay_tips_switch) {
        this.pay_tips_switch = pay_tips_switch;
    }

    public String getRead_ad_content() {
        return read_ad_content;
    }

    /**
     * read_ad_content and read_ad_content2 are independent: setting this String does not fill or
     * clear the array, and setting the array does not touch this String.
     */
    public void setRead_ad_content(String read_ad_content) {
        this.read_ad_content = read_ad_content;
    }

    /**
     * Returns the stored array itself, or null if it was never set; a caller that needs to change
     * the contents without affecting this bean should copy the array first.
     */
    public String[] getRead_ad_content2() {
        return read_ad_content2;
    }

    /**
     * Stores the caller's array reference, so later writes the caller makes to that array show up
     * through getRead_ad_content2; null is accepted and clears the field.
     */
    public void setRead_ad_content2(String[] read_ad_content2) {
        this.read_ad_content2 = read_ad_content2;
    }

    public int getRead_bottom_switch() {
        return read_bottom_switch;
    }

    public void setRead_bottom_switch(int read_bottom_switch) {
        this.read_bottom_switch = read_bottom_switch;
    }

    public int getRead_second() {
        return read_second;
    }

    public void setRead_second(int read_second) {
        this.read_second = read_second;
    }

    public int getReminder_page_count() {
        return reminder_page_count;
    }

    public void setReminder_page_count(int reminder_page_count) {
        this.reminder_page_count = reminder_page_count;
    }

    public int getRequest_state_interval() {
        return request_state_interval;
    }

    public void setRequest_state_interval(int request_state_interval) {
        this.request_state_interval = request_state_interval;
    }

    public int getScore_day() {
        return score_day;
    }

    public void setScore_day(int score_day) {
        this.score_day = score_day;
    }

    public int getScore_switch() {
        return score_switch;
    }

    public void setScore_switch(int score_switch) {
        this.score_switch = score_switch;
    }

    public int getSdk_init_time() {
        return sdk_init_time;
    }

    public void setSdk_init_time(int sdk_init_time) {
        this.sdk_init_time = sdk_init_time;
    }

    public int getSearch_read() {
        return search_read;
    }

    public void setSearch_read(int search_read) {
        this.search_read = search_read;
    }

    /**
     * search_read and search_read1 are separate fields; setting one leaves the other untouched.
     */
    public int getSearch_read1() {
        return search_read1;
    }

    public void setSearch_read1(int search_read1) {
        this.search_read1 = search_read1;
    }

    public int getSearch_start_up() {
        return search_start_up;
    }

    public void setSearch_start_up(int search_start_up) {
        this.search_start_up = search_start_up;
    }

    /**
     * search_start_up1 is independent of search_start_up, so each must be set on its own.
     */
    public int getSearch_start_up1() {
        return search_start_up1;
    }

    public void setSearch_start_up1(int search_start_up1) {
        this.search_start_up1 = search_start_up1;
    }

    public int getSearch_type() {
        return search_type;
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }

    public int getSelf_switch() {
        return self_switch;
    }

    public void setSelf_switch(int self_switch) {
        this.self_switch = self_switch;
    }

    public int getShare_switch() {
        return share_switch;
    }

    public void setShare_switch(int share_switch) {
        this.share_switch = share_switch;
    }

    public int getShield_switch() {
        return shield_switch;
    }

    public void setShield_switch(int shield_switch) {
        this.shield_switch = shield_switch;
    }

    public int getSource_open_switch() {
        return source_open_switch;
    }

    public void setSource_open_switch(int source_open_switch) {
        this.source_open_switch = source_open_switch;
    }

    /**
     * Returns null until setStamp has been called, since the field has no initial value.
     */
    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public int getStart_main() {
        return start_main;
    }

    public void setStart_main(int start_main) {
        this.start_main = start_main;
    }

    public int getUser_book_number() {
        return user_book_number;
    }

    public void setUser_book_number(int user_book_number) {
        this.user_book_number = user_book_number;
    }

    public int getVip_splash_screen_switch() {
        return vip_splash_screen_switch;
    }

    /**
     * As with every setter in this class, the new value replaces the old one with no notification,
     * so code holding this bean sees the change only on its next getter call.
     */
    public void setVip_splash_screen_switch(int vip_splash_screen_switch) {
        this.vip_splash_screen_switch = vip_splash_screen_switch;
    }
}
