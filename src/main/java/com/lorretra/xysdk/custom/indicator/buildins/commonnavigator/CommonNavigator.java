/*
 * Builds its title views and indicator from the adapter in build(), which runs on setAdapter and
 * whenever the adapter reports a change, and then drives them from pager events. Scroll events
 * update a presence value per title and call onEnter or onLeave as it rises or falls. Selection
 * calls onSelected and onDeselected, and the indicator receives every raw event. titles and
 * presence always have the same length, set together in build(). setAdjustMode takes effect only
 * at the next build, so set it before setAdapter.
 */
package com.lorretra.xysdk.custom.indicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorretra.xysdk.custom.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.lorretra.xysdk.custom.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.lorretra.xysdk.custom.indicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the adapter's titles (equal widths in adjust mode) with its indicator laid over them.
 */
public class CommonNavigator extends FrameLayout {
    private final LinearLayout titleContainer;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private int currentIndex;
    /**
     * How much of each title's page is in view: 1 for the page shown, split between two while
     * scrolling; a rise is reported as onEnter, a fall as onLeave.
     */
    private float[] presence = new float[0];
    private float lastScroll;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Unregistering first stops a replaced adapter from rebuilding this view later.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        build();
    }

    private void build() {
        titleContainer.removeAllViews();
        titles.clear();
        // Only an indicator that is a View is shown; any other still gets events but is never
        // added.
        if (indicator instanceof View) {
            removeView((View) indicator);
        }
        indicator = null;
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            // Adjust mode gives each title width 0 and weight 1, so three titles split the width
            // in thirds; otherwise each title takes its own width.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Each title must be a View; any other IPagerTitleView throws here.
            titleContainer.addView((View) title, lp);
        }
        if (adapter != null) {
            indicator = adapter.getIndicator(getContext());
            if (indicator instanceof View) {
                addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // The kept selection is clamped to the new count: index 4 with 3 titles becomes 2. With 0
        // titles, min gives -1 and max gives 0, and the loops below do nothing.
        currentIndex = Math.max(0, Math.min(currentIndex, count - 1));
        lastScroll = currentIndex;
        presence = new float[count];
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titles.get(i);
            if (i == currentIndex) {
                presence[i] = 1f;
                title.onEnter(i, count, 1f, false);
                title.onSelected(i, count);
            } else {
                title.onLeave(i, count, 1f, false);
                title.onDeselected(i, count);
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With position 1 and offset 0.3, scroll is 1.3; above a lastScroll of 1, that counts as
        // moving towards higher indexes.
        float scroll = position + positionOffset;
        // true while the pager moves towards a higher index
        boolean leftToRight = scroll > lastScroll;
        lastScroll = scroll;
        for (int i = 0; i < titles.size(); i++) {
            // In that example title 1 gets 0.7, title 2 gets 0.3 and every other title 0. Title 1
            // then hears onLeave with 0.3 and title 2 hears onEnter with 0.3.
            setPresence(i, i == position ? 1f - positionOffset : (i == position + 1 ? positionOffset : 0f), leftToRight);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    private void setPresence(int index, float p, boolean leftToRight) {
        // An unchanged value calls nothing, and onLeave gets how far the title has left, 1 - p.
        if (p > presence[index]) {
            titles.get(index).onEnter(index, titles.size(), p, leftToRight);
        } else if (p < presence[index]) {
            titles.get(index).onLeave(index, titles.size(), 1f - p, leftToRight);
        }
        presence[index] = p;
    }

    /**
     * The pager reports no scroll for a jump without animation: the titles are moved to the
     * selected page once it rests.
     */
    private void settle() {
        boolean leftToRight = currentIndex > lastScroll;
        lastScroll = currentIndex;
        for (int i = 0; i < titles.size(); i++) {
            setPresence(i, i == currentIndex ? 1f : 0f, leftToRight);
        }
    }

    public void onPageSelected(int position) {
        int count = titles.size();
        // An out-of-range position leaves the titles alone but still reaches the indicator.
        if (position >= 0 && position < count) {
            int last = currentIndex;
            currentIndex = position;
            // While the pager is dragging or settling, the scroll events and the later idle state
            // move the titles instead.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                settle();
            }
            if (last != position) {
                // The old title is deselected before the new one is selected; selecting the same
                // page again only repeats onSelected.
                titles.get(last).onDeselected(last, count);
            }
            titles.get(position).onSelected(position, count);
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        // Snaps presence to exactly 1 and 0 when scrolling stops, since the last scroll event may
        // leave fractions.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            settle();
        }
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
