/*
 * A top-level comment: its author, text, time, like count and state, the users who liked it, and
 * its replies. There is no constructor, and only the like fields and the reply count and list have
 * setters. Those are therefore the only parts a caller can change after the object is filled,
 * while the rest stay as filled. Nothing keeps fav equal to the size of fav_arr, or reply_count
 * equal to the size of reply_arr.
 */
package com.dallafen.novelmatthew.mvp.model.entity.comment;

import java.io.Serializable;
import java.util.List;

public class BaseNewComment implements Serializable {
    private int comment_id;
    private int reply_comment_id;
    private String nick;
    private String avatar;
    private String created_at;
    private String content;
    private String msg;
    private int fav;
    private int fav_state;
    private List<FavArrBean> fav_arr;
    private int reply_count;
    private List<ReplyArrBean> reply_arr;
    private boolean loginUser;

    public int getComment_id() {
        return comment_id;
    }

    public int getReply_comment_id() {
        return reply_comment_id;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public int getFav() {
        return fav;
    }

    /**
     * The count and the state are set separately, so a like toggle must call both setFav and
     * setFav_state to stay consistent.
     */
    public void setFav(int fav) {
        this.fav = fav;
    }

    public int getFav_state() {
        return fav_state;
    }

    public void setFav_state(int fav_state) {
        this.fav_state = fav_state;
    }

    public List<FavArrBean> getFav_arr() {
        return fav_arr;
    }

    public void setFav_arr(List<FavArrBean> fav_arr) {
        this.fav_arr = fav_arr;
    }

    public int getReply_count() {
        return reply_count;
    }

    /**
     * Adding a reply to reply_arr does not raise this count. For example, going from 2 replies to
     * 3 needs both setReply_arr and setReply_count(3).
     */
    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public List<ReplyArrBean> getReply_arr() {
        return reply_arr;
    }

    public void setReply_arr(List<ReplyArrBean> reply_arr) {
        this.reply_arr = reply_arr;
    }

    public boolean isLoginUser() {
        return loginUser;
    }
}
