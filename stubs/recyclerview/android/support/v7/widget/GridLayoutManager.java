/*
 * A stand-in for the support library's android.support.v7.widget.GridLayoutManager: a vertical
 * grid of spanCount equal columns for the RecyclerView stand-in.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }
}
