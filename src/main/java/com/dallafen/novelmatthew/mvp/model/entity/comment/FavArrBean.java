/*
 * One entry of a comment's fav_arr: nickname, avatar and user id, set by the constructor. The
 * class has no getters or setters.
 */
package com.dallafen.novelmatthew.mvp.model.entity.comment;

import java.io.Serializable;

public class FavArrBean implements Serializable {
    private String nick;
    private String avatar;
    private int user_id;

    public FavArrBean(String nick, String avatar, int user_id) {
        this.nick = nick;
        this.avatar = avatar;
        this.user_id = user_id;
    }
}
