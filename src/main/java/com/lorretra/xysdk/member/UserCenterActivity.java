/*
 * Activity for the member centre: start opens it with an optional page path, and onCreate places
 * UserCenterFragment in the fl_container frame under the tag centre. Pages that have no listener
 * of their own use this activity as their FragmentChangeListener to stack sub-pages and close
 * them.
 */
package com.lorretra.xysdk.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lorretra.xysdk.tools.ResourceUtils;

import java.util.ArrayList;

/**
 * Hosts the member centre and opens its sub-pages over it.
 */
public class UserCenterActivity extends FragmentActivity implements FragmentChangeListener {
    private static final String EXTRA_NEXT_PAGES = "nextPage";
    private static final String CENTRE_TAG = "centre";
    private int containerId;

    /**
     * @param nextPages the path to open, e.g. ["MineFragment", "VipFragment"]; may be null
     */
    public static void start(Context context, ArrayList<String> nextPages) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putStringArrayListExtra(EXTRA_NEXT_PAGES, nextPages);
        // Starting an activity from a non-Activity Context, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayId(this, "xy_activity_user_center"));
        containerId = ResourceUtils.getWidgetId(this, "fl_container");
        // On recreation the fragment manager restores the centre itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(containerId, UserCenterFragment.newInstance(getIntent().getStringArrayListExtra(EXTRA_NEXT_PAGES)), CENTRE_TAG)
                    .commit();
        }
    }

    @Override
    public void onFragmentShow(BaseFragment fragment) {
        // Adding rather than replacing keeps the centre underneath, and the back-stack entry lets
        // back or onFragmentHide remove just this page.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onFragmentHide(BaseFragment fragment) {
        // Pops the top page whichever fragment is passed; with nothing stacked the call closes the
        // whole activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            // The centre's pages show what the closed page changed, such as the points after an exchange.
            ((BaseFragment) getSupportFragmentManager().findFragmentByTag(CENTRE_TAG)).updateData();
        } else {
            finish();
        }
    }
}
