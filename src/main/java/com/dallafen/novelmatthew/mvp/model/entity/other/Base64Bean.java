/*
 * Pairs a content string, set at construction, with a ver number that has no setter and so stays 0
 * unless set outside this class.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class Base64Bean implements Serializable {
    private int ver;
    private String content;

    public Base64Bean(String content) {
        this.content = content;
    }

    public int getVer() {
        return ver;
    }

    public String getContent() {
        return content;
    }
}
