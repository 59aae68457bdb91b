package com.meldetra.huinongbao.moments.view.widget;

import android.view.View;

import androidx.core.p.f0;
import androidx.core.p.m0;

public class ViewFadeHelper {

    /**
     * One shared INTERPOLATOR instance is used by both show and hide, so both directions animate
     * the same way.
     */
    public static final b.g.b.a.c_2 INTERPOLATOR = new b.g.b.a.c_2();

    public static void show(View view, m0 listener) {
        // The view is made VISIBLE first because a GONE or INVISIBLE view shows nothing, whatever
        // the chain below does.
        view.setVisibility(View.VISIBLE);
        f0.a(view).i(1.0F).k(1.0F).a(1.0F).a(800L).a(listener).a(INTERPOLATOR).e();
    }

    /**
     * Visibility is not changed here, so after hide the view is still VISIBLE unless the listener
     * changes it.
     */
    public static void hide(View view, m0 listener) {
        f0.a(view).i(0.0F).k(0.0F).a(0.0F).a(800L).a(INTERPOLATOR).a(listener).e();
    }
}
