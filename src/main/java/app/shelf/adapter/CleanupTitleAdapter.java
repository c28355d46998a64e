/*
 * Binds plain String items as title rows, inflating cleanup_title and writing the string into its
 * single TextView.
 */
package app.shelf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;

import me.drakeet.multitype.ItemViewBinder;

public class CleanupTitleAdapter extends ItemViewBinder<Object, RecyclerView.ViewHolder> {

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Items routed here must be Strings, or the cast throws ClassCastException.
        bindTitle((TitleViewHolder) holder, (String) item);
    }

    protected void bindTitle(TitleViewHolder holder, String title) {
        holder.titleText.setText(title);
    }

    @Override
    protected TitleViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.cleanup_title, parent, false);
        return new TitleViewHolder(itemView);
    }

    /**
     * Keeps the title view looked up once per inflated row.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        TitleViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_title);
        }
    }
}
