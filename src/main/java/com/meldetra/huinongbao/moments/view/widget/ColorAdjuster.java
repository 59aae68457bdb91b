/*
 * Contract for turning one colour int into lighter, darker or deeper variants, with pressed and
 * enabled state.
 */
package com.meldetra.huinongbao.moments.view.widget;

public interface ColorAdjuster {
    int lighten(int color);

    int darken(int color);

    int deepen(int color);

    boolean getPressed();

    boolean getEnabled();

}
