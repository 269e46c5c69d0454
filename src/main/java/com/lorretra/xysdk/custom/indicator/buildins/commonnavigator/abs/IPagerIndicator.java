package com.lorretra.xysdk.custom.indicator.buildins.commonnavigator.abs;

/**
 * A view drawn over the titles that follows the pager.
 */
public interface IPagerIndicator {
    /**
     * The arguments mirror the pager's own scroll callback.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
