/*
 * Page-turn modes: PageView slides the old page only for SLIDE and skips animation for NONE.
 */
package com.dallafen.novelmatthew.view.read.page;

/**
 * 翻页模式，顺序即阅读设置里保存的下标
 */
public enum PageMode {
    SIMULATION, COVER, SLIDE, NONE, SCROLL
}
