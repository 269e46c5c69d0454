/*
 * A stand-in for the support library's android.support.v7.widget.LinearLayoutManager: tells the
 * RecyclerView stand-in to lay its items out in one line and finds the items in view.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Items are always laid out from the start; reverseLayout is not supported.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public int findFirstVisibleItemPosition() {
        for (int i = 0; host != null && i < host.getChildCount(); i++) {
            if (isVisible(host.getChildAt(i))) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public int findLastVisibleItemPosition() {
        for (int i = host == null ? -1 : host.getChildCount() - 1; i >= 0; i--) {
            if (isVisible(host.getChildAt(i))) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Wholly or partly inside the scrolled window.
     */
    private boolean isVisible(View child) {
        if (orientation == VERTICAL) {
            return child.getBottom() > host.getScrollY() && child.getTop() < host.getScrollY() + host.getHeight();
        }
        return child.getRight() > host.getScrollX() && child.getLeft() < host.getScrollX() + host.getWidth();
    }
}
