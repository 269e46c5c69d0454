package com.lorretra.xysdk.member;

/**
 * 下载: nothing to list yet, so the page says so.
 */
public class DownloadFragment extends EmptyPageFragment {

    public static DownloadFragment newInstance() {
        return new DownloadFragment();
    }

    @Override
    protected String logTag() {
        return DownloadFragment.class.getSimpleName();
    }

    @Override
    protected String tipsName() {
        // The name of a string resource looked up by EmptyPageFragment, not the text itself.
        return "xy_tips_no_download";
    }
}
