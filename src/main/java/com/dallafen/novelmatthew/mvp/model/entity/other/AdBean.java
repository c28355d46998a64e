/*
 * One int ad_state, which reads 0 until filled.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class AdBean implements Serializable {
    private int ad_state;

    public int getAd_state() {
        return ad_state;
    }
}
