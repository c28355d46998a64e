package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class DnsResult implements Serializable {
    private int code;
    private String msg;
    private String domain;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getDomain() {
        return domain;
    }
}
