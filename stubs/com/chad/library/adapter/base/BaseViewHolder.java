// Stand-in for BaseRecyclerViewAdapterHelper v2 (com.chad.library.adapter.base): a holder that finds and caches its views and reports child clicks to its adapter.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    // getView under its obfuscated name, as some adapters call it.
    public <T extends View> T f(@IdRes int viewId) {
        return getView(viewId);
    }

    public BaseViewHolder addOnClickListener(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            if (view != null) {
                view.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (adapter != null && position != RecyclerView.NO_POSITION) {
                        adapter.onChildClick(v, position);
                    }
                });
            }
        }
        return this;
    }

    // addOnClickListener under its obfuscated name, as some adapters call it.
    public BaseViewHolder b(@IdRes int... viewIds) {
        return addOnClickListener(viewIds);
    }
}
