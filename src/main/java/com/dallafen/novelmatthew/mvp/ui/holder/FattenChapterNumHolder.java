/*
 * Binds one row of a chapter-number chooser: the chapter title, plus a check mark on the row whose
 * chapter number equals the selected number given to the constructor.
 */
package com.dallafen.novelmatthew.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.FattenChapterNum;

import me.jessyan.art.base.BaseHolder;

public class FattenChapterNumHolder extends BaseHolder<FattenChapterNum> {
    TextView titleText;
    ImageView checkIcon;

    /**
     * There is no setter, so every bind compares against the value given at construction.
     */
    private int selectedNum;


    public FattenChapterNumHolder(View itemView, int selectedNum) {
        super(itemView);
        this.selectedNum = selectedNum;
        this.titleText = (TextView) itemView.findViewById(R.id.item_text);
        this.checkIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
    }

    @Override
    public void a(FattenChapterNum data, int postion) {
        titleText.setText(data.getChapterTitle());
        if (data.getChapterNum() == selectedNum) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.GONE);
        }
    }

}
