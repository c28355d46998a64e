/*
 * Holds one catalog entry (id, name, path and update time) that has getters only, plus two flags,
 * cacheExists and onErrorReturn, that callers can change after creation through setters.
 * Implements Serializable, so an entry can be passed whole through Java serialization.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class ArtCatalog implements Serializable {
    private int catalogId;
    private String name;
    private String path;
    private String updated_at;
    private boolean is_content;
    /**
     * Starts false and changes only through setCacheExists.
     */
    private boolean cacheExists;
    private boolean onErrorReturn;

    public int getCatalogId() {
        return catalogId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public boolean isIs_content() {
        return is_content;
    }

    public boolean isCacheExists() {
        return cacheExists;
    }

    public void setCacheExists(boolean cacheExists) {
        this.cacheExists = cacheExists;
    }

    public boolean isOnErrorReturn() {
        return onErrorReturn;
    }

    public void setOnErrorReturn(boolean onErrorReturn) {
        this.onErrorReturn = onErrorReturn;
    }
}
