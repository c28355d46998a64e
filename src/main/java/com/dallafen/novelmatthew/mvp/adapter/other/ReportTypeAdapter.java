/*
 * Lists the report_content of CommentReprotType entries in item_shelf_sort rows with the check
 * icon hidden. b wraps each view in this file's inner holder, and c returns the same layout for
 * every viewType.
 */
package com.dallafen.novelmatthew.mvp.adapter.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.CommentReprotType;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

public class ReportTypeAdapter extends DefaultAdapter<CommentReprotType> {

    public ReportTypeAdapter(List list) {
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

    /**
     * A separate inner class from DaoliuMethodAdapter's holder of the same name, bound to
     * CommentReprotType.
     */
    public class DaoliuMethodIemHolder extends BaseHolder<CommentReprotType> {
        TextView titleText;
        ImageView checkIcon;

        DaoliuMethodIemHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.item_text);
            checkIcon = itemView.findViewById(R.id.iv_selected);
        }

        @Override
        public void a(CommentReprotType bean, int position) {
            titleText.setText(bean.getReport_content());
            // Hidden on every bind, so no report type ever shows as selected.
            checkIcon.setVisibility(View.GONE);
        }
    }
}
