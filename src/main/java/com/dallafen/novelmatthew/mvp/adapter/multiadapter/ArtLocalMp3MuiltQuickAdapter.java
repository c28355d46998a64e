/*
 * Lists local MP3 files by name and path and marks the one whose path equals the path given at
 * construction. convert binds only view type 2, the single registered type, through bindMp3Item.
 */
package com.dallafen.novelmatthew.mvp.adapter.multiadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.LocalMp3Bean;

import java.util.List;

public class ArtLocalMp3MuiltQuickAdapter extends BaseMultiItemQuickAdapter<LocalMp3Bean, BaseViewHolder> {


    /**
     * Set only in the constructor; the adapter has no way to change it afterwards.
     */
    private String currentPath;


    public ArtLocalMp3MuiltQuickAdapter(List<LocalMp3Bean> data, String currentPath) {
        super(data);
        this.currentPath = currentPath;
        addItemType(2, R.layout.item_local_mp3_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMp3Bean item) {
        switch (helper.getItemViewType()) {
            case 2:
                bindMp3Item(helper, item);
                break;
        }
    }


    private void bindMp3Item(BaseViewHolder holder, LocalMp3Bean item) {
        TextView mp3Name = holder.getView(R.id.tv_feedback_title);
        TextView mp3Path = holder.getView(R.id.tv_feedback_status);
        TextView curPlay = holder.getView(R.id.tv_current_gbm_name);
        mp3Name.setText(item.getName());
        mp3Path.setText(item.getPath());
        // The marker shows only on an exact, case-sensitive match with the item's path, and a null
        // or empty currentPath hides it on every row. Every branch sets visibility, so a recycled
        // row never keeps an old marker.
        if (TextUtils.isEmpty(currentPath)) {
            curPlay.setVisibility(View.GONE);
        } else {
            if (currentPath.equals(item.getPath())) {
                curPlay.setVisibility(View.VISIBLE);
            } else {
                curPlay.setVisibility(View.GONE);
            }
        }

    }


}
