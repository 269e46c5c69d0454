/*
 * Base for RecyclerView adapters that hold their own copy of the items. The framework's create and
 * bind calls go to the subclass's onCreate and onBind. The bind passes the item at that position
 * and an empty payload list. Items change through addAll, removeAll or the list getLstData
 * returns, and only addAll notifies.
 */
package com.lorretra.xysdk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Recycler adapter over a list of items; subclasses create their holders and bind one item each.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> lstData = new ArrayList<>();

    public BaseRecyclerAdapter(List<T> data) {
        if (data != null) {
            lstData.addAll(data);
        }
    }

    protected abstract BaseViewHolder onCreate(ViewGroup parent, int viewType);

    protected abstract void onBind(RecyclerView.ViewHolder holder, int position, T item, List<Object> payloads);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the two-argument bind is overridden, so the payloads reaching onBind are always
        // empty.
        onBind(holder, position, lstData.get(position), Collections.emptyList());
    }

    @Override
    public int getItemCount() {
        return lstData.size();
    }

    public List<T> getLstData() {
        // Returns the live list: changes through it alter the adapter at once but send no notify.
        return lstData;
    }

    public void addAll(List<T> data) {
        addAll(data, false);
    }

    public void addAll(List<T> data, boolean clearFirst) {
        if (clearFirst) {
            lstData.clear();
        }
        if (data != null) {
            lstData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves the list on screen until the caller calls notifyDataSetChanged.
     */
    public void removeAll() {
        lstData.clear();
    }

    /**
     * Inner, not static, so a holder is created through an adapter instance and binds items of
     * that adapter's T.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Ignores payloads by default and goes to the two-argument form, which does nothing unless
         * overridden.
         */
        protected void setData(T data, int position, List<Object> payloads) {
            setData(data, position);
        }

        protected void setData(T data, int position) {
        }
    }
}
