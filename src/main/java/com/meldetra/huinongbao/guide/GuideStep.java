/*
 * One guide step: the text to show, the view to point at, and a placement value, set through
 * chained setters.
 */
package com.meldetra.huinongbao.guide;

import android.view.Gravity;
import android.view.View;

public class GuideStep {
    /**
     * NewbieGuide matches gravity by equality against exactly these five combinations; any other
     * value gets no margins and no arrow background.
     */
    public static int TOP_LEFT = Gravity.TOP | Gravity.LEFT;
    public static int BOTTOM_RIGHT = Gravity.BOTTOM | Gravity.RIGHT;
    public static int BOTTOM = Gravity.BOTTOM | Gravity.CENTER;
    public static int BOTTOM_LEFT = Gravity.BOTTOM | Gravity.LEFT;
    public static int TOP_RIGHT = Gravity.TOP | Gravity.RIGHT;


    String text;
    View anchor;
    int gravity;


    public GuideStep setText(String text) {
        this.text = text;
        return this;
    }

    public GuideStep setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public GuideStep setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
}
