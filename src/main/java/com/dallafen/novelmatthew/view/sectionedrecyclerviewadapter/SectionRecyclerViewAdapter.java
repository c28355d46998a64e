/*
 * Turns a list of sections into one flat RecyclerView list, recording for each row its section and
 * child index, with child -1 marking the header row. The row table is built only in the
 * constructor, so edits to the sections made afterwards are not reflected. View type, holder
 * creation and binding all look up this table and hand off to the four abstract methods.
 */
package com.dallafen.novelmatthew.view.sectionedrecyclerviewadapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表 Adapter：把每组展开成“组头 + 子项”的扁平列表，组头和子项各用自己的 ViewHolder。
 */
public abstract class SectionRecyclerViewAdapter<S extends Section<C>, C, SVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_CHILD = 1;

    /**
     * 扁平列表中的一项：组下标和组内下标（组头为 -1）。
     */
    private static class Position {
        final int section;
        final int child;

        Position(int section, int child) {
            this.section = section;
            this.child = child;
        }
    }

    private final List<S> sections;
    private final List<Position> positions = new ArrayList<>();

    public SectionRecyclerViewAdapter(Context context, List<S> sections) {
        // A null list gives an empty adapter.
        this.sections = sections == null ? new ArrayList<>() : sections;
        flatten();
    }

    /**
     * Sections with 2, 0 and 1 children give six rows: header 0, children 0 and 1, header 1,
     * header 2, child 0 of section 2.
     */
    private void flatten() {
        positions.clear();
        for (int s = 0; s < sections.size(); s++) {
            positions.add(new Position(s, -1));
            List<C> children = sections.get(s).getChildItems();
            // Null children leave just the header row.
            if (children == null) continue;
            for (int c = 0; c < children.size(); c++) {
                positions.add(new Position(s, c));
            }
        }
    }

    public abstract SVH onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType);

    public abstract CVH onCreateItemViewHolder(ViewGroup itemViewGroup, int viewType);

    public abstract void onBindSectionViewHolder(SVH sectionViewHolder, int sectionPosition, S section);

    public abstract void onBindItemViewHolder(CVH itemViewHolder, int sectionPosition, int childPosition, C child);

    @Override
    public int getItemViewType(int position) {
        return positions.get(position).child < 0 ? VIEW_TYPE_SECTION : VIEW_TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes viewType on, which is 0 for headers and 1 for children.
        return viewType == VIEW_TYPE_SECTION ? onCreateSectionViewHolder(parent, viewType) : onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Position p = positions.get(position);
        S section = sections.get(p.section);
        if (p.child < 0) {
            // The casts hold because onCreateViewHolder chose the creator from the same view type.
            onBindSectionViewHolder((SVH) holder, p.section, section);
        } else {
            onBindItemViewHolder((CVH) holder, p.section, p.child, section.getChildItems().get(p.child));
        }
    }
}
