/*
 * One reply in a comment's reply list: author, book, text, time, like count and state, and the
 * author it answers. Unlike PostCommentRespone, it has a full constructor, so code can build a
 * reply directly. fav and fav_status are its only mutable fields.
 */
package com.dallafen.novelmatthew.mvp.model.entity.comment;

import java.io.Serializable;

public class ReplyArrBean implements Serializable {
    private String nick;
    private String avatar;
    private int book_id;
    private String content;
    private int user_id;
    private int comment_id;
    private boolean floor_host;
    private int comment_reply_id;
    private ReplyToCommentBean reply_to_comment;
    private int fav;
    private String created_at;
    private int fav_status;
    private int status;

    /**
     * Arguments map one to one onto the fields in declared order. book_id, user_id, comment_id and
     * comment_reply_id are all ints, and a swap among them still compiles. Check the order at each
     * call.
     */
    public ReplyArrBean(String nick, String avatar, int book_id, String content, int user_id, int comment_id, boolean floor_host, int comment_reply_id, ReplyToCommentBean reply_to_comment, int fav, String created_at, int fav_status, int status) {
        this.nick = nick;
        this.avatar = avatar;
        this.book_id = book_id;
        this.content = content;
        this.user_id = user_id;
        this.comment_id = comment_id;
        this.floor_host = floor_host;
        this.comment_reply_id = comment_reply_id;
        this.reply_to_comment = reply_to_comment;
        this.fav = fav;
        this.created_at = created_at;
        this.fav_status = fav_status;
        this.status = status;
    }

    public String getNick() {
        return nick;
    }

    public int getComment_reply_id() {
        return comment_reply_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getFav() {
        return fav;
    }

    /**
     * Nothing keeps fav and fav_status in step, so a like toggle must set both.
     */
    public void setFav(int fav) {
        this.fav = fav;
    }

    public int getFav_status() {
        return fav_status;
    }

    public void setFav_status(int fav_status) {
        this.fav_status = fav_status;
    }
}
