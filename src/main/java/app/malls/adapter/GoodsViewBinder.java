/*
 * Binds GoodsBean items into rows inflated from view_malls_goods, each with an image, a title with
 * an optional count, a points line, an action button and a badge. onBindViewHolder hands each item
 * to bindGoods. bindGoods sets up the image request, resets the button to its default colours and
 * then overrides them by type and exchange state. The image loader and the ItemClickListener both
 * come in through the constructor. Taps reach the listener through handleClick with the item, its
 * adapter position and the button label.
 */
package app.malls.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.GoodsBean;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ItemClickListener;
import com.dallafen.novelmatthew.view.otherview.CommonShapeButton;

import app.dialog.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class GoodsViewBinder extends ItemViewBinder<GoodsBean, GoodsViewBinder.GoodsHolder> {
    private ItemClickListener listener;
    private c imageLoader;

    private Context context;

    public GoodsViewBinder(c imageLoader, ItemClickListener listener) {
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    /**
     * A null listener makes taps do nothing. Otherwise the label passed is the one bindGoods last
     * set, so the listener can branch on it.
     */
    private void handleClick(GoodsBean bean, GoodsHolder goodsHolder, @SuppressWarnings("unused") View view) {
        if (listener == null) {
            return;
        }

        listener.onClickListener(bean, goodsHolder.getAdapterPosition(), goodsHolder.goButton.getText().toString());
    }

    @Override
    protected GoodsHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View root = inflater.inflate(R.layout.view_malls_goods, viewGroup, false);
        return new GoodsHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull GoodsViewBinder.GoodsHolder goodsHolder, @NonNull GoodsBean goodsBean) {
        bindGoods(goodsHolder, goodsBean);
    }

    @SuppressWarnings("deprecation")
    protected void bindGoods(GoodsHolder holder, GoodsBean item) {
        // context is filled from the first bound row and then kept for every later image request.
        if (context == null) {
            context = holder.itemView.getContext();
        }

        String count = item.getCount();
        String title = item.getName();
        // TextUtils.isEmpty is true for both null and "", so either one shows the bare name. With
        // name Pen and count 3 the title becomes PenX3.
        if (!TextUtils.isEmpty(count)) {
            holder.titleView.setText(String.format("%sX%s", title, count));
        } else {
            holder.titleView.setText(title);
        }

        // For an integral of 20 the full text is 消耗20积分 (length 6); integral.length() is 4, so the
        // span runs from 2 to 6 and covers the number and its suffix.
        String integral = item.getIntegral() + "积分";
        SpannableString spannableString = new SpannableString("消耗" + integral);
        // colour only the part after the two-character prefix
        spannableString.setSpan(new ForegroundColorSpan(holder.itemView.getContext().getResources().getColor(R.color.color_e8443a)),
                2, integral.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.integralView.setText(spannableString);


        // Passes imageLoader.b a config with radius 12, this row's imageView and a URL formed by
        // appending the item's image value to AppUtils.getImageBaseUrl() with no separator added.
        imageLoader.b(context, ImageConfigImpl.builder().imageRadius(12)
                .url(String.format("%s%s", AppUtils.getImageBaseUrl(), item.getImage()))
                .imageView(holder.imageView)
                .build()
        );

        // Defaults are set on every bind because both branches below may change these colours and
        // the holder may be reused.
        holder.goButton.setTextColor(ResourceUtils.getColor(R.color.color_953600));
        holder.goButton.setmFillColor(ResourceUtils.getColor(R.color.translucent));
        holder.goButton.setGradientColors(ResourceUtils.getColor(R.color.color_edb962), ResourceUtils.getColor(R.color.color_fee6a9));

        int type = item.getType();
        // Type 1 replaces all three defaults with its own colours; type 2 keeps them unless the
        // item is already exchanged.
        if (1 == type) {
            holder.goButton.setTextColor(ResourceUtils.getColor(R.color.white));
            holder.goButton.setmFillColor(ResourceUtils.getColor(R.color.color_ff500a));
            holder.goButton.setGradientColors(ResourceUtils.getColor(R.color.color_ff500a), ResourceUtils.getColor(R.color.color_ff9d13));

            holder.goButton.setText("去抽奖");
        } else if (2 == type) {

            int is_exchange = item.getIs_exchange();
            if (is_exchange == 0) {
                holder.goButton.setText("去兑换");
            } else {
                holder.goButton.setText("已兑换");
                holder.goButton.setGradientColors(ResourceUtils.getColor(R.color.cac9c9), ResourceUtils.getColor(R.color.cac9c9));
                holder.goButton.setTextColor(ResourceUtils.getColor(R.color.whiteAlpha54));
                holder.goButton.setmFillColor(ResourceUtils.getColor(R.color.cac9c9));
            }
        }

        // Made visible first because the last branch hides the badge and a reused holder could
        // still be hidden.
        holder.typeView.setVisibility(View.VISIBLE);

        //新手专享 state == 1
        int state = item.getState();
        if (1 == state) {
            holder.typeView.setText("新手专享");
        } else if (2 == state) {
            holder.typeView.setText("HOT");
        } else {
            holder.typeView.setVisibility(View.INVISIBLE);
        }

        // Set on every bind so the lambda refers to this item, not one from an earlier bind.
        holder.goButton.setOnClickListener((v) -> handleClick(item, holder, v));
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        TextView integralView;

        TextView titleView;

        TextView typeView;

        CommonShapeButton goButton;

        GoodsHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img_item);
            titleView = itemView.findViewById(R.id.txt_item);
            typeView = itemView.findViewById(R.id.tv_type);
            integralView = itemView.findViewById(R.id.txt_integral);
            goButton = itemView.findViewById(R.id.shape_go);
        }
    }
}
