/*
 * Holds one reader theme as eleven plain serializable string values: colours, a position, a name,
 * a key and a background image. It is a passive bean, filled either by the full constructor or by
 * the setters after the no-argument constructor. The getters return the stored values unchanged,
 * with no checks, conversion or defaults, so a value that was never set comes back as null.
 */
package com.dallafen.novelmatthew.mvp.model.entity.reader;

import java.io.Serializable;

/**
 * 阅读主题实体Bean
 */

public class ReadThemeBean implements Serializable {
    private String font;         //字体颜色
    private String background;    //背景颜色
    /**
     * Stored as a raw string with no format check, like every other field here.
     */
    private String backgroundLight;
    /**
     * Stored as a raw string; neither the constructor nor the setter checks its format.
     */
    private String highLight;
    private String tint;          //主题颜色
    private String line;          //分割线颜色
    private String tvSourceBg;    //底部状态栏文字颜色
    /**
     * Kept as text rather than a number, so ordering themes by this position means converting the
     * string first.
     */
    private String index;         //主题位置
    private String name;           //主题名称
    private String key;           //主题
    private String image;         //背景画片

    /**
     * Leaves all eleven fields null until the setters fill them.
     */
    public ReadThemeBean(){}

    /**
     * Assigns the arguments in the same order as the field declarations, so positional callers
     * must pass eleven strings in exactly that order. Because every parameter is a String,
     * swapping two of them, for example background and font, still compiles and silently exchanges
     * the colours.
     */
    public ReadThemeBean(String font, String background, String backgroundLight, String highLight, String tint, String line, String tvSourceBg, String index, String name, String key, String image) {
        this.font = font;
        this.background = background;
        this.backgroundLight = backgroundLight;
        this.highLight = highLight;
        this.tint = tint;
        this.line = line;
        this.tvSourceBg = tvSourceBg;
        this.index = index;
        this.name = name;
        this.key = key;
        this.image = image;
    }

    public String getBackground() {
        return background;
    }

    public String getBackgroundLight() {
        return backgroundLight;
    }

    public String getFont() {
        return font;
    }

    public String getHighLight() {
        return highLight;
    }

    public String getImage() {
        return image;
    }

    public String getIndex() {
        return index;
    }

    public String getKey() {
        return key;
    }

    public String getLine() {
        return line;
    }

    public String getName() {
        return name;
    }

    public String getTint() {
        return tint;
    }

    public String getTvSourceBg() {
        return tvSourceBg;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBackgroundLight(String backgroundLight) {
        this.backgroundLight = backgroundLight;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setHighLight(String highLight) {
        this.highLight = highLight;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTint(String tint) {
        this.tint = tint;
    }

    public void setTvSourceBg(String tvSourceBg) {
        this.tvSourceBg = tvSourceBg;
    }
}
