/*
 * Binds WanyiwanBean items into rows that each hold a WanyiwanView. A holder's view is initialized
 * from its item's location and ad count at most once, and only when a switch value read from
 * ConfigUtils2 is non-zero.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.WanyiwanBean;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.view.WanyiwanView;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.art.http.imageloader.c;

public class WanyiwanItemBinder extends ItemViewBinder<WanyiwanBean,
        WanyiwanItemBinder.WanyiwanViewHolder> {

    private c imageLoader;
    /**
     * The switch is read once, in the constructor, so a later change to it does not affect this
     * binder; zero disables initialization.
     */
    private int ad_switch;

    public WanyiwanItemBinder(c imageLoader) {
        this.imageLoader = imageLoader;
        this.ad_switch = ConfigUtils2.getWanyiwanSwitch();
    }

    @Override
    protected WanyiwanViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                   @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.wanyiwan_item_layout, parent, false);
        return new WanyiwanViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull WanyiwanViewHolder holder, @NonNull WanyiwanBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(WanyiwanViewHolder holder, WanyiwanBean item) {
        // Because each holder is initialized only once, a recycled holder keeps the location and
        // ad count of the first item bound to it and ignores those of later items.
        if (!holder.wanyiwanView.isInitialized() && ad_switch != 0) { //必须是没有初始化过，并且外控开关是打开情况下才需要初始化萬一玩
            holder.wanyiwanView.initialize(imageLoader, item.getLocation(), holder.itemView.getContext(), item.getAdCount());
        }
    }

    static class WanyiwanViewHolder extends RecyclerView.ViewHolder {

        WanyiwanView wanyiwanView;

        WanyiwanViewHolder(View itemView) {
            super(itemView);
            wanyiwanView = itemView.findViewById(R.id.wanyiwanview);
        }
    }
}
