/*
 * Binds CardBean items into rows inflated from view_malls_cards for a multi-type RecyclerView
 * list. onCreateViewHolder inflates a row and CardHolder looks up its views. onBindViewHolder
 * hands each item to bindCard, which fills the title, a points line with a coloured span, the
 * button label and colours chosen from type and is_exchange, and a badge chosen from state. Button
 * taps go through handleClick to the ItemClickListener passed to the constructor, which may be
 * null.
 */
package app.malls.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.CardBean;
import com.dallafen.novelmatthew.utils.ItemClickListener;
import com.dallafen.novelmatthew.view.otherview.CommonShapeButton;

import app.dialog.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;

public class CardViewBinder extends ItemViewBinder<CardBean, CardViewBinder.CardHolder> {

    private Context context;
    private ItemClickListener listener;

    public CardViewBinder(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the item, the row's current adapter position and the button's current label, so the
     * listener can tell the actions apart by the text bindCard set. With a null listener a tap
     * does nothing.
     */
    private void handleClick(CardBean bean, CardHolder cardHolder, @SuppressWarnings("unused") View view) {
        if (listener == null) {
            return;
        }

        listener.onClickListener(bean, cardHolder.getAdapterPosition(), cardHolder.goButton.getText().toString());
    }


    @Override
    protected CardHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout parameters from the XML are applied.
        View root = inflater.inflate(R.layout.view_malls_cards, viewGroup, false);
        return new CardHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull CardViewBinder.CardHolder cardHolder, @NonNull CardBean cardBean) {
        bindCard(cardHolder, cardBean);
    }

    @SuppressWarnings("deprecation")
    protected void bindCard(CardHolder holder, CardBean item) {
        if (context == null) {
            context = holder.itemView.getContext();
        }

        holder.titleView.setText(item.getName());

        // For an integral of 100 this is 100积分 (length 5) and the full text is 消耗100积分 (length 7),
        // so the span runs from 2 to 7 and covers the number and its suffix.
        String integral = item.getIntegral() + "积分";
        SpannableString spannableString = new SpannableString("消耗" + integral);
        // colour only the part after the two-character prefix
        spannableString.setSpan(new ForegroundColorSpan(holder.itemView.getContext().getResources().getColor(R.color.color_e8443a)),
                2, integral.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.integralView.setText(spannableString);

        // The default colours are set on every bind because a holder reused from an exchanged item
        // would otherwise keep the grey style set below.
        holder.goButton.setTextColor(ResourceUtils.getColor(R.color.color_953600));
        holder.goButton.setmFillColor(ResourceUtils.getColor(R.color.translucent));
        holder.goButton.setGradientColors(ResourceUtils.getColor(R.color.color_edb962), ResourceUtils.getColor(R.color.color_fee6a9));

        // Only types 1 and 2 set a label; any other type leaves the button text as it already was.
        int type = item.getType();
        if (1 == type) {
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

        // The badge is made visible first because the last branch hides it and the holder may be
        // reused.
        holder.typeView.setVisibility(View.VISIBLE);

        int state = item.getState();
        if (1 == state) {
            holder.typeView.setText("新手专享");
        } else if (2 == state) {
            holder.typeView.setText("HOT");
        } else {
            holder.typeView.setVisibility(View.INVISIBLE);
        }

        // The listener is set again on every bind so the lambda refers to this item and not to one
        // from an earlier bind.
        holder.goButton.setOnClickListener((v) -> handleClick(item, holder, v));
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind reuses them.
     */
    static class CardHolder extends RecyclerView.ViewHolder {

        TextView integralView;

        TextView titleView;

        TextView typeView;

        CommonShapeButton goButton;

        CardHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.txt_item);
            typeView = itemView.findViewById(R.id.tv_type);
            integralView = itemView.findViewById(R.id.txt_integral);
            goButton = itemView.findViewById(R.id.shape_go);
        }
    }

}
