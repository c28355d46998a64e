/*
 * Feeds a ListView of catalog entries. getView reuses or inflates a row and writes the entry's
 * name. It colours only the row at selectedPosition with the primary colour and the rest with
 * text_33, and shows the status label only when the entry's cache exists. Both setters redraw the
 * list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCatalog;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节目录列表，当前章节高亮，已缓存的章节标出
 */
public class ChapterListAdapter extends BaseAdapter {

    private final Context context;
    private int selectedPosition;
    private List<ArtCatalog> data = new ArrayList<>();

    public ChapterListAdapter(Context context, int selectedPosition) {
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    /**
     * A raw List is kept as is, so its elements must be ArtCatalog or getItem fails when a row is
     * drawn. A null list becomes an empty list.
     */
    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ArtCatalog getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since rows have no stable ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the layout, so only its text, colour and label are reset
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_item_catalog_new, parent, false);
        }
        TextView title = convertView.findViewById(R.id.directory_item_title);
        TextView status = convertView.findViewById(R.id.directory_item_status);
        ArtCatalog catalog = getItem(position);
        title.setText(catalog.getName());
        title.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.colorPrimary : R.color.text_33));
        status.setVisibility(catalog.isCacheExists() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
