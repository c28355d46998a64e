/*
 * Binds a section of books as a nested four-column grid of covers. Each holder owns its own
 * adapter, with the cover binder registered once when the holder is created. A bind only swaps in
 * the section's books.
 */
package bookbinders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.mvp.model.entity.drarator.MultiHoriSingleLineBook;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectNewBook;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.art.http.imageloader.c;

import newbook.NewBookBinder;

/**
 * 一个栏目的书按封面排列，一行四本
 */
public class HoriSingleLineBookBinder extends ItemViewBinder<MultiHoriSingleLineBook, HoriSingleLineBookBinder.LineHolder> {

    private c imageLoader;//图片加载类

    public HoriSingleLineBookBinder(c imageLoader) {
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    protected LineHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        RecyclerView recyclerView = new RecyclerView(parent.getContext());
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Four columns: ten books fill two full rows and a third row with two.
        recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 4));
        // With nested scrolling off, the grid does not scroll on its own, and the outer list
        // handles scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // Every cover row draws its images with the loader given to this binder's constructor.
        adapter.register(ObjectNewBook.class, new NewBookBinder(imageLoader));
        recyclerView.setAdapter(adapter);
        return new LineHolder(recyclerView, adapter);
    }

    @Override
    protected void onBindViewHolder(@NonNull LineHolder holder, @NonNull MultiHoriSingleLineBook item) {
        // setItems only replaces the list reference, so the refresh has to be requested explicitly
        // in the next line.
        holder.adapter.setItems(item.books);
        holder.adapter.notifyDataSetChanged();
    }

    static class LineHolder extends RecyclerView.ViewHolder {
        /**
         * Kept on the holder so that onBindViewHolder can reach the adapter without going through
         * the RecyclerView.
         */
        MultiTypeAdapter adapter;

        LineHolder(@NonNull RecyclerView itemView, MultiTypeAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }
    }
}
