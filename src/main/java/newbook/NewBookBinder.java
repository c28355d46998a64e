/*
 * MultiType binder that inflates a book cell and fills it from an ObjectNewBook: cover image, name
 * and author, with a tap opening the book. The holder looks up its three views once at creation,
 * and each bind only sets content and the click listener on them.
 */
package newbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectNewBook;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

/**
 * 新书：封面、书名、作者，一行四本
 */
public class NewBookBinder extends ItemViewBinder<ObjectNewBook, NewBookBinder.NewBookHolder> {

    private c imageLoader;//图片加载类

    public NewBookBinder(c imageLoader) {
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    protected NewBookHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_book_list_new, parent, false);
        return new NewBookHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull NewBookHolder holder, @NonNull ObjectNewBook item) {
        Context context = holder.itemView.getContext();
        // Cover URL is the app's image base URL with the item's image path appended as is, loaded
        // with a corner radius of 12.
        imageLoader.b(context, ImageConfigImpl.builder()
                .imageRadius(12)
                .url(AppUtils.getImageBaseUrl() + item.getImage())
                .imageView(holder.cover).build());
        holder.title.setText(item.getName());
        holder.author.setText(item.getAuthor());
        // The listener is set on every bind, so a recycled row opens the book it now shows, using
        // its book_id and form.
        holder.itemView.setOnClickListener(view -> ActivityUtils.openBook(context, item.getBook_id(), item.getForm()));
    }

    static class NewBookHolder extends RecyclerView.ViewHolder {
        ImageView cover;//封面
        TextView title;//书名
        TextView author;//作者

        /**
         * View ids come from item_book_list_new; an id missing from that layout leaves its field
         * null.
         */
        NewBookHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_bookImg);
            title = itemView.findViewById(R.id.tv_bookName);
            author = itemView.findViewById(R.id.tv_authorName);
        }
    }
}
