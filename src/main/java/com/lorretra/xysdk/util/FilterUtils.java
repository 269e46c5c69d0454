package com.lorretra.xysdk.util;

import android.text.InputFilter;
import android.text.Spanned;

public class FilterUtils {

    /**
     * Refuses an edit that would leave the field holding anything but a number from min to max; an
     * empty field is allowed.
     */
    public static InputFilter getMaxNumFilter(final long max, final long min) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole text the field would hold after the edit: the part before, the new
                // input, the part after.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                if (result.isEmpty()) {
                    return null;
                }
                try {
                    // A sign or space alone is not a whole long and is refused; with min 1 and max
                    // 100, typing 5 after "12" gives 125 and is refused.
                    long value = Long.parseLong(result);
                    if (value >= min && value <= max) {
                        return null;
                    }
                } catch (NumberFormatException e) {
                    // not a number: refused below
                }
                // Returning "" drops the new input; null keeps it as typed.
                return "";
            }
        };
    }
}
