package com.lorretra.xysdk.member;

import android.support.v4.app.Fragment;

/**
 * A page of the member centre's pager.
 */
public abstract class PageFragment extends Fragment {
}
