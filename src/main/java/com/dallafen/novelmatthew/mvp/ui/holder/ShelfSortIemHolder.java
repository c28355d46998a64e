/*
 * Binds one row of a shelf sort menu: the option title, plus a check mark when the option's title
 * key equals the key given to the constructor.
 */
package com.dallafen.novelmatthew.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ShelfSortBean;

import me.jessyan.art.base.BaseHolder;

public class ShelfSortIemHolder extends BaseHolder<ShelfSortBean> {
    TextView titleText;
    ImageView checkIcon;

    private String key;


    public ShelfSortIemHolder(View itemView, String key) {
        super(itemView);
        this.key = key;
        this.titleText = (TextView) itemView.findViewById(R.id.item_text);
        this.checkIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
    }

    @Override
    public void a(ShelfSortBean data, int postion) {
        titleText.setText(data.getTitle());
        // equals is called on the item's key, so a null title key throws, while a null selected
        // key simply never matches.
        if (data.getTitle_key().equals(key)) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.GONE);
        }
    }

}
