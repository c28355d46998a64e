/*
 * The author a reply answers: nickname, avatar, user id and floor_host flag. All are set once by
 * the constructor and have no setters.
 */
package com.dallafen.novelmatthew.mvp.model.entity.comment;

import java.io.Serializable;

public class ReplyToCommentBean implements Serializable {
    private String nick;
    private String avatar;
    private int user_id;
    private boolean floor_host;

    public ReplyToCommentBean(String nick, String avatar, int user_id, boolean floor_host) {
        this.nick = nick;
        this.avatar = avatar;
        this.user_id = user_id;
        this.floor_host = floor_host;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUser_id() {
        return user_id;
    }

    public boolean isFloor_host() {
        return floor_host;
    }
}
