/*
 * Room entity for table ArtUser that holds one user's account fields and a list of strings, which
 * Room stores through UserDataConverter. Every field has a getter and setter, and isLogin derives
 * the login state from user_id alone. Room builds rows through the no-argument constructor, while
 * the user_id constructor is for code use and is hidden from Room.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;
import com.dallafen.novelmatthew.mvp.converter.UserDataConverter;

import java.io.Serializable;
import java.util.List;

@Entity(tableName = "ArtUser")
@TypeConverters(UserDataConverter.class)
public class ArtUser implements Serializable {
    /**
     * The row key, which is separate from user_id. With autoGenerate, Room assigns a key when a
     * row is inserted with art_id 0.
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
    private int master_user_id;
    private int invitation_code;
    private int invitation_count;
    /**
     * A List column, which Room can store only through the UserDataConverter named on the class.
     */
    private List<String> data;

    public ArtUser() {
    }

    @Ignore
    public ArtUser(int user_id) {
        this.user_id = user_id;
    }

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

    public int getMaster_user_id() {
        return master_user_id;
    }

    public void setMaster_user_id(int master_user_id) {
        this.master_user_id = master_user_id;
    }

    public int getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(int invitation_code) {
        this.invitation_code = invitation_code;
    }

    public int getInvitation_count() {
        return invitation_count;
    }

    public void setInvitation_count(int invitation_count) {
        this.invitation_count = invitation_count;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    /**
     * Logged in means a positive user_id. A fresh ArtUser() has user_id 0 and returns false, new
     * ArtUser(12) returns true, and any zero or negative id counts as logged out whatever token
     * holds.
     */
    public boolean isLogin() {
        return user_id > 0;
    }
}
