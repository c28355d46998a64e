/*
 * Feedback-history row with content, reply, status and creation time. Implements MultiItemEntity
 * so a multi-type list adapter picks the row layout from getItemType. itemType is the only
 * settable field, and it is 0 until setItemType is called.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ArtFeedbackHisBean implements Serializable, MultiItemEntity {
    private int itemType;
    private String content;
    private String reply;
    private int status;
    private String created_at;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public int getStatus() {
        return status;
    }

    public String getCreated_at() {
        return created_at;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
