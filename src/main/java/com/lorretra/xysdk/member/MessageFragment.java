package com.lorretra.xysdk.member;

/**
 * 消息: nothing to list yet, so the page says so.
 */
public class MessageFragment extends EmptyPageFragment {

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected String logTag() {
        return MessageFragment.class.getSimpleName();
    }

    @Override
    protected String tipsName() {
        // The name of a string resource looked up by EmptyPageFragment, not the text itself.
        return "xy_tips_no_message";
    }
}
