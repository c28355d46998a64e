/*
 * Holds one image string, which is read-only and null until filled.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;

public class PopupBean implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }
}
