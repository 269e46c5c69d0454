package com.lorretra.xysdk.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid: hSpacing between columns, vSpacing between rows, none at
 * the outer edges.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int hSpacing;
    private final int vSpacing;

    public GridSpacingDecoration(Context context, int hDimenId, int vDimenId) {
        hSpacing = context.getResources().getDimensionPixelSize(hDimenId);
        vSpacing = context.getResources().getDimensionPixelSize(vDimenId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only a GridLayoutManager works here; any other manager fails the cast.
        int spans = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int column = position % spans;
        // each cell gives up the same width, so the columns stay equal
        outRect.left = column * hSpacing / spans;
        // With 3 spans and 30 px, the left/right offsets are 0/20, 10/10 and 20/0. Each cell loses
        // 20 px and each gap adds up to 30 px.
        outRect.right = hSpacing - (column + 1) * hSpacing / spans;
        // Only the first row gets no top gap; every later row has vSpacing above it.
        outRect.top = position >= spans ? vSpacing : 0;
    }
}
