/*
 * Serializable data holder for one goods record: eleven fields are written through the constructor
 * or setters and read back through getters, with no validation and no derived values. Java
 * serialization writes out every field, including count.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;

public class GoodsBean implements Serializable {

    private int id;

    private String name;

    private String image;

    private int integral;

    private int type;

    private int stype;

    private int os;

    private int state;

    //0 没兑换 1 已兑换
    private int is_exchange;

    private String tips;
    /**
     * count is held as text and is the one field the ten-argument constructor skips, so it stays
     * null until setCount is called.
     */
    private String count;

    /**
     * Leaves every int at 0 and every String at null, so the fields must then be filled through
     * the setters.
     */
    public GoodsBean(){


    }

    /**
     * The parameters take stype before type, the reverse of the field order, so positional callers
     * must pass them in that order. The is_exchange argument follows the 0/1 convention noted on
     * its field.
     */
    public GoodsBean(int id, String name, String image, int integral, int stype, int type, int os, int state, int is_exchange, String tips
           ) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.integral = integral;
        this.type = type;
        this.stype = stype;
        this.os = os;
        this.state = state;
        this.is_exchange = is_exchange;
        this.tips = tips;
    }

    /**
     * Returns null unless setCount has run, including on objects built with the ten-argument
     * constructor.
     */
    public String getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIntegral() {
        return integral;
    }

    public int getIs_exchange() {
        return is_exchange;
    }

    public String getName() {
        return name;
    }

    public int getOs() {
        return os;
    }

    public int getState() {
        return state;
    }

    public int getStype() {
        return stype;
    }

    public String getTips() {
        return tips;
    }

    public int getType() {
        return type;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setIs_exchange(int is_exchange) {
        this.is_exchange = is_exchange;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setType(int type) {
        this.type = type;
    }
}
