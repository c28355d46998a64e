/*
 * Holds a section header row's title TextView, looked up once in the constructor and exposed as a
 * public field.
 */
package com.dallafen.novelmatthew.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;

import me.jessyan.art.base.BaseHolder;

public class SectionViewHolder extends BaseHolder<String> {
    public TextView titleText;

    public SectionViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.textViewItemSection);
    }

    /**
     * Binding sets nothing, so the title shown is only what other code writes to titleText.
     */
    @Override
    public void a(String data, int postion) {
    }

}
