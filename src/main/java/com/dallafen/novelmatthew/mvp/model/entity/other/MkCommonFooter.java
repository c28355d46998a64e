/*
 * Holds a format string with a getter only; nothing here sets it, so it is null unless set
 * outside.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class MkCommonFooter implements Serializable {
    private String format;

    public String getFormat() {
        return format;
    }
}
