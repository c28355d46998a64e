/*
 * Gives one group's children; null children mean a header-only group.
 */
package com.dallafen.novelmatthew.view.sectionedrecyclerviewadapter;

import java.util.List;

/**
 * 分组列表的一组：组头加若干子项。
 */
public interface Section<C> {
    List<C> getChildItems();
}
