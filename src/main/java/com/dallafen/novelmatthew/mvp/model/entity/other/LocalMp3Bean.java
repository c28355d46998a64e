/*
 * Name and path pair for a local mp3 entry, set by the constructor and read-only afterwards.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class LocalMp3Bean implements Serializable, MultiItemEntity {
    /**
     * Fixed at 2 with no setter, so a multi-type adapter maps every LocalMp3Bean to the same view
     * type.
     */
    private int itemType = 2;
    private String name;
    private String path;

    public LocalMp3Bean(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
