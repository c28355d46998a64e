/*
 * Read-only holder of one long updated_at value, exposed through a getter.
 */
package com.dallafen.novelmatthew.mvp.model.entity.reader;

import java.io.Serializable;

public class SitePathReload implements Serializable {
    private long updated_at;

    public long getUpdated_at() {
        return updated_at;
    }
}
