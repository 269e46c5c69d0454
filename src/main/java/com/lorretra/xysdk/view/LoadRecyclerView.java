/*
 * Watches scroll events and calls the listener whenever a forward scroll leaves the last adapter
 * item visible. It does not track whether a load is already running, so each further scroll step
 * at the end calls the listener again.
 */
package com.lorretra.xysdk.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list that asks for its next page when it is scrolled on to its last item.
 */
public class LoadRecyclerView extends RecyclerView {

    private OnLoadMoreListener loadMoreListener;

    public LoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a scroll right or down counts; a zero or negative delta, from scrolling
                // back or from a layout pass, is skipped.
                if (loadMoreListener == null || getAdapter() == null || (dx <= 0 && dy <= 0)) {
                    return;
                }
                // This cast requires a LinearLayoutManager, or a subclass of it.
                int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                // With 20 items the call fires once position 19 is visible; an empty adapter gives
                // a count of 0, so findLastVisibleItemPosition's -1 also passes.
                if (last >= getAdapter().getItemCount() - 1) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setLoadingData(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
