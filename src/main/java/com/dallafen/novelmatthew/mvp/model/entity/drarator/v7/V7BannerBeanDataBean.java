/*
 * Holds a banner's book_id, url_path, book_list_path and scheme. Only scheme has a setter, so code
 * can overwrite it after the bean is filled, while the other three keep their filled values.
 */
package com.dallafen.novelmatthew.mvp.model.entity.drarator.v7;

import java.io.Serializable;

public class V7BannerBeanDataBean implements Serializable {
    private int book_id;
    private String url_path;
    private String book_list_path;
    private String scheme;

    public int getBook_id() {
        return book_id;
    }

    public String getUrl_path() {
        return url_path;
    }

    public String getBook_list_path() {
        return book_list_path;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
