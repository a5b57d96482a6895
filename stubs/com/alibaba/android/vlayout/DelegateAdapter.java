// Stand-in for vlayout (com.alibaba.android.vlayout): joins sub-adapters, each with the
// LayoutHelper it creates, into one RecyclerView adapter. Positions and view types are mapped to
// the sub-adapter that owns them, the sub-adapters' change notices are passed on at their offset,
// and the sections are handed to the VirtualLayoutManager to lay out.
package com.alibaba.android.vlayout;

import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends RecyclerView.Adapter directly, whereas vlayout's DelegateAdapter extends its
 * VirtualLayoutAdapter.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VirtualLayoutManager mLayoutManager;
    private final boolean mHasConsistItemType;
    private final List<Section> mSections = new ArrayList<>();
    private final SparseArray<Section> mTypeOwner = new SparseArray<>();
    private final SparseIntArray mTypeLocal = new SparseIntArray();
    private int mNextType;
    private int mTotal;

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final class Section extends RecyclerView.AdapterDataObserver {
        final Adapter adapter;
        final LayoutHelper helper;
        final SparseIntArray types = new SparseIntArray();
        int start;

        Section(Adapter adapter) {
            this.adapter = adapter;
            this.helper = adapter.onCreateLayoutHelper();
        }

        @Override
        public void onChanged() {
            updateSections();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(start + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(start + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateSections();
            notifyItemRangeInserted(start + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateSections();
            notifyItemRangeRemoved(start + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (itemCount == 1) notifyItemMoved(start + fromPosition, start + toPosition);
            else notifyDataSetChanged();
        }
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        mLayoutManager = layoutManager;
        mHasConsistItemType = hasConsistItemType;
    }

    public void addAdapter(Adapter adapter) {
        Section section = new Section(adapter);
        adapter.registerAdapterDataObserver(section);
        mSections.add(section);
        updateSections();
        notifyDataSetChanged();
    }

    public void addAdapters(List<Adapter> adapters) {
        for (Adapter adapter : adapters) {
            Section section = new Section(adapter);
            adapter.registerAdapterDataObserver(section);
            mSections.add(section);
        }
        updateSections();
        notifyDataSetChanged();
    }

    public void clear() {
        for (Section section : mSections) section.adapter.unregisterAdapterDataObserver(section);
        mSections.clear();
        updateSections();
        notifyDataSetChanged();
    }

    /** Replaces all sub-adapters with these. */
    public void setAdapters(List<Adapter> adapters) {
        clear();
        addAdapters(adapters);
    }

    /** The sub-adapter owning this position (second), with its change observer (first); null when out of range. */
    public Pair<RecyclerView.AdapterDataObserver, Adapter> findAdapterByPosition(int position) {
        if (position < 0 || position >= mTotal) return null;
        Section section = sectionAt(position);
        return new Pair<>(section, section.adapter);
    }

    public int getAdaptersCount() {
        return mSections.size();
    }

    public Adapter findAdapterByIndex(int index) {
        return index >= 0 && index < mSections.size() ? mSections.get(index).adapter : null;
    }

    private void updateSections() {
        List<LayoutHelper> helpers = new ArrayList<>();
        int start = 0;
        for (Section section : mSections) {
            section.start = start;
            section.helper.setItemCount(section.adapter.getItemCount());
            start += section.helper.getItemCount();
            helpers.add(section.helper);
        }
        mTotal = start;
        if (mLayoutManager != null) mLayoutManager.setLayoutHelpers(helpers);
    }

    private Section sectionAt(int position) {
        for (Section section : mSections) {
            if (position < section.start + section.helper.getItemCount()) return section;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + mTotal);
    }

    @Override
    public int getItemCount() {
        return mTotal;
    }

    @Override
    public int getItemViewType(int position) {
        Section section = sectionAt(position);
        int local = section.adapter.getItemViewType(position - section.start);
        // When item types are not consistent, this stub numbers each distinct sub-adapter and
        // local type pair from zero, in order of first use; vlayout instead combines the local
        // type with the sub-adapter's index by Cantor pairing. With consistent types, both return
        // the sub-adapter's own type.
        int type = mHasConsistItemType ? local : section.types.get(local, -1);
        if (type == -1) {
            type = mNextType++;
            section.types.put(local, type);
        }
        mTypeOwner.put(type, section);
        mTypeLocal.put(type, local);
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mTypeOwner.get(viewType).adapter.onCreateViewHolder(parent, mTypeLocal.get(viewType));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section section = sectionAt(position);
        section.adapter.onBindViewHolder(holder, position - section.start);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Section section = sectionAt(position);
        section.adapter.onBindViewHolder(holder, position - section.start, payloads);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Section owner = mTypeOwner.get(holder.getItemViewType());
        if (owner != null) owner.adapter.onViewRecycled(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        Section owner = mTypeOwner.get(holder.getItemViewType());
        return owner != null ? owner.adapter.onFailedToRecycleView(holder) : super.onFailedToRecycleView(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Section owner = mTypeOwner.get(holder.getItemViewType());
        if (owner != null) owner.adapter.onViewAttachedToWindow(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Section owner = mTypeOwner.get(holder.getItemViewType());
        if (owner != null) owner.adapter.onViewDetachedFromWindow(holder);
    }
}
