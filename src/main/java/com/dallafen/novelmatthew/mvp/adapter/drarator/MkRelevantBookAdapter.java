/*
 * Book list adapter that inherits all binding and item types from ArtBookListMuiltQuickAdapter,
 * passing its data and image loader straight through.
 */
package com.dallafen.novelmatthew.mvp.adapter.drarator;

import com.dallafen.novelmatthew.mvp.adapter.multiadapter.ArtBookListMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;

import java.util.List;

import me.jessyan.art.http.imageloader.c;

/**
 * 榜单书籍列表：书籍行与信息流广告行
 */
public class MkRelevantBookAdapter extends ArtBookListMuiltQuickAdapter {

    public MkRelevantBookAdapter(List<ArtBook> data, c imageLoader) {
        super(data, imageLoader);
    }
}
