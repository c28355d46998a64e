/*
 * Renders an ObjectBookList as a book-list card and opens its detail screen on tap. bindBookList
 * fills in the title, the remark and two counts. It then clears the three preview ImageViews and
 * passes up to three image paths, each prefixed with AppUtils.getImageBaseUrl, to the c instance
 * through ImageConfigImpl. The click listener on the whole row calls openBookList, which starts
 * ArtThemeBookDetailActivity with the list's path, or does nothing when that path is null.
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
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectBookList;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtThemeBookDetailActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.view.otherview.CustomTextView;

import java.util.List;
import java.util.Locale;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class BookListBinder extends ItemViewBinder<ObjectBookList, BookListBinder.BookListHolder> {

    private c imageLoader;//图片加载类

    public BookListBinder(c imageLoader) {
        this.imageLoader = imageLoader;
    }//初始化图片加载器

    @NonNull
    @Override
    protected BookListHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.book_city_booklist_holder, parent, false);
        return new BookListHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull BookListHolder holder, @NonNull ObjectBookList item) {
        bindBookList(holder, item);
    }

    protected void bindBookList(@NonNull BookListHolder holder, @NonNull ObjectBookList item) {
        final Context context = holder.itemView.getContext();
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getRemark());
        // Counts are formatted with the device locale, so a book_count of 12 becomes "共12本书" and a
        // fav_count of 340 becomes "共340人收藏".
        holder.bookCount.setText(String.format(Locale.getDefault(), "共%d本书", item.getBook_count()));
        holder.collectCount.setText(String.format(Locale.getDefault(),"共%d人收藏", item.getFav_count()));
        List<String> images = item.getImages();
        // Clearing also matters for recycled holders. Without it, a row would keep covers from a
        // list bound earlier wherever the new list has fewer paths or empty ones.
        holder.imageLeft.setImageDrawable(null);
        holder.imageCenter.setImageDrawable(null);
        holder.imageRight.setImageDrawable(null);
        // All three image views are cleared first, so a null or empty image list leaves them blank.
        if (!AppUtils.isEmpty(images)) {
            ImageView[] imageViews = {holder.imageLeft, holder.imageCenter, holder.imageRight};
            // The loop stops at the shorter of the list and the three views. With five paths only
            // indexes 0 to 2 are used; with two paths the right view stays cleared.
            for (int i = 0; i < images.size() && i < imageViews.length; i++) {
                String imgUrl = images.get(i);
                // An empty path skips its slot, so paths ["a", "", "c"] fill the left and right
                // views and leave the centre one blank.
                if (!TextUtils.isEmpty(imgUrl)) {
                    imageLoader.b(context, ImageConfigImpl.builder()
                            .url(String.format("%s%s", AppUtils.getImageBaseUrl(), imgUrl))
                            .imageView(imageViews[i])
                            .build());
                }
            }
        }
        holder.itemView.setOnClickListener(view -> openBookList(item, context,view));
    }

    /**
     * Only the list's path and a false theme_base_info flag go into the Bundle. A null path ends
     * the method before anything is started.
     */
    private static void openBookList(ObjectBookList item, Context mActivity,View clickView) {
        String themePath = item.getPath();//主题链接
        if (themePath == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("theme_path", themePath);
        bundle.putBoolean("theme_base_info", false);
        ActivityUtils.startActivity(mActivity, bundle, ArtThemeBookDetailActivity.class);
    }

    static class BookListHolder extends RecyclerView.ViewHolder {
        CustomTextView title;//标题
        TextView content;//内容详情
        TextView bookCount;//书籍数量
        TextView collectCount;//收藏数量
        ImageView imageLeft ;//内容左侧
        ImageView imageCenter;//内容中间
        ImageView imageRight ;//内容右侧

        BookListHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_bookName);
            content = itemView.findViewById(R.id.tv_book_content);
            bookCount = itemView.findViewById(R.id.book_count);
            collectCount = itemView.findViewById(R.id.book_coll_count);
            imageLeft = itemView.findViewById(R.id.image_left);
            imageCenter = itemView.findViewById(R.id.image_center);
            imageRight = itemView.findViewById(R.id.image_right);
        }
    }
}
