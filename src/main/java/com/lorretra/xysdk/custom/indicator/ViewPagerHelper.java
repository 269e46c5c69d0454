/*
 * Bridges ViewPager events to a MagicIndicator by installing one listener that forwards each
 * callback with the same arguments.
 */
package com.lorretra.xysdk.custom.indicator;

import android.support.v4.view.ViewPager;

/**
 * Joins a MagicIndicator to a ViewPager; the pager takes one page listener, so this replaces any other.
 */
public class ViewPagerHelper {
    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        // The listener captures the indicator, which stays reachable while the pager keeps this
        // listener. Calling bind again with another indicator moves the events to that one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
