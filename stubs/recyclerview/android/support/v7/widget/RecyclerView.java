/*
 * A stand-in for the support library's android.support.v7.widget.RecyclerView, which cannot be used
 * in this build. It builds and binds a view for every item (no recycling), lays them out in a line
 * or a grid as its layout manager says, with the item decorations' offsets, scrolls along that line
 * (drag, scrollBy, scrollTo) and reports each scroll to its OnScrollListeners.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    /**
     * Each item's place in content coordinates, found in onMeasure; scrolling shifts them all.
     */
    private final List<Rect> frames = new ArrayList<>();
    /**
     * Length of the content along the scroll axis, padding included.
     */
    private int contentSize;
    private float lastX;
    private float lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.host = null;
        }
        this.adapter = adapter;
        removeAllViews();
        holders.clear();
        if (adapter != null) {
            adapter.host = this;
        }
        dataChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        layout.host = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * Every item gets its own child view in adapter order and none is recycled, so the child index
     * serves as the adapter position; the real RecyclerView reads the position from the view's
     * holder instead.
     */
    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    /**
     * Rebinds the holders kept, creates the missing ones and drops the surplus.
     */
    @SuppressWarnings("unchecked")
    private void dataChanged() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            removeViewAt(holders.size() - 1);
            holders.remove(holders.size() - 1);
        }
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                // The view type is always 0 here, whereas the real RecyclerView passes the
                // adapter's getItemViewType(position).
                ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                holders.add(holder);
                addView(holder.itemView);
            }
            adapter.onBindViewHolder(holders.get(i), i);
        }
        requestLayout();
    }

    private boolean isVertical() {
        return layoutManager == null || layoutManager.orientation == LinearLayoutManager.VERTICAL;
    }

    private Rect offsets(View child) {
        Rect sum = new Rect();
        for (ItemDecoration decoration : decorations) {
            Rect rect = new Rect();
            decoration.getItemOffsets(rect, child, this, new State());
            sum.set(sum.left + rect.left, sum.top + rect.top, sum.right + rect.right, sum.bottom + rect.bottom);
        }
        return sum;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        int spans = layoutManager == null ? 1 : layoutManager.spanCount;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int crossPadding = crossStart + (vertical ? getPaddingRight() : getPaddingBottom());
        int cell = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / spans;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.getMode(crossSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
        int mainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int lineStart = vertical ? getPaddingTop() : getPaddingLeft();
        int lineSize = 0;
        int crossMax = 0;
        frames.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect o = offsets(child);
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(vertical ? cellSpec : mainSpec, o.left + o.right, lp.width),
                    getChildMeasureSpec(vertical ? mainSpec : cellSpec, o.top + o.bottom, lp.height));
            int column = i % spans;
            if (i > 0 && column == 0) {
                lineStart += lineSize;
                lineSize = 0;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int cross = crossStart + column * cell;
            if (vertical) {
                frames.add(new Rect(cross + o.left, lineStart + o.top, cross + o.left + w, lineStart + o.top + h));
                lineSize = Math.max(lineSize, h + o.top + o.bottom);
                crossMax = Math.max(crossMax, w + o.left + o.right);
            } else {
                frames.add(new Rect(lineStart + o.left, cross + o.top, lineStart + o.left + w, cross + o.top + h));
                lineSize = Math.max(lineSize, w + o.left + o.right);
                crossMax = Math.max(crossMax, h + o.top + o.bottom);
            }
        }
        contentSize = lineStart + lineSize + (vertical ? getPaddingBottom() : getPaddingRight());
        int crossSize = crossPadding + crossMax * spans;
        setMeasuredDimension(resolveSize(vertical ? crossSize : contentSize, widthSpec),
                resolveSize(vertical ? contentSize : crossSize, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < frames.size(); i++) {
            Rect f = frames.get(i);
            getChildAt(i).layout(f.left, f.top, f.right, f.bottom);
        }
        // keeps the scroll inside the content after it shrank
        scrollTo(getScrollX(), getScrollY());
    }

    /**
     * Scrolls along the layout's line only, within the content.
     */
    @Override
    public void scrollTo(int x, int y) {
        // The real RecyclerView ignores scrollTo and only logs a warning; this stub scrolls,
        // clamped to 0 through contentSize minus the visible length on the layout's axis, and
        // keeps the other axis still. Example: content 1000, height 400, scrollTo(0, 700) stops at
        // 600.
        boolean vertical = isVertical();
        int max = Math.max(0, contentSize - (vertical ? getHeight() : getWidth()));
        int position = Math.max(0, Math.min(max, vertical ? y : x));
        int dx = vertical ? 0 : position - getScrollX();
        int dy = vertical ? position - getScrollY() : 0;
        if (dx == 0 && dy == 0) {
            return;
        }
        super.scrollTo(getScrollX() + dx, getScrollY() + dy);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = e.getX();
            lastY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float moved = isVertical() ? e.getY() - lastY : e.getX() - lastX;
            return Math.abs(moved) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only dragging scrolls here; lifting the finger starts no fling, unlike the real
        // RecyclerView.
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy(Math.round(lastX - e.getX()), Math.round(lastY - e.getY()));
        }
        lastX = e.getX();
        lastY = e.getY();
        return true;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView host;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (host != null) {
                host.dataChanged();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView host;
        int orientation = LinearLayoutManager.VERTICAL;
        int spanCount = 1;

        public View findViewByPosition(int position) {
            return host == null ? null : host.getChildAt(position);
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
