package app.shelf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;

import me.drakeet.multitype.b_2;

/**
 * Adapter that shows plain String items as cleanup section titles.
 */
public class CleanupTitleAdapter extends b_2 {

    @Override
    protected void b(RecyclerView.ViewHolder holder, Object item) {
        // Items must be String, or the cast throws ClassCastException.
        bindTitle((TitleViewHolder) holder, (String) item);
    }

    protected void bindTitle(TitleViewHolder holder, String title) {
        holder.titleText.setText(title);
    }

    @Override
    protected TitleViewHolder d(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.cleanup_title, parent, false);
        return new TitleViewHolder(itemView);
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        TitleViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_title);
        }
    }
}
