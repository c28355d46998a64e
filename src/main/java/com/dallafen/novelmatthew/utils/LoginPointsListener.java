/*
 * Two no-argument callbacks the host implements, one per header action.
 */
package com.dallafen.novelmatthew.utils;

/**
 * 积分商城头部：登录按钮与积分点击
 */
public interface LoginPointsListener {
    void loginListener();

    void pointsListener();
}
