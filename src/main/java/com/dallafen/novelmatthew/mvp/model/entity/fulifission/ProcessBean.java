/*
 * Holds one msg string; InvalitationBean exposes it through getProcess.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;

public class ProcessBean implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
