package com.dallafen.novelmatthew.mvp.model.entity.fulifission;

import java.io.Serializable;

public class SignInBean implements Serializable {
    private int day;
    private int is_complete;

    public int getDay() {
        return day;
    }

    public void setIs_complete(int is_complete) {
        this.is_complete = is_complete;
    }
}
