/*
 * Fills one autocomplete suggestion row. The suggestion name goes into the title, and a status
 * badge beside it is chosen from the keyword's type and its recommend value. The views are looked
 * up once in the constructor and reused on every bind.
 */
package com.dallafen.novelmatthew.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtAutoKeyword;

import app.dialog.ResourceUtils;

import me.jessyan.art.base.BaseHolder;

public class AutoCompleteIemHolder extends BaseHolder<ArtAutoKeyword> {

    ImageView icon;
    TextView title;
    View statusView;

    public AutoCompleteIemHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.ivIconSeach);
        title = (TextView) itemView.findViewById(R.id.tvAutoCompleteItem);
        statusView = itemView.findViewById(R.id.auto_status);
    }

    @Override
    public void a(ArtAutoKeyword data, int position) {
        title.setText(data.getName());
        // 为 1 为作者
        if (data.getType() == 1) {
            statusView.setVisibility(View.VISIBLE);
            title.setTextColor( ResourceUtils.getColor(R.color.color_ff767575));
            statusView.setBackgroundResource(R.drawable.ic_author);
        } else if (data.getIs_recommend() > 0) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setBackgroundResource(R.drawable.icon_fire);
        } else {
            title.setTextColor( ResourceUtils.getColor(R.color.color_ff767575));
            statusView.setVisibility(View.GONE);
        }
    }

}
