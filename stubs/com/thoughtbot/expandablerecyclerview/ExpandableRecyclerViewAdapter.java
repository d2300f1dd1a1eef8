/*
 * Maps flat list positions to groups and their children: locate walks the groups, counting one row
 * per group plus its children while that group is expanded, and view types and binding both rely
 * on it. A click on a group row flips that group's flag, rebinds the row, and reports its children
 * as inserted or removed directly below it.
 */
package com.thoughtbot.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 * Stand-in for the expandable-recyclerview library's adapter (not served): lists each group and,
 * while it is expanded, its children, as flat positions; a click on a group row expands or
 * collapses it. All groups start collapsed.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GroupViewHolder.OnGroupClickListener {

    private static final int GROUP = 2;
    private static final int CHILD = 1;

    private final List<? extends ExpandableGroup> groups;
    private final boolean[] expanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += 1 + (expanded[i] ? groups.get(i).getItemCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int flatPosition) {
        return locate(flatPosition)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition) {
        int[] place = locate(flatPosition);
        ExpandableGroup group = groups.get(place[0]);
        if (place[1] < 0) {
            onBindGroupViewHolder((GVH) holder, flatPosition, group);
        } else {
            onBindChildViewHolder((CVH) holder, flatPosition, group, place[1]);
        }
    }

    @Override
    public void onGroupClick(int flatPosition) {
        int groupIndex = locate(flatPosition)[0];
        int children = groups.get(groupIndex).getItemCount();
        expanded[groupIndex] = !expanded[groupIndex];
        // The group row is bound again, so it can show its new state.
        notifyItemChanged(flatPosition);
        if (expanded[groupIndex]) {
            notifyItemRangeInserted(flatPosition + 1, children);
        } else {
            notifyItemRangeRemoved(flatPosition + 1, children);
        }
    }

    /** The group index and child index (-1 for the group row) at a flat position. */
    private int[] locate(int flatPosition) {
        int position = flatPosition;
        for (int i = 0; i < groups.size(); i++) {
            if (position == 0) {
                return new int[]{i, -1};
            }
            position--;
            int visible = expanded[i] ? groups.get(i).getItemCount() : 0;
            if (position < visible) {
                return new int[]{i, position};
            }
            position -= visible;
        }
        throw new IndexOutOfBoundsException("No row at " + flatPosition);
    }
}
