/*
 * Describes a request as plain strings: url, method, domain, field and query, plus a callback
 * name, a callback_key and an isBase64 flag. It only holds these values and does nothing with them
 * itself.
 */
package com.dallafen.novelmatthew.mvp.model.entity.config;

import java.io.Serializable;

public class JsJsonObject implements Serializable {
    private String url;
    private String method;
    private String domain;
    private String field;
    private String query;
    private boolean isBase64;
    private String callback;
    private String callback_key;

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public String getDomain() {
        return domain;
    }

    public String getField() {
        return field;
    }

    public String getQuery() {
        return query;
    }

    public String getCallback() {
        return callback;
    }

    public String getCallback_key() {
        return callback_key;
    }

    /**
     * A primitive boolean defaults to false, so an object that was never filled reads as not
     * Base64.
     */
    public boolean isBase64() {
        return isBase64;
    }
}
