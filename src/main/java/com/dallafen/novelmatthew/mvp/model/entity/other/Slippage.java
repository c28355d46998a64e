/*
 * Read-only serializable record of a catalog id, a chapter name and a read model code. With no
 * setters, its fields keep their defaults (0 and null) unless filled from outside this class.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class Slippage implements Serializable {
    private int catalog_id;
    private String chapterName;
    private int readModel;

    public int getCatalog_id() {
        return catalog_id;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getReadModel() {
        return readModel;
    }
}
