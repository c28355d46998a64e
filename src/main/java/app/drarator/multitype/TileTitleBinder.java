/*
 * Binds a MultiTile section title, plus a "more" button that opens a screen matching the tile when
 * the binder was built with showMore. showMore is fixed per binder instance; bindTile shows and
 * wires the button only in that case and hides it otherwise. openTile reads the context from the
 * holder's item view at click time. It then chooses the target from the tile's cateDeatilMore flag
 * and, when that is false, from its category value.
 */
package app.drarator.multitype;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.MultiTile;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.ArtDraraTorMoreActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.ArtCategoryHotActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.BookListThemeActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.search.ArtHotSearchActivity;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.view.otherview.CustomTextView;

import me.drakeet.multitype.ItemViewBinder;

public class TileTitleBinder extends ItemViewBinder<MultiTile, TileTitleBinder.TileTitleHolder> {

    private boolean showMore;//是否展示更多
    private int tileStyle;//标题样式

    public TileTitleBinder(boolean showMore) {
        this.showMore = showMore;
    }

    public TileTitleBinder(boolean showMore, int tileStyle) {
        this.tileStyle = tileStyle;
        this.showMore = showMore;
    }

    @NonNull
    @Override
    protected TileTitleHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.multi_item_title_nomargin, parent, false);
        return new TileTitleHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TileTitleHolder holder, @NonNull MultiTile item) {
        bindTile(holder, item);
    }

    /**
     * The listener is set again on each bind with showMore true, so a recycled holder's button
     * always opens the tile bound last.
     */
    protected void bindTile(TileTitleHolder holder, MultiTile item) {
        holder.title.setText(item.name);
        if (showMore) {
            holder.moreButton.setVisibility(View.VISIBLE);
            holder.moreButton.setOnClickListener(view -> openTile(holder, item,view));
        } else {
            holder.moreButton.setVisibility(View.GONE);
        }
    }

    private static void openTile(TileTitleHolder holder, MultiTile item,View clickView) {
        Context context = holder.itemView.getContext();
        // With cateDeatilMore set, the category value is ignored. The tile's name, sexInt,
        // ltype_id and style are passed as title, sex, ltype and style.
        if (item.cateDeatilMore) {
            Bundle bundle = new Bundle();
            bundle.putString("title", item.name);
            bundle.putInt("sex", item.sexInt);
            bundle.putInt("ltype", item.ltype_id);
            bundle.putInt("style", item.style);
            ActivityUtils.startActivity(context, bundle, ArtCategoryHotActivity.class);
        } else {
            Bundle bundle = new Bundle();
            // Categories 5 and 6 each pass only sex. For example, a tile with category 6 and
            // sexInt 1 starts BookListThemeActivity with sex set to 1. Any other category falls
            // through to the default branch.
            switch (item.category) {
                case 5://热门搜索
                    bundle.putInt("sex", item.sexInt);
                    ActivityUtils.startActivity(context, bundle, ArtHotSearchActivity.class);
                    break;
                case 6://主题书单
                    bundle.putInt("sex",item.sexInt);
                    ActivityUtils.startActivity(context, bundle,BookListThemeActivity.class);
                    break;
                default://其他
                    // A fresh bundle is used, so only the tile itself reaches
                    // ArtDraraTorMoreActivity. Because it is passed through putSerializable,
                    // MultiTile must stay Serializable.
                    Bundle bundlePut = new Bundle();
                    bundlePut.putSerializable("key_multitle", item);
                    ActivityUtils.startActivity(context, bundlePut, ArtDraraTorMoreActivity.class);
                    break;
            }
        }
    }

    static class TileTitleHolder extends RecyclerView.ViewHolder {
        CustomTextView title;//标题
        TextView moreButton;//更多按钮

        /**
         * The layout must contain tv_tab_title and tv_more, since bindTile uses both views without
         * null checks.
         */
        TileTitleHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_tab_title);
            moreButton = itemView.findViewById(R.id.tv_more);
        }

    }
}
