/*
 * The radius is read once, at construction, from the host's xy_corner_radius dimension, in pixels;
 * setClipToOutline then applies it to everything drawn inside.
 */
package com.lorretra.xysdk.ui.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.lorretra.xysdk.tools.ResourceUtils;

/**
 * A RelativeLayout clipped to rounded corners, its children included.
 */
public class RoundedRelativeLayout extends RelativeLayout {

    public RoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float radius = getResources().getDimension(ResourceUtils.getDimenId(context, "xy_corner_radius"));
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is worked out from the view's current size each time the system
                // asks, so the corners follow resizes; only the radius stays fixed.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
