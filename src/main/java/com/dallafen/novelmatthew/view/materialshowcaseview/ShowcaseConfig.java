/*
 * Holds a single delay value for showcase items, set through its setter.
 */
package com.dallafen.novelmatthew.view.materialshowcaseview;

/**
 * 引导序列的公共配置：每一项出现前的延迟。
 */
public class ShowcaseConfig {
    private long delay = 0;

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
