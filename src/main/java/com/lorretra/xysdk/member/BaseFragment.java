package com.lorretra.xysdk.member;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Base of the member-centre pages. onCreateView runs getParameter, layoutId and initView;
 * onViewCreated runs initData and loadData. A page follows a "nextPage" path by calling
 * checkNextPage (UserCenterFragment does so in loadData) and answering showNextPage.
 */
public abstract class BaseFragment extends PageFragment {
    protected Context context;
    protected FragmentChangeListener fragmentChangeListener;
    /**
     * The rest of a path still to follow; checkNextPage takes and clears it, so it is followed at
     * most once.
     */
    private ArrayList<String> nextPages;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Subclasses read resources through this field from onCreateView on; it is null before the
        // page is attached.
        context = activity;
        // A page given no listener reports to the activity hosting it.
        if (fragmentChangeListener == null && activity instanceof FragmentChangeListener) {
            fragmentChangeListener = (FragmentChangeListener) activity;
        }
    }

    public Context getContext() {
        return context;
    }

    public void setFragmentChangeListener(FragmentChangeListener listener) {
        fragmentChangeListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A path handed on by updateNextPage before the page was created wins over the arguments.
        if (savedInstanceState == null && nextPages == null && getArguments() != null) {
            // Only the first creation reads the arguments, so a page rebuilt from saved state does
            // not follow the path again.
            nextPages = getArguments().getStringArrayList("nextPage");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(logTag(), "onCreateView");
        // getParameter runs before inflating, so initView may rely on what it reads.
        getParameter(getArguments());
        View view = inflater.inflate(layoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before loadData, so views and adapters exist when answers arrive.
        initData();
        loadData();
    }

    protected abstract int layoutId();

    protected abstract String logTag();

    protected void getParameter(Bundle arguments) {
    }

    protected abstract void initView(View rootView);

    protected abstract void initData();

    protected abstract void loadData();

    public abstract void updateData();

    /**
     * Hands this page the rest of a path; a page already on screen follows it at once, one not yet
     * built when its loadData calls checkNextPage.
     */
    public void updateNextPage(ArrayList<String> nextPages) {
        // Replaces any path not yet followed.
        this.nextPages = nextPages;
        if (getView() != null) {
            checkNextPage();
        }
    }

    /**
     * Takes the path (once) and asks showNextPage for its first entry, with the rest.
     */
    protected void checkNextPage() {
        ArrayList<String> path = nextPages;
        // Cleared before showNextPage, so a call made from inside it cannot follow the same path
        // twice.
        nextPages = null;
        if (path != null && !path.isEmpty()) {
            // Example: ["MineFragment", "VipFragment"] asks for MineFragment with ["VipFragment"];
            // a null or empty path does nothing.
            showNextPage(path.get(0), new ArrayList<>(path.subList(1, path.size())));
        }
    }

    /**
     * @return whether this page knows nextPage and opened it
     */
    protected boolean showNextPage(String nextPage, ArrayList<String> nextPages) {
        // The default knows no page, so a path that reaches a page without an override ends there.
        return false;
    }
}
