/*
 * Binds each ObjectSearchBigDataGrid item in a multitype list to a row with a cover, a title and a
 * heat count, and opens the book on tap. onCreateViewHolder inflates the layout, and the holder
 * looks up its three views once. onBindViewHolder then fills them on every bind and hands an
 * ImageConfigImpl to the injected c instance's b method.
 */
package app.drarator.multitype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectSearchBigDataGrid;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

/**
 * 大数据榜单：封面、书名和热度，一行两本
 */
public class SearchBigDataGridBinder extends ItemViewBinder<ObjectSearchBigDataGrid, SearchBigDataGridBinder.BigDataHolder> {

    private c imageLoader;//图片加载类

    public SearchBigDataGridBinder(c imageLoader) {
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    protected BigDataHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.book_city_bigdata_holder, parent, false);
        return new BigDataHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull BigDataHolder holder, @NonNull ObjectSearchBigDataGrid item) {
        Context context = holder.itemView.getContext();
        imageLoader.b(context, ImageConfigImpl.builder()
                .imageRadius(8)
                .url(AppUtils.getImageBaseUrl() + item.getImage())
                .imageView(holder.cover).build());
        holder.title.setText(item.getName());
        // The total is shown as a bare number followed by 热度; for example, 1200 becomes "1200热度".
        holder.count.setText(item.getTotal_count() + "热度");
        // The click opens the book by its id and form, using the context captured at bind time.
        holder.itemView.setOnClickListener(view -> ActivityUtils.openBook(context, item.getBook_id(), item.getForm()));
    }

    static class BigDataHolder extends RecyclerView.ViewHolder {
        ImageView cover;//封面
        TextView title;//书名
        TextView count;//热度

        /**
         * The views are looked up once per holder, so later binds reuse them without searching the
         * tree again.
         */
        BigDataHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_bookImg);
            title = itemView.findViewById(R.id.tv_bookName);
            count = itemView.findViewById(R.id.tv_count);
        }
    }
}
