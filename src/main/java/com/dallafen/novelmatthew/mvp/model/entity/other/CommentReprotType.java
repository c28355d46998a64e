/*
 * One report option with an id and report text that have getters only. It also carries comment_id
 * and comment_reply_id, which callers fill in through setters before use.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class CommentReprotType implements Serializable {
    private int id;
    private String report_content;
    private int comment_id;
    private int comment_reply_id;

    public int getId() {
        return id;
    }

    public int getComment_id() {
        return comment_id;
    }

    public int getComment_reply_id() {
        return comment_reply_id;
    }

    public String getReport_content() {
        return report_content;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_reply_id(int comment_reply_id) {
        this.comment_reply_id = comment_reply_id;
    }
}
