/*
 * Shows theme list entries as RecyclerView rows. The holder caches the cover, title, remark and
 * count views, and bindTheme fills them for each item. It hands the cover's ImageConfigImpl to the
 * imageLoader given to the constructor, which every row bound by this binder shares. Tapping a row
 * opens ArtThemeBookDetailActivity for the entry's path.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.v7.ShudanListData;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtThemeBookDetailActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ActivityUtils;

import java.util.Locale;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class ThemeListBinder extends ItemViewBinder<ShudanListData,
        ThemeListBinder.ThemeViewHolder> {

    private c imageLoader;

    public ThemeListBinder(c imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    protected ThemeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.book_city_theme_list, parent, false);
        return new ThemeViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ThemeViewHolder holder, @NonNull ShudanListData item) {
        bindTheme(holder, item);
    }

    protected void bindTheme(ThemeViewHolder holder, ShudanListData item) {
        // The context is taken from the row so the click lambda can start the activity later.
        final Context context = holder.itemView.getContext();
        imageLoader.b(context, ImageConfigImpl.builder()
                .imageRadius(12)
                .url(String.format("%s%s", AppUtils.getImageBaseUrl(), item.getImage()))
                .imageView(holder.cover)
                .build());

        holder.title.setText(item.getTitle());
        holder.remark.setText(item.getRemark());

        // The default locale formats the numbers; for example, 12 books and 340 favourites give
        // "12本书 · 340人收藏".
        holder.collectCount.setText(String.format(Locale.getDefault(), "%d本书 · %d人收藏"
                , item.getBook_count(), item.getFav_count()));

        // The listener is replaced on every bind, so a recycled row opens the item it shows now,
        // not the one it showed before.
        holder.itemView.setOnClickListener(view -> openThemeDetail(item, context, view));
    }

    private static void openThemeDetail(ShudanListData item, Context context, View view) {
        String themePath = item.getPath();
        // A tap on an entry with no path does nothing.
        if (null == themePath) return;
        Bundle bundle = new Bundle();
        // The detail activity gets the path under "theme_path" and a false "theme_base_info" flag.
        bundle.putString("theme_path", themePath);
        bundle.putBoolean("theme_base_info", false);
        ActivityUtils.startActivity(context, bundle, ArtThemeBookDetailActivity.class);
    }

    static class ThemeViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView remark;
        TextView collectCount;

        ThemeViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_bookImg);
            title = itemView.findViewById(R.id.tv_bookName);
            remark = itemView.findViewById(R.id.tv_book_content);
            collectCount = itemView.findViewById(R.id.book_coll_count);
        }
    }
}
