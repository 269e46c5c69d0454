/*
 * Calls the timer's onTick and onFinish directly and checks the button's text, colour and
 * clickability at each step, without waiting for real time to pass.
 */
package com.lorretra.xysdk.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CodeCountDownTimerTest {

    @Test
    public void ticksThenOffersANewCode() {
        Context context = RuntimeEnvironment.getApplication();
        TextView button = new TextView(context);
        button.setClickable(false);
        CodeCountDownTimer timer = new CodeCountDownTimer(60000, 1000, button, context);

        // 59999 ms remaining shows as 59 s, which is rounded down, in grey.
        timer.onTick(59999);
        assertEquals("已发送(59s)", button.getText().toString());
        assertEquals(0xFF999999, button.getCurrentTextColor());

        // Finishing restores the label, turns the text green and makes the button clickable again.
        timer.onFinish();
        assertEquals("获取验证码", button.getText().toString());
        assertEquals(0xFF1DB954, button.getCurrentTextColor());
        assertTrue(button.isClickable());
    }
}
