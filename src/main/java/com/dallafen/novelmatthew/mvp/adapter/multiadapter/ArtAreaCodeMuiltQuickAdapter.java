/*
 * Shows area-code rows of a single view type 2, each with a "+"-prefixed code, a name, and a group
 * header that appears only where the group word changes from the row above. Header visibility
 * compares the bean at the row's layout position with the one before it in mData, so the order of
 * the list sets the grouping.
 */
package com.dallafen.novelmatthew.mvp.adapter.multiadapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.AreaCodeBean;

import java.util.List;

public class ArtAreaCodeMuiltQuickAdapter extends BaseMultiItemQuickAdapter<AreaCodeBean, BaseViewHolder> {

    public ArtAreaCodeMuiltQuickAdapter(List<AreaCodeBean> data) {
        super(data);
        addItemType(2, R.layout.item_areacode_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCodeBean item) {
        switch (helper.getItemViewType()) {
            case 2:
                bindAreaCodeItem(helper, item);
                break;
        }
    }

    private void bindAreaCodeItem(BaseViewHolder holder, AreaCodeBean item) {
        TextView codeTxt = holder.getView(R.id.reg_code);
        TextView wordTxt = holder.getView(R.id.tv_key);
        TextView nameTxt = holder.getView(R.id.reg_from);

        codeTxt.setText(String.format("+%s", item.getTel()));
        nameTxt.setText(item.getName());

        // Row 0 always shows its header. For words A, A, B the headers at positions 0, 1 and 2 are
        // shown, hidden and shown.
        if (holder.getLayoutPosition() == 0) {
            holder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
        } else {
            // A failure here, such as a null word on the current bean, is only printed, and
            // binding goes on to set the header text.
            try {
                AreaCodeBean currentBean = mData.get(holder.getLayoutPosition());
                AreaCodeBean preBean = mData.get(holder.getLayoutPosition() - 1);
                if (currentBean.getWord().equals(preBean.getWord())) {
                    holder.getView(R.id.tv_key).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 简单分组展示：#为常用地区
        String key = item.getWord();
        if ("#".equals(key)) {
            wordTxt.setText("常用国家/地区");
        } else {
            wordTxt.setText(key);
        }
    }
}
