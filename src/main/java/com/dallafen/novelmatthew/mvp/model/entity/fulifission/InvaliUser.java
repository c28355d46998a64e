/*
 * A user entry with a nick, an avatar and a created_at value, all strings. created_at is not
 * parsed here, and UserListBean holds lists of these entries.
 */
package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;

public class InvaliUser implements Serializable {
    private String nick;
    private String avatar;
    private String created_at;

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreated_at() {
        return created_at;
    }
}
