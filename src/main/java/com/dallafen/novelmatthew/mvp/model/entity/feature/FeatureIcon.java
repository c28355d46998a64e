/*
 * An icon entry with a name, an image string and an int type_id. type_id reads 0 if the object was
 * never filled.
 */
package com.dallafen.novelmatthew.mvp.model.entity.feature;

import java.io.Serializable;

public class FeatureIcon implements Serializable {
    private String name;
    private String image;
    private int type_id;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getType_id() {
        return type_id;
    }
}
