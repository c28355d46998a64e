/*
 * Shows search suggestions in item_auto_keyword rows, each holder writing the suggestion name and
 * a 书籍 or 作者 label. Callers refill the backing mInfos list through setData or empty it with
 * clearData, and attach the item click listener through setOnItemClickListener.
 */
package com.dallafen.novelmatthew.mvp.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtAutoKeyword;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

/**
 * 搜索联想词列表：书名或作者名
 */
public class AutoCompleteAdapter extends DefaultAdapter<ArtAutoKeyword> {

    public AutoCompleteAdapter() {
        super(null);
    }

    /**
     * Replaces the contents in place without notifying, so the caller must call
     * notifyDataSetChanged afterwards; clearData, by contrast, notifies by itself.
     */
    public void setData(List<ArtAutoKeyword> data) {
        mInfos.clear();
        mInfos.addAll(data);
    }

    public void clearData() {
        mInfos.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<ArtAutoKeyword> listener) {
        f(listener);
    }

    /**
     * Every view type gets a KeywordHolder, and c returns the same layout for any type.
     */
    @Override
    public BaseHolder<ArtAutoKeyword> b(View view, int viewType) {
        return new KeywordHolder(view);
    }

    @Override
    public int c(int viewType) {
        return R.layout.item_auto_keyword;
    }

    static class KeywordHolder extends BaseHolder<ArtAutoKeyword> {
        TextView nameText;
        TextView typeText;

        KeywordHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_keyword);
            typeText = itemView.findViewById(R.id.tv_keyword_type);
        }

        /**
         * For example, is_recommend 0 with type 1 shows 作者, while is_recommend 1 shows 书籍 for any
         * type.
         */
        @Override
        public void a(ArtAutoKeyword data, int position) {
            nameText.setText(data.getName());
            // 与点击时的判断一致：推荐或类型 2 打开书籍，其余按作者搜索
            typeText.setText(data.getIs_recommend() > 0 || data.getType() == 2 ? "书籍" : "作者");
        }
    }
}
