/*
 * A comment record with its author, book, text, time, like state and status. It has the same
 * fields as ReplyArrBean, except that there is no fav count. It has no constructor and no setters,
 * so fields not filled keep their defaults: null for strings and reply_to_comment, 0 for ints and
 * false for floor_host.
 */
package com.dallafen.novelmatthew.mvp.model.entity.comment;

import java.io.Serializable;

public class PostCommentRespone implements Serializable {
    private String nick;
    private String avatar;
    private int book_id;
    private String content;
    private int user_id;
    private int comment_id;
    private boolean floor_host;
    private int comment_reply_id;
    /**
     * Null when the record names no comment it answers, so callers must check it before reading
     * its author.
     */
    private ReplyToCommentBean reply_to_comment;
    private String created_at;
    private int fav_status;
    private int status;

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBook_id() {
        return book_id;
    }

    public String getContent() {
        return content;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getComment_id() {
        return comment_id;
    }

    public boolean isFloor_host() {
        return floor_host;
    }

    public int getComment_reply_id() {
        return comment_reply_id;
    }

    public ReplyToCommentBean getReply_to_comment() {
        return reply_to_comment;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getFav_status() {
        return fav_status;
    }

    public int getStatus() {
        return status;
    }
}
