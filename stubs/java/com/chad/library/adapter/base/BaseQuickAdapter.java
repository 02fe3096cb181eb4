// Stand-in for BaseRecyclerViewAdapterHelper 2.x written for this project: a RecyclerView adapter
// over the given list (kept, not copied), one row layout, rows filled by convert().
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected Context mContext;
    private final int layoutResId;
    private final List<T> data;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The project's adapters all hold plain BaseViewHolders.
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
    }

    /** Each item's own identity, for a caller that turns on stable ids. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void replaceData(Collection<? extends T> items) {
        if (items != data) {
            data.clear();
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /** Told of clicks on the row views registered with BaseViewHolder.addOnClickListener. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
