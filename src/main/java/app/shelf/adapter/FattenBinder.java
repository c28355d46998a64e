/*
 * Renders the ArtFattenBean summary on the bookshelf in a list or grid form, picked from the
 * fragment's layoutMode. onCreateViewHolder builds a ListFattenHolder or a GridFattenHolder, and
 * bindItem later casts the holder back by the same layoutMode, so the mode must not change between
 * creating and binding a holder. Both forms fill up to four cover slots, a title and a fatten
 * count; the list form adds a fattened count, a status mark and a more button. Taps open
 * ArtFattenActivity, while the more button or a grid long-press goes to the fragment's
 * onFattenMoreClick.
 */
package app.shelf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.adapter.other.SuperViewHolder;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtFattenBean;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.ArtFattenActivity;
import com.dallafen.novelmatthew.mvp.ui.fragment.BookshelfFragment;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.List;
import java.util.Locale;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class FattenBinder
        extends ItemViewBinder<ArtFattenBean, SuperViewHolder> {

    private BookshelfFragment fragment;
    /**
     * Used only through its b method, which receives the context and an ImageConfigImpl for each
     * cover.
     */
    private c imageLoader;

    public FattenBinder(BookshelfFragment fragment, c imageLoader) {
        this.imageLoader = imageLoader;
        this.fragment = fragment;
    }


    /**
     * Holder for the list form, inflated from item_shelf_list_fatten.
     */
    class ListFattenHolder extends SuperViewHolder {
        ImageView cover0;
        ImageView cover1;
        ImageView cover2;
        ImageView cover3;
        ImageView moreButton;
        TextView titleView;
        TextView percentView;
        TextView timeView;
        View statusView;

        ListFattenHolder(View itemView) {
            super(itemView);

            cover0 = itemView.findViewById(R.id.iv_bookImg0);
            cover1 = itemView.findViewById(R.id.iv_bookImg1);
            cover2 = itemView.findViewById(R.id.iv_bookImg2);
            cover3 = itemView.findViewById(R.id.iv_bookImg3);
            moreButton = itemView.findViewById(R.id.shelf_more);
            titleView = itemView.findViewById(R.id.tv_bookName);
            percentView = itemView.findViewById(R.id.tv_percent_list);
            timeView = itemView.findViewById(R.id.tv_time_list);
            statusView = itemView.findViewById(R.id.shelf_status);
        }
    }

    private void bindListFatten(ListFattenHolder holder, ArtFattenBean categoryBean) {
        Context context = holder.itemView.getContext();
        List<String> covers = categoryBean.getCategoryPics();

        // The four placeholder drawables are set first on every bind. This keeps a recycled holder
        // from showing its previous item's covers, and slots without a path keep a placeholder.
        holder.cover0.setImageResource(R.drawable.category1);
        holder.cover1.setImageResource(R.drawable.category2);
        holder.cover2.setImageResource(R.drawable.category3);
        holder.cover3.setImageResource(R.drawable.category4);
        ImageView[] coverViews = {holder.cover0, holder.cover1, holder.cover2, holder.cover3};

        if (!AppUtils.isEmpty(covers)) {
            // Only four slots exist. With six paths the list is cut to its first four; with two
            // paths, slots 0 and 1 are loaded and slots 2 and 3 keep their placeholders.
            if (covers.size() > 4) {
                covers = covers.subList(0, 4);
            }

            for (int i = 0; i < covers.size(); i++) {
                String path = covers.get(i);
                // Each URL is the image base URL joined directly to the stored path, with no
                // separator added.
                imageLoader.b(context, ImageConfigImpl
                        .builder()
                        .url(String.format("%s%s", AppUtils.getImageBaseUrl(), path))
                        .imageView(coverViews[i])
                        .build());
            }
        }

        holder.titleView.setText(categoryBean.getTitle());
        holder.percentView.setText(String.format(Locale.getDefault(), "%d本书在养肥...", categoryBean.getFattenCount()));
        // The fattened text and the status mark appear only when at least one book is fattened.
        // INVISIBLE rather than GONE keeps their space in the row.
        if (categoryBean.getFattenedCount() > 0) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(String.format(Locale.getDefault(), "%d本书已养肥", categoryBean.getFattenedCount()));
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.timeView.setVisibility(View.INVISIBLE);
            holder.statusView.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(view -> {
            onListItemClick(context, view);
        });
        // The more button has its own listener, so tapping it calls onFattenMoreClick without also
        // opening the activity through the row.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.onFattenMoreClick();
                }

            }
        });

    }

    class GridFattenHolder extends SuperViewHolder {
        ImageView cover0;
        ImageView cover1;
        ImageView cover2;
        ImageView cover3;
        TextView titleView;
        TextView countView;

        GridFattenHolder(View itemView) {
            super(itemView);
            cover0 = itemView.findViewById(R.id.iv_bookImg0);
            cover1 = itemView.findViewById(R.id.iv_bookImg1);
            cover2 = itemView.findViewById(R.id.iv_bookImg2);
            cover3 = itemView.findViewById(R.id.iv_bookImg3);
            titleView = itemView.findViewById(R.id.tv_bookName_grid);
            // The grid count reuses the tv_time_list id, but here it shows the in-progress count
            // rather than a fattened count.
            countView = itemView.findViewById(R.id.tv_time_list);
        }
    }

    private void bindGridFatten(GridFattenHolder holder, ArtFattenBean categoryBean) {
        Context context = holder.itemView.getContext();
        List<String> covers = categoryBean.getCategoryPics();

        holder.cover0.setImageResource(R.drawable.category1);
        holder.cover1.setImageResource(R.drawable.category2);
        holder.cover2.setImageResource(R.drawable.category3);
        holder.cover3.setImageResource(R.drawable.category4);
        ImageView[] coverViews = {holder.cover0, holder.cover1, holder.cover2, holder.cover3};

        if (!AppUtils.isEmpty(covers)) {
            if (covers.size() > 4) {
                covers = covers.subList(0, 4);
            }

            for (int i = 0; i < covers.size(); i++) {
                String path = covers.get(i);
                imageLoader.b(context, ImageConfigImpl
                        .builder()
                        .url(String.format("%s%s", AppUtils.getImageBaseUrl(), path))
                        .imageView(coverViews[i])
                        .build());
            }
        }

        holder.titleView.setText(categoryBean.getTitle());
        holder.countView.setText(String.format(Locale.getDefault(), "%d本书在养肥...", categoryBean.getFattenCount()));
        holder.itemView.setOnClickListener(view -> {
            onGridItemClick(context, view);
        });
        // Returning true consumes the long press, so it does not also end as a normal click that
        // opens the activity.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (fragment != null) {
                    fragment.onFattenMoreClick();
                }
                return true;
            }
        });
    }


    @Override protected SuperViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_shelf_list_fatten, parent, false);
        // Mode 1 replaces the list layout already inflated above with the grid layout and returns
        // a grid holder. Any other mode yields a list holder.
        if (fragment.layoutMode == 1) {
            root = inflater.inflate(R.layout.item_shelf_grid_fatten, parent, false);
            return new GridFattenHolder(root);
        }
        return new ListFattenHolder(root);
    }

    @Override protected void onBindViewHolder(SuperViewHolder holder, ArtFattenBean item) {
        bindItem(holder, item);

    }

    protected void bindItem(SuperViewHolder holder, ArtFattenBean categoryBean) {
        // Only modes 0 and 1 bind anything; for any other mode, the list holder from
        // onCreateViewHolder stays unbound.
        switch (fragment.layoutMode) {
            case 0:
                bindListFatten((ListFattenHolder) holder, categoryBean);
                break;
            case 1:
                bindGridFatten((GridFattenHolder) holder, categoryBean);
                break;
        }
    }


    /**
     * List and grid taps both start ArtFattenActivity from the item's context; the clicked view is
     * not read.
     */
    private static void onListItemClick(Context context, View view) {
        ActivityUtils.startActivity(context, ArtFattenActivity.class);
    }

    private static void onGridItemClick(Context context, View view) {
        ActivityUtils.startActivity(context, ArtFattenActivity.class);
    }
}
