/*
 * Serializable record of one ad entry: name, author, description, image, package and download
 * link, plus a location and an owner type. The first five text fields have no setters in this
 * class. Only down_url, location and ownerType can be changed after the object exists, through the
 * setters below.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class NewApiAd implements Serializable {
    private String name;
    private String author;
    private String desc;
    private String image;
    private String down_package;
    private String down_url;
    private String location;
    private String ownerType;

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getDown_package() {
        return down_package;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }
}
