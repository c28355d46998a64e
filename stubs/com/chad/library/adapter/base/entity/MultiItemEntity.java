// Stand-in for BaseRecyclerViewAdapterHelper v2 (com.chad.library.adapter.base): an item that tells its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
