// Stand-in for the MVPArt framework (me.jessyan.art): a RecyclerView holder for DefaultAdapter that binds one item, with an image loader at hand.
package me.jessyan.art.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.art.http.imageloader.c;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    // The image loader under its obfuscated name, as holders use it.
    protected final c v = new c();

    public BaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void a(T data, int position);
}
