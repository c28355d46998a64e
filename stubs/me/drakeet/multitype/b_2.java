// Stand-in for MultiType's obfuscated item view binder name (me.drakeet.multitype.b_2): an ItemViewBinder for any item type whose create and bind steps go by the names d and b.
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class b_2 extends ItemViewBinder<Object, RecyclerView.ViewHolder> {

    protected abstract RecyclerView.ViewHolder d(LayoutInflater inflater, ViewGroup parent);

    protected abstract void b(RecyclerView.ViewHolder holder, Object item);

    @NonNull
    @Override
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return d(inflater, parent);
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        b(holder, item);
    }
}
