// Stand-in for the MVPArt framework (me.jessyan.art): a RecyclerView holder for DefaultAdapter that binds one item.
package me.jessyan.art.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void a(T data, int position);
}
