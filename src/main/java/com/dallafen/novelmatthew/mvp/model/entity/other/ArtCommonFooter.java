/*
 * Wraps a single format string, fixed at construction because there is no setter.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class ArtCommonFooter implements Serializable {
    private String format;

    public ArtCommonFooter(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
