/*
 * Lists TtsEngineBean titles in item_shelf_sort rows and shows the check icon only on rows whose
 * tts type equals selectedType.
 */
package com.dallafen.novelmatthew.mvp.adapter.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.reader.TtsEngineBean;

import java.util.List;

/**
 * Tts引擎
 */
public class TtsEngineAdapter extends BaseQuickAdapter<TtsEngineBean, BaseViewHolder> {

    /**
     * Holds 0 until setSelectedType is called, so rows whose getTts_type is 0 show as checked by
     * default.
     */
    private int selectedType;

    public TtsEngineAdapter(List data) {
        super(R.layout.item_shelf_sort, data);
    }


    @Override
    protected void q(BaseViewHolder helper, TtsEngineBean item) {
        TextView titleText = helper.f(R.id.item_text);
        ImageView checkIcon = helper.f(R.id.iv_selected);

        titleText.setText(item.getTitle());

        // Both branches set visibility, so a recycled row never keeps a check mark from an earlier
        // item.
        if (item.getTts_type() == this.selectedType){
            checkIcon.setVisibility(View.VISIBLE);
        }else{
            checkIcon.setVisibility(View.GONE);
        }

    }

    public void setSelectedType(int selectedType) {
        // Only stores the value; rows already on screen change their icon only when they are bound
        // again.
        this.selectedType = selectedType;
    }
}
