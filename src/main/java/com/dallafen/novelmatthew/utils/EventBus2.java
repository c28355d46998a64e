/*
 * Only builds a rotation: each call returns a new animation that turns a view a full circle about
 * its centre every 400 ms at constant speed and repeats until cancelled.
 */
package com.dallafen.novelmatthew.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class EventBus2 {

    /**
     * 绕自身中心转一圈，用于“换一组”图标
     */
    public static Animation createRotateAnimation(Context context) {
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}
