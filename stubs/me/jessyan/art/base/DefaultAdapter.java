// Stand-in for the MVPArt framework (me.jessyan.art): a RecyclerView adapter over a list, one layout and holder per view type.
package me.jessyan.art.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    protected List<T> mInfos;
    private OnItemClickListener<T> listener;

    public DefaultAdapter(List<T> infos) {
        mInfos = infos != null ? infos : new ArrayList<>();
    }

    public abstract BaseHolder<T> b(View view, int viewType);

    public abstract int c(int viewType);

    @NonNull
    @Override
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(c(viewType), parent, false);
        BaseHolder<T> holder = b(view, viewType);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, viewType, mInfos.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T> holder, int position) {
        holder.a(mInfos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    public T getItem(int position) {
        return mInfos.get(position);
    }

    public void f(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int viewType, T data, int position);
    }
}
