/*
 * Pairs a domain name string with a boolean check flag, settable by constructor or setters.
 */
package com.dallafen.novelmatthew.mvp.model.entity.config;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class DomainBean implements Serializable {
    private String domainName;
    private boolean isCheckEnd;

    public DomainBean(){

    }

    public DomainBean(String domainName,boolean isCheckEnd){
        this.domainName = domainName;
        this.isCheckEnd = isCheckEnd;
    }

    public String getDomainName() {
        return domainName;
    }

    /**
     * Under the JavaBeans boolean convention this getter and setCheckEnd name the property
     * checkEnd, not isCheckEnd.
     */
    public boolean isCheckEnd() {
        return isCheckEnd;
    }

    public void setCheckEnd(boolean checkEnd) {
        isCheckEnd = checkEnd;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only domainName, so objects differing only in the flag print alike; a null name
        // prints as the text null.
        return "DomainBean{" +
                "domainName='" + domainName + '\'' +
                '}';
    }
}
