package com.lorretra.xysdk.member;

/**
 * Told by a page to open a sub-page over the centre, or to close itself.
 */
public interface FragmentChangeListener {
    void onFragmentShow(BaseFragment fragment);

    /**
     * UserCenterActivity pops the top sub-page, or finishes when none is open.
     */
    void onFragmentHide(BaseFragment fragment);
}
