/*
 * Renders each ArtBook being fattened as a list row with its cover, its name and the number of
 * unread chapters built up. The row body and its more view pass the bound book to a
 * ShelfItemListener, through onItemClick and moreClickListener. Either call is skipped when no
 * listener was given.
 */
package app.shelf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ShelfItemListener;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.Locale;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class FattenBookBinder
        extends ItemViewBinder<ArtBook, FattenBookBinder.FattenBookHolder> {
    private c imageLoader;
    private ShelfItemListener callback;


    public FattenBookBinder(c imageLoader, ShelfItemListener callback) {
        this.imageLoader = imageLoader;
        this.callback = callback;
    }

    class FattenBookHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView moreView;
        TextView nameView;
        TextView percentView;

        FattenBookHolder(View itemView) {
            super(itemView);

            cover = itemView.findViewById(R.id.iv_bookImg);
            nameView = itemView.findViewById(R.id.tv_bookName);
            moreView = itemView.findViewById(R.id.shelf_more);
            percentView = itemView.findViewById(R.id.tv_percent_list);
        }

    }

    /**
     * The clicked view is ignored; only the book goes to the callback.
     */
    private void onMoreClick(ArtBook book, View view) {
        if (callback != null) {
            callback.moreClickListener(book);
        }
    }

    private void onBookClick(ArtBook book, View view) {
        if (callback != null) {
            callback.onItemClick(book);
        }
    }


    @Override protected FattenBookHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_shelf_list_fattenbook, parent, false);
        return new FattenBookHolder(root);
    }

    @Override protected void onBindViewHolder(FattenBookHolder holder, ArtBook item) {
        bindBook(holder, item);

    }

    protected void bindBook(FattenBookHolder holder, ArtBook book) {
        Context context = holder.itemView.getContext();

        holder.nameView.setText(book.getName());
        // With a fatten_num of 5 the text reads 养了5章未读, formatted in the default locale.
        holder.percentView.setText(String.format(Locale.getDefault(), "养了%d章未读", book.getFatten_num()));

        // The cover URL is the image base URL followed directly by the book's image path, loaded
        // with a corner radius of 12.
        imageLoader.b(context, ImageConfigImpl
                .builder()
                .imageRadius(12)
                .url(String.format("%s%s", AppUtils.getImageBaseUrl(), book.getImage()))
                .imageView(holder.cover)
                .build());

        // Each lambda captures the book being bound, and rebinding a recycled holder replaces both
        // listeners. A tap therefore always reports the holder's current book.
        holder.moreView.setOnClickListener(view -> onMoreClick(book, view));
        holder.itemView.setOnClickListener(view -> onBookClick(book, view));
    }
}
