package com.dallafen.novelmatthew.mvp.model.entity.rank;

import java.io.Serializable;

public class PageBean implements Serializable {
    private String name;
    private int data_id;

    public String getName() {
        return name;
    }

    public int getData_id() {
        return data_id;
    }
}
