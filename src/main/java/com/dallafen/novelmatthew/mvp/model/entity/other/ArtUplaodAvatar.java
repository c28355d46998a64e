/*
 * Carries one avatar string, read through getAvatar, with no setter.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class ArtUplaodAvatar implements Serializable {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
