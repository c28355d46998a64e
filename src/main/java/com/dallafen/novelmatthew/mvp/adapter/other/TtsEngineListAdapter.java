/*
 * Binds EngineInfoBean rows into view_tts_engine_item, showing a badge with the first character of
 * the Chinese name, the name, the description, and a download button that appears only when a
 * title is given. The badge color comes from ColorUtils.PALETTE by adapter position, with red as
 * the fallback.
 */
package com.dallafen.novelmatthew.mvp.adapter.other;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.EngineInfoBean;
import com.dallafen.novelmatthew.utils.ColorUtils;

import app.dialog.ResourceUtils;

import java.util.List;

/**
 * Tts引擎列表
 */
public class TtsEngineListAdapter extends BaseQuickAdapter<EngineInfoBean, BaseViewHolder> {

    public TtsEngineListAdapter(List data) {
        super(R.layout.view_tts_engine_item, data);
    }

    @Override
    protected void q(BaseViewHolder helper, EngineInfoBean item) {

        int layoutPosition = helper.getAdapterPosition();
        int color = Color.RED;
        // With a five-entry palette, positions 0 to 4 take PALETTE[0] to PALETTE[4], and position
        // 5 onward stays Color.RED.
        if (layoutPosition < ColorUtils.PALETTE.length) {
            color = ColorUtils.PALETTE[layoutPosition];
        }

        String engineDesc = item.getZh_cn_name();
        //引擎名首字的圆形图标
        GradientDrawable gradientDrawable = ResourceUtils.createGradientDrawable(Color.WHITE, Color.WHITE, 1, null, color);

        TextView icon = helper.f(R.id.tv_first);
        // substring(0, 1) takes the first UTF-16 unit, so the name must be non-null and non-empty;
        // an empty name throws StringIndexOutOfBoundsException.
        icon.setText(engineDesc.substring(0, 1));
        icon.setBackground(gradientDrawable);

        TextView engineName = helper.f(R.id.tv_tts_engine);
        engineName.setText(engineDesc);

        TextView engineDescText = helper.f(R.id.tv_tts_engine_desc);
        engineDescText.setText(item.getDesc());

        TextView downloadEngineBtn = helper.f(R.id.tv_tts_download);
        String downloadTitle = item.getBtn_title();
        // A null or empty title hides the button and clears its text, so a recycled row shows no
        // stale label.
        if (!TextUtils.isEmpty(downloadTitle)) {
            downloadEngineBtn.setVisibility(View.VISIBLE);
            downloadEngineBtn.setText(downloadTitle);
        } else {
            downloadEngineBtn.setVisibility(View.GONE);
            downloadEngineBtn.setText("");
        }
    }
}
