/*
 * Binds a section of books as a vertical stack of text rows inside a plain LinearLayout. The rows
 * are rebuilt on each bind, and tapping a row opens that book.
 */
package bookbinders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.MultiHoriMoreLineBook;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtBook;
import com.dallafen.novelmatthew.utils.ActivityUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 一个栏目的书按文字排列，每本一行：书名和作者
 */
public class HoriMoreLineBookBinder extends ItemViewBinder<MultiHoriMoreLineBook, HoriMoreLineBookBinder.LinesHolder> {

    @NonNull
    @Override
    protected LinesHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Built in code with no layout file; it needs RecyclerView.LayoutParams because the parent
        // list is a RecyclerView.
        LinearLayout lines = new LinearLayout(parent.getContext());
        lines.setOrientation(LinearLayout.VERTICAL);
        lines.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LinesHolder(lines);
    }

    @Override
    protected void onBindViewHolder(@NonNull LinesHolder holder, @NonNull MultiHoriMoreLineBook item) {
        LinearLayout lines = (LinearLayout) holder.itemView;
        Context context = lines.getContext();
        // Holders are recycled between sections, so the rows from the previous bind are cleared
        // first; otherwise new rows would be appended after the old ones.
        lines.removeAllViews();
        for (ArtBook book : item.books) {
            // attachToRoot is false so the row gets LinearLayout params from the parent, and
            // addView then attaches it. The cast requires the layout's root to be a TextView.
            TextView line = (TextView) LayoutInflater.from(context).inflate(R.layout.item_book_line, lines, false);
            // A book named "A" by "B" shows as "A · B".
            line.setText(String.format("%s · %s", book.getName(), book.getAuthor()));
            // The lambda captures this iteration's book, so each row opens its own book id and
            // form.
            line.setOnClickListener(view -> ActivityUtils.openBook(context, book.getBook_id(), book.getForm()));
            lines.addView(line);
        }
    }

    static class LinesHolder extends RecyclerView.ViewHolder {
        LinesHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
