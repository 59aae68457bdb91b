/*
 * Shifts colours in HSV space by fixed offsets, and holds pressed and enabled flags that the
 * chainable setters change.
 */
package com.meldetra.huinongbao.moments.view.widget;

import android.graphics.Color;

public class DefaultColorAdjuster implements ColorAdjuster {

    private boolean pressed;
    private boolean enabled;

    @Override
    public int lighten(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Lowers saturation and raises value by 0.3 each. HSVToColor pins components that fall out
        // of range, so a colour already at full value only loses saturation. The two-argument
        // HSVToColor returns a fully opaque colour, dropping the input alpha.
        hsv[1] -= 0.3F;
        hsv[2] += 0.3F;
        return Color.HSVToColor(hsv);
    }

    @Override
    public int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Value drops by 0.1 while hue and saturation stay the same, e.g. a value of 0.8 becomes
        // 0.7.
        hsv[2] -= 0.1F;
        return Color.HSVToColor(hsv);
    }

    @Override
    public int deepen(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        // The reverse of lighten: saturation rises and value falls by 0.3 each, pinned to range.
        hsv[1] += 0.3F;
        hsv[2] -= 0.3F;

        return Color.HSVToColor(hsv);
    }

    @Override
    public boolean getPressed() {
        return this.pressed;
    }

    @Override
    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Both setters return this so that calls can be chained, e.g. new
     * DefaultColorAdjuster().setPressed(true).setEnabled(true). Both flags start out false.
     */
    public DefaultColorAdjuster setPressed(boolean pressed) {
        this.pressed = pressed;
        return this;
    }

    public DefaultColorAdjuster setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
