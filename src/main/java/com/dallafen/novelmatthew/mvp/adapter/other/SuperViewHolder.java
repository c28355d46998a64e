/*
 * A RecyclerView.ViewHolder that wraps the given row view and holds a private SparseArray, created
 * empty with each holder.
 */
package com.dallafen.novelmatthew.mvp.adapter.other;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SuperViewHolder extends RecyclerView.ViewHolder {

    private SparseArray views = new SparseArray();

    public SuperViewHolder(View v) {
        super(v);
    }
}
