/*
 * Base for ListView adapters that hold their own copy of the items; subclasses supply getView and
 * can use the shared inflater made from the context.
 */
package com.lorretra.xysdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items; subclasses supply getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    private final List<T> lstData = new ArrayList<>();

    public BaseListAdapter(List<T> data, Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A null list leaves the adapter empty.
        if (data != null) {
            lstData.addAll(data);
        }
    }

    public BaseListAdapter(Context context) {
        this(null, context);
    }

    public void addAll(List<T> data, boolean clearFirst) {
        if (clearFirst) {
            lstData.clear();
        }
        if (data != null) {
            lstData.addAll(data);
        }
        // Notifies even when nothing changed, as in addAll(null, false).
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lstData.size();
    }

    @Override
    public T getItem(int position) {
        return lstData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }
}
