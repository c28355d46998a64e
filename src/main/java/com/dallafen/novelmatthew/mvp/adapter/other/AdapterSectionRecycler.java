/*
 * Backs a sectioned RecyclerView in which each SectionItem header shows its title and each
 * ArtRankOwner row shows a name and an icon. The SectionRecyclerViewAdapter base receives the
 * context and the list, and this class inflates and binds the two row layouts. Row taps reach a
 * SectionItemListener. Rows bound while no listener is set get no click handler, because the check
 * happens at bind time.
 */
package com.dallafen.novelmatthew.mvp.adapter.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.rank.ArtRankOwner;
import com.dallafen.novelmatthew.mvp.ui.holder.RankIndexIemHolder;
import com.dallafen.novelmatthew.mvp.ui.holder.SectionViewHolder;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.view.sectionedrecyclerviewadapter.SectionRecyclerViewAdapter;

import java.util.List;

import section.SectionItem;

import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

/**
 * Section 分组列表 Adapter
 */
public class AdapterSectionRecycler extends SectionRecyclerViewAdapter<SectionItem, ArtRankOwner,
        SectionViewHolder, RankIndexIemHolder> {

    private Context context;
    /**
     * Given by the caller and used only when binding rows, with one ImageConfigImpl built for each
     * row that has an icon.
     */
    private c imageLoader;

    /**
     * Null until setSectionItemListener is called, and read on each item bind.
     */
    private SectionItemListener listener;

    public AdapterSectionRecycler(Context context, List sectionItemList,
                                  c imageLoader) {
        super(context, sectionItemList);
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public SectionViewHolder onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType) {
        // With attachToRoot false, the parent only supplies layout params and the view is returned
        // unattached, which RecyclerView needs because it adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_list_section_title, sectionViewGroup, false);
        return new SectionViewHolder(view);
    }

    @Override
    public RankIndexIemHolder onCreateItemViewHolder(ViewGroup itemViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rank_index_list, itemViewGroup, false);
        return new RankIndexIemHolder(view);
    }

    @Override
    public void onBindSectionViewHolder(SectionViewHolder sectionViewHolder, int position,
                                        SectionItem sectionItem) {
        sectionViewHolder.titleText.setText(sectionItem.getTitle());
    }

    @Override
    public void onBindItemViewHolder(RankIndexIemHolder itemViewHolder, final int sectionPosition, final
    int position, final ArtRankOwner artRankOwner) {

        itemViewHolder.nameText.setText(artRankOwner.getName());

        // The icon is a path appended to AppUtils.getImageBaseUrl() with no separator added by
        // "%s%s", so exactly one of the two must supply the slash.
        if (!TextUtils.isEmpty(artRankOwner.getIcon())) {
            // Every icon request uses radius 12 and targets coverImage. A null or empty icon skips
            // the request and takes the else branch.
            imageLoader.b(context,
                    ImageConfigImpl
                            .builder()
                            .imageRadius(12)
                            .url(String.format("%s%s", AppUtils.getImageBaseUrl(), artRankOwner.getIcon()))
                            .imageView(itemViewHolder.coverImage)
                            .build());
        } else {
            // Setting the default explicitly also replaces any image a recycled holder showed for
            // an earlier row.
            itemViewHolder.coverImage.setImageResource(R.drawable.icon_pic_def);
        }

        if (this.listener != null) {
            // The lambda captures this bind's position and artRankOwner, so a tap reports the
            // entity the row showed when it was bound; sectionPosition is not passed on.
            itemViewHolder.rootLayout.setOnClickListener(view -> notifyItemClicked(position, artRankOwner, view));
        }
    }

    public void setSectionItemListener(SectionItemListener listener) {
        this.listener = listener;
    }

    private void notifyItemClicked(int position, ArtRankOwner artRankOwner, View view) {
        // Reached only from the handler attached while listener was non-null, and forwards the
        // captured position and entity unchanged.
        this.listener.onItemClick(position, artRankOwner);
    }

    /**
     * Section Item 点击代理类
     */
    public interface SectionItemListener {
        void onItemClick(int position, ArtRankOwner artRankOwner);
    }
}
