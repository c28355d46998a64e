/*
 * Binds GoodsBean items to item_pointsstoreinfo rows: a name with an optional quantity, an action
 * button and a cover image. The button label depends on the goods type and, for type 1, on a draw
 * count shared by the whole adapter. setDrawCount changes that count and then rebinds only
 * position 0.
 */
package com.dallafen.novelmatthew.mvp.adapter.fission;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.GoodsBean;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.view.otherview.CommonShapeButton;

import java.util.List;

import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class ShopTaskListQuickAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private c imageLoader;
    /**
     * Starts at 0. Only type-1 rows read it, to choose between two button labels.
     */
    private int drawCount;

    public ShopTaskListQuickAdapter(c imageLoader, List<GoodsBean> data) {
        super(R.layout.item_pointsstoreinfo, data);
        this.imageLoader = imageLoader;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        bindGoodsItem(helper, item);
    }

    private void bindGoodsItem(BaseViewHolder holder, GoodsBean item) {
        TextView tvItem = holder.getView(R.id.txt_item);
        ImageView img = holder.getView(R.id.img_item);
        CommonShapeButton shapeGo = holder.getView(R.id.shape_go);

        String goodsNum = item.getCount();
        String goodsName = item.getName();
        // An empty or null count drops the suffix, and name "Gold" with count "3" shows "GoldX3".
        if (!TextUtils.isEmpty(goodsNum)) {
            tvItem.setText(String.format("%sX%s", goodsName, goodsNum));
        } else {
            tvItem.setText(goodsName);
        }

        // The type 1 label depends on drawCount being above zero, and type 2 gets the exchange
        // label. Any other type leaves the button text as the reused view had it.
        if (1 == item.getType()) {
            if (drawCount > 0) {
                shapeGo.setText("去抽奖");
            } else {
                shapeGo.setText("免费抽奖");
            }
        } else if (2 == item.getType()) {
            // 兑换商品
            shapeGo.setText("立即兑换");
        }

        holder.b(R.id.shape_go);
        // The image URL is the image base URL with the bean's image path appended, and it is built
        // with radius 12.
        imageLoader.b(mContext, ImageConfigImpl.builder()
                .imageRadius(12)
                .url(String.format("%s%s", AppUtils.getImageBaseUrl(), item.getImage()))
                .imageView(img)
                .build());
    }

    public void setDrawCount(int drawCount) {
        this.drawCount = drawCount;
        // 只刷新第一项
        notifyItemChanged(0);
    }
}
