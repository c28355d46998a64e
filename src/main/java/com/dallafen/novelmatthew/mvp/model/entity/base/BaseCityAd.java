/*
 * Holds twelve string values as a serializable data holder, each reached only through its own
 * getter and setter, which store and return the field with no checks, so unset values read as
 * null.
 */
package com.dallafen.novelmatthew.mvp.model.entity.base;

import java.io.Serializable;

public class BaseCityAd implements Serializable {

    /**
     * The n and b groups each pair a big and a small value with an _alt field, while the i group
     * instead splits into black and white for each size and has no _alt fields.
     */
    private String n_small;
    private String n_big;
    private String n_big_alt;
    private String n_small_alt;
    private String b_big;
    private String b_big_alt;
    private String b_small;
    private String b_small_alt;
    private String i_big_black;
    private String i_small_black;
    private String i_small_white;
    private String i_big_white;

    /**
     * Returns the field as stored; a null field is returned as null, with no fallback to the
     * matching _alt value.
     */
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

    public String getI_big_black() {
        return i_big_black;
    }

    public String getI_big_white() {
        return i_big_white;
    }

    public String getI_small_black() {
        return i_small_black;
    }

    public String getI_small_white() {
        return i_small_white;
    }

    public String getN_big() {
        return n_big;
    }

    public String getN_big_alt() {
        return n_big_alt;
    }

    public String getN_small() {
        return n_small;
    }

    public String getN_small_alt() {
        return n_small_alt;
    }

    /**
     * Setters replace the field outright and accept null or empty input; setting a base value
     * never clears or updates its _alt partner.
     */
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

    public void setI_big_black(String i_big_black) {
        this.i_big_black = i_big_black;
    }

    public void setI_big_white(String i_big_white) {
        this.i_big_white = i_big_white;
    }

    public void setI_small_black(String i_small_black) {
        this.i_small_black = i_small_black;
    }

    public void setI_small_white(String i_small_white) {
        this.i_small_white = i_small_white;
    }

    public void setN_big(String n_big) {
        this.n_big = n_big;
    }

    public void setN_big_alt(String n_big_alt) {
        this.n_big_alt = n_big_alt;
    }

    public void setN_small(String n_small) {
        this.n_small = n_small;
    }

    public void setN_small_alt(String n_small_alt) {
        this.n_small_alt = n_small_alt;
    }
}
