/*
 * Holds bookshelf settings; its single setting always reports book management as shown.
 */
package com.lanmelor;

/**
 * 书架设置
 */
public class ShelfSettings {

    /**
     * 书架菜单是否隐藏书籍管理；书架总是提供书籍管理
     */
    public static boolean isBookManagerHidden() {
        return false;
    }
}
