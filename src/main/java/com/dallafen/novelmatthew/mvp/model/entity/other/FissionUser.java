/*
 * Immutable pair of fissionName and fissionZfb strings, set once by the constructor and read
 * through getters, with no validation of either value.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class FissionUser implements Serializable {
    private String fissionName;
    private String fissionZfb;

    public FissionUser(String fissionName, String fissionZfb) {
        this.fissionName = fissionName;
        this.fissionZfb = fissionZfb;
    }

    public String getFissionName() {
        return fissionName;
    }

    public String getFissionZfb() {
        return fissionZfb;
    }
}
