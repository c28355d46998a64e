/*
 * A title string and an image string, forming one entry in IndexBookRecomm's male and female
 * lists. Both are read-only.
 */
package com.dallafen.novelmatthew.mvp.model.entity.config;

import java.io.Serializable;

public class MaleFemaleBean implements Serializable {
    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
