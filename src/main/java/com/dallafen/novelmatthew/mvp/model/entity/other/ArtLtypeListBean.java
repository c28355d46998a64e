/*
 * Holds a single stype_name string, exposed through a getter only.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class ArtLtypeListBean implements Serializable {
    private String stype_name;

    public String getStype_name() {
        return stype_name;
    }
}
