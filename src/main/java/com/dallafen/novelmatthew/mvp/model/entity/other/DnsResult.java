package com.dallafen.novelmatthew.mvp.model.entity.other;

/**
 * One TXT lookup: code 100 when it succeeded, msg the record text (or the error), domain the name asked.
 */
public class DnsResult {
    private int code;
    private String msg;
    private String domain;

    public DnsResult(int code, String msg, String domain) {
        this.code = code;
        this.msg = msg;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "DnsResult{code=" + code + ", msg='" + msg + "', domain='" + domain + "'}";
    }
}
