/*
 * Read-only serializable snapshot of a user's profile: login, phone, nickname, avatar, invitation
 * count and code, a master user id, and an attached AdBean. The class has only getters, so all
 * values come from outside it.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;

public class UserIndex implements Serializable {
    private String user_login;
    private String user_phone;
    private String user_nickname;
    private String user_avatar;
    private int invitation_count;
    /**
     * An int, so a code with leading zeros or letters cannot be held here.
     */
    private int invitation_code;
    private int master_user_id;
    private AdBean ad;

    public String getUser_login() {
        return user_login;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public int getInvitation_count() {
        return invitation_count;
    }

    public int getInvitation_code() {
        return invitation_code;
    }

    public int getMaster_user_id() {
        return master_user_id;
    }

    public AdBean getAd() {
        return ad;
    }
}
