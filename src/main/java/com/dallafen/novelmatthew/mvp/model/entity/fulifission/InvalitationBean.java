/*
 * Collects invitation data: title, activity text and activity_url, an integral amount, a friends
 * count, an int invitation_code, the text blocks skill, statement and rule, a notice list, a
 * ProcessBean message and a ReadDataBean with three InviDayBean days. Every field is read-only.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;
import java.util.List;

public class InvalitationBean implements Serializable {
    private String title;
    private String activity;
    private String activity_url;
    private int integral;
    private int friends;
    /**
     * Because invitation_code is an int, a code with leading zeros or letters cannot be held here,
     * and an unfilled code reads 0.
     */
    private int invitation_code;
    private String skill;
    private String statement;
    private String rule;
    private List<String> notice;
    private ProcessBean process;
    private ReadDataBean read_data;

    public String getTitle() {
        return title;
    }

    public String getActivity() {
        return activity;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public int getIntegral() {
        return integral;
    }

    public int getFriends() {
        return friends;
    }

    public int getInvitation_code() {
        return invitation_code;
    }

    public String getSkill() {
        return skill;
    }

    public String getStatement() {
        return statement;
    }

    public String getRule() {
        return rule;
    }

    public List<String> getNotice() {
        return notice;
    }

    public ProcessBean getProcess() {
        return process;
    }

    public ReadDataBean getRead_data() {
        return read_data;
    }
}
