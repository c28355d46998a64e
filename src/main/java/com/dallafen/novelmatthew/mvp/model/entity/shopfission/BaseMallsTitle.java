/*
 * Holds the heading of a mall section as a serializable bean: a title, a subtitle, and a shard
 * label with its integer count. It is filled by the four-argument constructor or by the setters.
 */
package com.dallafen.novelmatthew.mvp.model.entity.shopfission;

import java.io.Serializable;

/**
 * 裂变商城title
 */

public class BaseMallsTitle implements Serializable{

    private String title;
    private String shard;
    private String subtitle;
    /**
     * Stays zero when the object is built with the no-argument constructor.
     */
    private int shard_num;

    public BaseMallsTitle(String title, String shard, String subtitle, int shard_num) {
        this.title = title;
        this.shard = shard;
        this.subtitle = subtitle;
        this.shard_num = shard_num;
    }

    public BaseMallsTitle() {
    }

    public String getShard() {
        return shard;
    }

    public int getShard_num() {
        return shard_num;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setShard(String shard) {
        this.shard = shard;
    }

    public void setShard_num(int shard_num) {
        this.shard_num = shard_num;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints only the three string fields, each in single quotes, so a null title appears as
        // title='null'.
        return "BaseMallsTitle{" +
                "title='" + title + '\'' +
                ", shard='" + shard + '\'' +
                ", subtitle='" + subtitle + '\'' +
                '}';
    }
}
