/*
 * Paints the layout with a solid colour whose corners use the xy_corner_radius dimension.
 */
package com.lorretra.xysdk.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorretra.xysdk.tools.ResourceUtils;

/**
 * A tag for a card's top-right corner: the top-right and bottom-left corners are rounded.
 */
public class CornerScaleRelativeLayout extends RelativeLayout {

    public CornerScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBg(int color) {
        // Each call builds a new drawable that replaces the earlier background.
        float r = getResources().getDimension(ResourceUtils.getDimenId(getContext(), "xy_corner_radius"));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        // The radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so r
        // at indexes 2–3 and 6–7 rounds only the top-right and bottom-left corners.
        bg.setCornerRadii(new float[]{0, 0, r, r, 0, 0, r, r});
        setBackground(bg);
    }
}
