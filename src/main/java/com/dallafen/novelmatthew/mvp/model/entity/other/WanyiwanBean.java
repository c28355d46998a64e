/*
 * Read-only serializable record of a location string and an ad count, each exposed through a
 * getter.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class WanyiwanBean implements Serializable {
    private String location;
    private int adCount;

    public String getLocation() {
        return location;
    }

    public int getAdCount() {
        return adCount;
    }
}
