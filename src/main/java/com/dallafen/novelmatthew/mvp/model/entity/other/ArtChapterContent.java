/*
 * Describes one chapter item by cache file path, catalog id and name, with an item type, an
 * is_content flag, an onErrorReturn flag and a text body. The four constructors fill different
 * subsets, and fields a constructor skips keep Java defaults (0, false, null). content has a
 * getter but no setter, while itemType, is_content and onErrorReturn have setters only.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class ArtChapterContent implements Serializable {
    private int itemType;
    private String cacheFilePath;
    private int catalogId;
    private String name;
    private boolean is_content;
    private boolean onErrorReturn;
    private String content;

    public ArtChapterContent() {
    }

    /**
     * Sets only itemType; cacheFilePath, catalogId and name stay at their defaults.
     */
    public ArtChapterContent(int itemType) {
        this.itemType = itemType;
    }

    public ArtChapterContent(String cacheFilePath, int catalogId, String name) {
        this.cacheFilePath = cacheFilePath;
        this.catalogId = catalogId;
        this.name = name;
    }

    /**
     * Same as the three-argument form plus is_content, which the three-argument form leaves false.
     */
    public ArtChapterContent(String cacheFilePath, int catalogId, String name, boolean is_content) {
        this.cacheFilePath = cacheFilePath;
        this.catalogId = catalogId;
        this.name = name;
        this.is_content = is_content;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getCacheFilePath() {
        return cacheFilePath;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public void setIs_content(boolean is_content) {
        this.is_content = is_content;
    }

    public void setOnErrorReturn(boolean onErrorReturn) {
        this.onErrorReturn = onErrorReturn;
    }
}
