/*
 * Room entity stored in the table NewArtUser that holds one user's account data: ids, login name,
 * phone, token, nickname, avatar, sex and an ad style code. Every private column has a getter and
 * a setter, which Room uses to read and write the row.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "NewArtUser")
public class NewArtUser implements Serializable {
    /**
     * Room assigns art_id on insert while it is still 0. user_id is a plain column with no unique
     * constraint, so two rows may carry the same user_id.
     */
    @PrimaryKey(autoGenerate = true)
    private int art_id;
    private int user_id;
    private String user;
    private String phone;
    private String token;
    private String nick;
    private String avatar;
    private int sex;
    private int ad_style;

    public int getArt_id() {
        return art_id;
    }

    public void setArt_id(int art_id) {
        this.art_id = art_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAd_style() {
        return ad_style;
    }

    public void setAd_style(int ad_style) {
        this.ad_style = ad_style;
    }
}
