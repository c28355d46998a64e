/*
 * Read-only pair of a name and a data id string, held in ArtRankOwner's page list.
 */
package com.dallafen.novelmatthew.mvp.model.entity.rank;

import java.io.Serializable;

public class PageBean implements Serializable {
    private String name;
    private String data_id;

    public String getName() {
        return name;
    }

    public String getData_id() {
        return data_id;
    }
}
