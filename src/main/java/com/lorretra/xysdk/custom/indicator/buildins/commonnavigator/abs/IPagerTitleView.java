package com.lorretra.xysdk.custom.indicator.buildins.commonnavigator.abs;

/**
 * One tab title; percents run from 0 to 1 while the pager moves between pages, and leftToRight
 * tells that it moves towards a higher index.
 */
public interface IPagerTitleView {
    /**
     * index is this title's place among totalCount titles.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The percents run from 0 to 1 over one move between pages.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
