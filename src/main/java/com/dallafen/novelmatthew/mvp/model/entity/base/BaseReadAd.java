/*
 * Serves as a plain serializable holder for a larger group of string values, all private and each
 * with a single getter and setter that return or overwrite the field directly. No method combines
 * fields, falls back from one to another or checks input, so any choice between a value and its
 * _alt variant is made outside this class. Fields start as null. It shares several field names
 * with BaseCityAd, but the two types are unrelated, so no value passes between them automatically.
 */
package com.dallafen.novelmatthew.mvp.model.entity.base;

import java.io.Serializable;

public class BaseReadAd implements Serializable {

    /**
     * The p values exist in a plain form and in black and white forms for each size; none of the p
     * fields has an _alt partner, unlike b_big and b_small.
     */
    private String p_small;
    private String p_big;
    /**
     * b_big and b_small are plain values; only b_small also has black and white forms, and there
     * is no b_big_black or b_big_white.
     */
    private String b_big;
    private String b_small;
    private String p_small_black;
    private String p_small_white;
    private String p_big_black;
    private String p_big_white;
    /**
     * The four n fields are split only by size and by black or white, each with its own _alt field
     * declared further down.
     */
    private String n_small_black;
    private String n_small_white;
    private String n_big_black;
    private String n_big_white;
    private String b_small_black;
    private String b_small_white;
    /**
     * The sr_ and csr_ groups each hold three fields with the matching suffixes ps, small and big;
     * the two groups are stored separately and nothing keeps them in step.
     */
    private String sr_ps;
    private String sr_small;
    private String sr_big;
    private String csr_ps;
    private String csr_small;
    private String csr_big;
    /**
     * a, b and c are independent of the b_ prefixed fields despite the shared letter.
     */
    private String a;
    private String b;
    private String c;
    private String b_big_alt;
    private String b_small_alt;

    private String n_big_black_alt;
    private String n_small_black_alt;
    private String n_big_white_alt;
    private String n_small_white_alt;

    /**
     * Among the h_c and h_s fields, h_s_video is the only one without an _alt partner.
     */
    private String h_c_img;
    private String h_c_img_alt;
    private String h_c_video;
    private String h_c_video_alt;

    private String h_s_img;
    private String h_s_img_alt;
    private String h_s_video;

    /**
     * banner2 and cbanner2 are separate strings; setting one leaves the other unchanged.
     */
    private String banner2;
    private String cbanner2;

    /**
     * Every getter returns its field unchanged, so null comes back for anything never set and an
     * empty string is passed through as empty.
     */
    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getB_big() {
        return b_big;
    }

    public String getB_big_alt() {
        return b_big_alt;
    }

    public String getB_small() {
        return b_small;
    }

    public String getB_small_alt() {
        return b_small_alt;
    }

    public String getB_small_black() {
        return b_small_black;
    }

    public String getB_small_white() {
        return b_small_white;
    }

    public String getBanner2() {
        return banner2;
    }

    public String getC() {
        return c;
    }

    public String getCbanner2() {
        return cbanner2;
    }

    public String getCsr_big() {
        return csr_big;
    }

    public String getCsr_ps() {
        return csr_ps;
    }

    public String getCsr_small() {
        return csr_small;
    }

    public String getH_c_img() {
        return h_c_img;
    }

    public String getH_c_img_alt() {
        return h_c_img_alt;
    }

    public String getH_c_video() {
        return h_c_video;
    }

    public String getH_c_video_alt() {
        return h_c_video_alt;
    }

    public String getH_s_img() {
        return h_s_img;
    }

    public String getH_s_img_alt() {
        return h_s_img_alt;
    }

    /**
     * No getH_s_video_alt exists to pair with this getter, matching the absent field.
     */
    public String getH_s_video() {
        return h_s_video;
    }

    public String getN_big_black() {
        return n_big_black;
    }

    public String getN_big_black_alt() {
        return n_big_black_alt;
    }

    public String getN_big_white() {
        return n_big_white;
    }

    public String getN_big_white_alt() {
        return n_big_white_alt;
    }

    public String getN_small_black() {
        return n_small_black;
    }

    public String getN_small_black_alt() {
        return n_small_black_alt;
    }

    public String getN_small_white() {
        return n_small_white;
    }

    public String getN_small_white_alt() {
        return n_small_white_alt;
    }

