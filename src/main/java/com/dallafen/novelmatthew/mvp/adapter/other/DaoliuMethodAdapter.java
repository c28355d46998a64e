/*
 * Lists ShelfSortBean titles in item_shelf_sort rows and keeps the selection icon hidden. b wraps
 * each view in a DaoliuMethodIemHolder, and c returns the same layout for every viewType.
 */
package com.dallafen.novelmatthew.mvp.adapter.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ShelfSortBean;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

/**
 * 导流方式
 */
public class DaoliuMethodAdapter extends DefaultAdapter<ShelfSortBean> {

    public DaoliuMethodAdapter(List list) {
        super(list);
    }

    @Override
    public BaseHolder b(View view, int viewType) {
        return new DaoliuMethodIemHolder(view);
    }

    @Override
    public int c(int viewType) {
        return R.layout.item_shelf_sort;
    }

    public class DaoliuMethodIemHolder extends BaseHolder<ShelfSortBean> {

        TextView titleText;
        ImageView checkIcon;

        DaoliuMethodIemHolder(View itemView) {
            super(itemView);

            // Both ids belong to item_shelf_sort, the layout c returns; a layout without them
            // would leave these fields null.
            titleText = itemView.findViewById(R.id.item_text);
            checkIcon = itemView.findViewById(R.id.iv_selected);
        }

        @Override
        public void a(ShelfSortBean bean, int position) {

            titleText.setText(bean.getTitle());
            // Hidden on every bind whatever the bean holds, so no row ever shows the check mark.
            checkIcon.setVisibility(View.GONE);

        }
    }
}
