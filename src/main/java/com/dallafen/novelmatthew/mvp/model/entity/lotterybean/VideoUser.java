/*
 * One url with one msg string, both read-only and null until filled.
 */
package com.dallafen.novelmatthew.mvp.model.entity.lotterybean;

import java.io.Serializable;

public class VideoUser implements Serializable {
    private String url;
    private String msg;

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg;
    }
}
