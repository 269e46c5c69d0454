/*
 * Builds a VipAdapter for a user at level 4, fills it with every VIP_INFO tier, and checks each
 * card's status label against that level.
 */
package com.lorretra.xysdk.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorretra.xysdk.constant.ViewConstant;
import com.lorretra.xysdk.tools.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VipAdapterTest {

    @Test
    public void marksEachTierAgainstTheUserLevel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // 4 is the user's level, and it falls in the tier tagged VIP 1-6. That tier's card is
        // marked current, the tier before it is passed, and every later tier is not yet reached.
        VipAdapter adapter = new VipAdapter(activity, 4);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        adapter.addAll(Arrays.asList(ViewConstant.VIP_INFO.values()));

        // All seven tiers are laid out as children, so each can be read by position.
        assertEquals(7, list.getChildCount());
        String[] expected = {"已超越", "当前等级", "未达成", "未达成", "未达成", "未达成", "未达成"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], text(list, i, "tv_description"));
            // Every card shows the user's own level, whatever the tier.
            assertEquals("V4", text(list, i, "tv_vip_level"));
        }
        assertEquals("VIP 1-6", text(list, 1, "tv_tag"));
        assertEquals("VIP 16", text(list, 6, "tv_tag"));
        assertEquals("白银会员", text(list, 1, "tv_title"));
    }

    private static String text(RecyclerView list, int position, String id) {
        TextView view = list.getChildAt(position).findViewById(ResourceUtils.getWidgetId(list.getContext(), id));
        return view.getText().toString();
    }
}
