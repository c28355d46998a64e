/*
 * Describes one comment on a book: book id and name, comment id, comment text, reply text, the
 * commenter's nick_name and avatar, and creation time. Implements MultiItemEntity so a multi-type
 * list adapter picks the row layout from getItemType. itemType is the only writable field and is 0
 * until setItemType runs. LimitCenterListBean carries lists of these.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CentertCommentBean implements Serializable, MultiItemEntity {
    private int itemType;
    private int book_id;
    private String book_name;
    private int comment_id;
    private String comment_content;
    private String comment_reply_content;
    private String nick_name;
    private String avatar;
    private String created_at;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public int getComment_id() {
        return comment_id;
    }

    public String getComment_content() {
        return comment_content;
    }

    public String getComment_reply_content() {
        return comment_reply_content;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreated_at() {
        return created_at;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
