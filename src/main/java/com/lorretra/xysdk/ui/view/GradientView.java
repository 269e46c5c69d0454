package com.lorretra.xysdk.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal fade between the start colour and clear, laid over an edge of a scrolling list.
 */
public class GradientView extends View {

    private final Paint paint = new Paint();
    private boolean leftToRight = true;
    /**
     * Transparent by default, so the view draws nothing visible until setStartColor.
     */
    private int startColor = Color.TRANSPARENT;

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True: clear at the left, growing to the colour at the right edge; false: the mirror image.
     */
    public void setLeftToRight(boolean leftToRight) {
        this.leftToRight = leftToRight;
        invalidate();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Same RGB with alpha 0, so the fade changes only opacity: 0xFF336699 gives 0x00336699.
        int clear = startColor & 0x00FFFFFF;
        // Runs from x 0 to the full width; CLAMP keeps the end colours at the edges and the height
        // only sizes the rectangle.
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, leftToRight ? clear : startColor,
                leftToRight ? startColor : clear, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
