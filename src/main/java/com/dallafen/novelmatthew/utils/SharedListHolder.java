/*
 * Lazily created singleton that exposes one static, mutable ArrayList shared by all callers; the
 * list is created together with the first instance, so getList works only after getInstance.
 */
package com.dallafen.novelmatthew.utils;

import java.util.ArrayList;

public class SharedListHolder {

    private static SharedListHolder instance;

    private static ArrayList list;

    private SharedListHolder() {

    }

    public static SharedListHolder getInstance() {
        if (instance == null) {
            instance = new SharedListHolder();
            list = new ArrayList();
        }
        return instance;
    }

    public ArrayList getList() {
        return list;
    }
}
