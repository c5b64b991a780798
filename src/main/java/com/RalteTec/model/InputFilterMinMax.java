package com.RalteTec.model;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects any keystroke that would leave the field holding a value outside the range, except a
 * non-negative partial entry below the minimum that further digits may still complete. Checks run
 * on the full resulting text, not on the single typed character.
 */
public class InputFilterMinMax implements InputFilter {
    private float min, max;

    public InputFilterMinMax(float min, float max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Float.parseFloat throws NumberFormatException here on text that is not a number, and
     * NullPointerException on null, before the filter is ever attached.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Float.parseFloat(min);
        this.max = Float.parseFloat(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Text the field would hold once the edit is applied
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            // The empty string also fails to parse, so deleting the last character is refused. A
            // partial entry such as "-" or "." is refused for the same reason.
            float input = Float.parseFloat(result);
            // Returning null keeps the edit exactly as typed.
            if (isInRange(min, max, input) || (input >= 0 && input < Math.min(min, max)))
                return null;
        } catch (NumberFormatException nfe) {
        }
        // Returning "" replaces the incoming text with nothing, so the field keeps its old
        // content. With min 1 and max 10, typing "5" after "1" makes "15", which is refused.
        return "";
    }

    /**
     * Inclusive at both ends, and the bounds can be given in either order: (10, 1) accepts the
     * same 1 to 10 as (1, 10). When a equals b, only that single value passes.
     */
    private boolean isInRange(float a, float b, float c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
