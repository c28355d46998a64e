/*
 * Serializable wrapper exposing one read-only list of NewApiAd entries, held in the field type_6.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;
import java.util.List;

public class NewApiAdList implements Serializable {
    private List<NewApiAd> type_6;

    public List<NewApiAd> getType_6() {
        return type_6;
    }
}
