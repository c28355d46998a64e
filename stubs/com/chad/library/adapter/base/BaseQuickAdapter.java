// Stand-in for BaseRecyclerViewAdapterHelper v2 (com.chad.library.adapter.base): a RecyclerView adapter over a list with one item layout, item and child clicks, load-more and a fade-in animation.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over one list, with item and child clicks, load-more and a fade-in.
 * Unlike the library, it has no header, footer, empty or load-more views, so each row maps to one
 * list entry.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int ALPHAIN = 0x00000001;

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutResId;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loading;
    private boolean loadMoreEnd;
    private int animationType;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mData = data != null ? data : new ArrayList<>();
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    // Binds one item. A subclass overrides this or q, the same hook under its obfuscated name.
    protected void convert(K helper, T item) {
        q(helper, item);
    }

    protected void q(K helper, T item) {
    }

    int getLayoutResId(int viewType) {
        return mLayoutResId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getLayoutResId(viewType), parent, false);
        // The holder is always a plain BaseViewHolder, unlike the library, which builds the K
        // subclass by reflection.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, mData.get(position));
        // Load-more is requested when the last data row binds, not when a load-more footer comes
        // into view as in the library.
        if (position == getItemCount() - 1) {
            requestLoadMore();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (animationType == ALPHAIN && position > lastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(@Nullable List<T> data) {
        mData = data != null ? data : new ArrayList<>();
        loading = false;
        loadMoreEnd = false;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void h0(@Nullable List<T> data) {
        setNewData(data);
    }

    public void addData(@NonNull Collection<? extends T> data) {
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void h(@NonNull Collection<? extends T> data) {
        addData(data);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void m0(@Nullable OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    void onChildClick(View view, int position) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    public void n(RecyclerView recyclerView) {
        bindToRecyclerView(recyclerView);
    }

    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    public void d0(int animationType) {
        openLoadAnimation(animationType);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
    }

    public void n0(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener, recyclerView);
    }

    private void requestLoadMore() {
        if (loadMoreListener == null || loading || loadMoreEnd) {
            return;
        }
        loading = true;
        if (recyclerView != null) {
            recyclerView.post(loadMoreListener::onLoadMoreRequested);
        } else {
            loadMoreListener.onLoadMoreRequested();
        }
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void R() {
        loadMoreComplete();
    }

    public void loadMoreEnd() {
        loading = false;
        loadMoreEnd = true;
    }

    public void T() {
        loadMoreEnd();
    }

    /**
     * This only clears the loading flag, the same as loadMoreComplete, while the library shows a
     * failure footer that retries when tapped.
     */
    public void loadMoreFail() {
        loading = false;
    }

    public void V() {
        loadMoreFail();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