    public String getP_big() {
        return p_big;
    }

    public String getP_big_black() {
        return p_big_black;
    }

    public String getP_big_white() {
        return p_big_white;
    }

    public String getP_small() {
        return p_small;
    }

    public String getP_small_black() {
        return p_small_black;
    }

    public String getP_small_white() {
        return p_small_white;
    }

    public String getSr_big() {
        return sr_big;
    }

    public String getSr_ps() {
        return sr_ps;
    }

    public String getSr_small() {
        return sr_small;
    }

    /**
     * Each setter assigns without validation, so null or empty values overwrite earlier ones and
     * the last call wins; no method is synchronized.
     */
    public void setA(String a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setB_big(String b_big) {
        this.b_big = b_big;
    }

    public void setB_big_alt(String b_big_alt) {
        this.b_big_alt = b_big_alt;
    }

    public void setB_small(String b_small) {
        this.b_small = b_small;
    }

    public void setB_small_alt(String b_small_alt) {
        this.b_small_alt = b_small_alt;
    }

    public void setB_small_black(String b_small_black) {
        this.b_small_black = b_small_black;
    }

    public void setB_small_white(String b_small_white) {
        this.b_small_white = b_small_white;
    }

    public void setBanner2(String banner2) {
        this.banner2 = banner2;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setCbanner2(String cbanner2) {
        this.cbanner2 = cbanner2;
    }

    public void setCsr_big(String csr_big) {
        this.csr_big = csr_big;
    }

    public void setCsr_ps(String csr_ps) {
        this.csr_ps = csr_ps;
    }

    public void setCsr_small(String csr_small) {
        this.csr_small = csr_small;
    }

    public void setH_c_img(String h_c_img) {
        this.h_c_img = h_c_img;
    }

    public void setH_c_img_alt(String h_c_img_alt) {
        this.h_c_img_alt = h_c_img_alt;
    }

    /**
     * Writes only h_c_video; its _alt partner keeps whatever it held before.
     */
    public void setH_c_video(String h_c_video) {
        this.h_c_video = h_c_video;
    }

    public void setH_c_video_alt(String h_c_video_alt) {
        this.h_c_video_alt = h_c_video_alt;
    }

    public void setH_s_img(String h_s_img) {
        this.h_s_img = h_s_img;
    }

    public void setH_s_img_alt(String h_s_img_alt) {
        this.h_s_img_alt = h_s_img_alt;
    }

    public void setH_s_video(String h_s_video) {
        this.h_s_video = h_s_video;
    }

    public void setN_big_black(String n_big_black) {
        this.n_big_black = n_big_black;
    }

    public void setN_big_black_alt(String n_big_black_alt) {
        this.n_big_black_alt = n_big_black_alt;
    }

    public void setN_big_white(String n_big_white) {
        this.n_big_white = n_big_white;
    }

    public void setN_big_white_alt(String n_big_white_alt) {
        this.n_big_white_alt = n_big_white_alt;
    }

    public void setN_small_black(String n_small_black) {
        this.n_small_black = n_small_black;
    }

    public void setN_small_black_alt(String n_small_black_alt) {
        this.n_small_black_alt = n_small_black_alt;
    }

    public void setN_small_white(String n_small_white) {
        this.n_small_white = n_small_white;
    }

    public void setN_small_white_alt(String n_small_white_alt) {
        this.n_small_white_alt = n_small_white_alt;
    }

    public void setP_big(String p_big) {
        this.p_big = p_big;
    }

    public void setP_big_black(String p_big_black) {
        this.p_big_black = p_big_black;
    }

    public void setP_big_white(String p_big_white) {
        this.p_big_white = p_big_white;
    }

    public void setP_small(String p_small) {
        this.p_small = p_small;
    }

    public void setP_small_black(String p_small_black) {
        this.p_small_black = p_small_black;
    }

    public void setP_small_white(String p_small_white) {
        this.p_small_white = p_small_white;
    }

    /**
     * The sr_ setters write only to sr_ fields; the csr_ fields with the same suffix change only
     * through their own setters.
     */
    public void setSr_big(String sr_big) {
        this.sr_big = sr_big;
    }

    public void setSr_ps(String sr_ps) {
        this.sr_ps = sr_ps;
    }

    public void setSr_small(String sr_small) {
        this.sr_small = sr_small;
    }
}
