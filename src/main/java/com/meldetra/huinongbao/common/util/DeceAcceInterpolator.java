/*
 * Passes progress through up to 0.48 and pins the middle band to 0.481. After that it climbs 0.01
 * per call toward the input, keeping its position in temp between calls.
 */
package com.meldetra.huinongbao.common.util;

import android.view.animation.Interpolator;

public class DeceAcceInterpolator implements Interpolator {
    float temp = 0;
    @Override
    public float getInterpolation(float input) {
        if (input <= 0.48) {
            return input;
        } else if (input >= 0.52) {
            if (temp < input) {
                temp = temp + (float) 0.01;
                input = temp;
            }
        } else {
            input = (float) 0.481;
            temp = input;
        }
        return input;
    }
}
