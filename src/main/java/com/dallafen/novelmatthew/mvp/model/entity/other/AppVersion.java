/*
 * Holds an ArrayList of Integer values. The getter returns that same list, so changes made through
 * it alter this bean.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import java.io.Serializable;
import java.util.ArrayList;

public class AppVersion implements Serializable {
    private ArrayList<Integer> version_data;

    public ArrayList<Integer> getVersion_data() {
        return version_data;
    }
}
