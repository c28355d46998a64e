/*
 * Binds an ArtBook to a recommendation row and opens ArtBookDetailActivity with its book_id on
 * tap. The constructors fix, for each binder, whether the row shows a read count or the book's
 * type and status; only the three-argument one sets countSuffix. bindBook sets the cover, title,
 * remark and author on every bind, then follows that mode.
 */
package app.drarator.multitype;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.mvp.ui.activity.detail.ArtBookDetailActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.view.otherview.CustomTextView;

import app.dialog.ResourceUtils;

import java.util.Locale;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class RecommendBookBinder extends ItemViewBinder<ArtBook, RecommendBookBinder.RecommendBookHolder> {

    private c imageLoader;//图片加载类
    private boolean showTotalCount;//是否展示阅读人次
    private String countSuffix;//阅读人次后缀

    /**
     * Leaves countSuffix null, which keeps the count view hidden in count mode.
     */
    public RecommendBookBinder(c imageLoader, boolean showTotalCount) {
        this.imageLoader = imageLoader;
        this.showTotalCount = showTotalCount;
    }//初始化图片加载器

    public RecommendBookBinder(c imageLoader, boolean showTotalCount, String countSuffix) {
        this.imageLoader = imageLoader;
        this.showTotalCount = showTotalCount;
        this.countSuffix = countSuffix;
    }//初始化图片加载器

    @NonNull
    @Override
    protected RecommendBookHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.book_city_recommend_holder, parent, false);
        return new RecommendBookHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecommendBookHolder holder, @NonNull ArtBook item) {
        bindBook(holder, item);
    }

    protected void bindBook(@NonNull RecommendBookHolder holder, @NonNull ArtBook item) {
        final Context context = holder.itemView.getContext();
        // The cover URL is the base URL with the image path appended, requested with an
        // imageRadius of 12.
        imageLoader.b(context, ImageConfigImpl.builder()
                .imageRadius(12)
                .url(AppUtils.getImageBaseUrl() + item.getImage())
                .imageView(holder.cover).build());
        holder.title.setText(item.getName());
        holder.content.setText(item.getRemark());
        holder.author.setText(item.getAuthor());
        holder.itemView.setOnClickListener(view -> openBook(item, context,view));
        // In count mode, a total of 100 or less hides the count. Above that, it shows only if
        // countSuffix is non-empty: 250 with the suffix "人在读" reads "250人在读". A binder from the
        // two-argument constructor, whose suffix is null, always hides it.
        if (showTotalCount) {
            int totalCount = item.getTotal_count();
            if (totalCount <= 100) {
                holder.count.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(countSuffix)) {
                    holder.count.setVisibility(View.VISIBLE);
                    holder.count.setText(String.format(Locale.getDefault(), "%d" + countSuffix, totalCount));
                } else {
                    holder.count.setVisibility(View.GONE);
                }
            }
        } else {
            // In type mode the count view is left as it is. The status text comes from
            // ResourceUtils.getStatusText applied to the book's status value.
            holder.type.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.VISIBLE);
            holder.type.setText(item.getStype());
            holder.status.setText(ResourceUtils.getStatusText(item.getStatus()));
        }
    }

    /**
     * The detail screen receives just book_id, as an int.
     */
    private static void openBook(ArtBook item, Context context,View clickView) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", item.getBook_id());
        ActivityUtils.startActivity(context, bundle, ArtBookDetailActivity.class);
    }

    static class RecommendBookHolder extends RecyclerView.ViewHolder {
        ImageView cover;//封面
        CustomTextView title;//标题
        TextView content;//内容
        TextView author;//作者
        TextView type;//书籍类型
        TextView status;//书籍状态
        TextView count;//阅读人次

        /**
         * Both the type-mode and the count-mode views are looked up for every holder, whichever
         * mode the binder uses.
         */
        RecommendBookHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_bookImg);
            title = itemView.findViewById(R.id.tv_bookName);
            content = itemView.findViewById(R.id.tv_book_content);
            author = itemView.findViewById(R.id.tv_authorName);
            status = itemView.findViewById(R.id.book_status);
            type = itemView.findViewById(R.id.book_type);
            count = itemView.findViewById(R.id.tv_count);
        }

    }
}
