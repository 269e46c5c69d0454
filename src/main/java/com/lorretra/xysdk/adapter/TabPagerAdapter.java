/*
 * Feeds a ViewPager's fragment tabs from the given titles and pages, pairing them by index.
 */
package com.lorretra.xysdk.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorretra.xysdk.member.PageFragment;

import java.util.LinkedList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * These are copies, so later edits to the caller's lists do not change the tabs.
     */
    private final List<String> titles = new LinkedList<>();
    private final List<PageFragment> fragments = new LinkedList<>();

    public TabPagerAdapter(FragmentManager fragmentManager, List<String> pageTitles, List<PageFragment> pages) {
        super(fragmentManager);
        if (pageTitles != null) {
            titles.clear();
            titles.addAll(pageTitles);
        }
        if (pages != null) {
            fragments.clear();
            fragments.addAll(pages);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // There are only as many tabs as title-page pairs: 3 titles and 2 pages give 2 tabs. A
        // null list leaves its side empty, which gives 0 tabs.
        return Math.min(titles.size(), fragments.size());
    }

    @Override
    public PageFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
