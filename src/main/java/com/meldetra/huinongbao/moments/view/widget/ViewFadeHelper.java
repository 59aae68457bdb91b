/*
 * Animates a view in or out by scaling and fading it together over 800 ms, using one shared
 * LinearOutSlowInInterpolator.
 */
package com.meldetra.huinongbao.moments.view.widget;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

public class ViewFadeHelper {

    public static final androidx.interpolator.view.animation.LinearOutSlowInInterpolator INTERPOLATOR = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();

    public static void show(View view, ViewPropertyAnimatorListener listener) {
        // Visibility is set first so the grow-in is drawn. The animation starts from whatever
        // scale and alpha the view has at that moment.
        view.setVisibility(View.VISIBLE);
        ViewCompat.animate(view).scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setDuration(800L).setListener(listener).setInterpolator(INTERPOLATOR).start();
    }

    public static void hide(View view, ViewPropertyAnimatorListener listener) {
        // Visibility is left unchanged: the view ends at zero scale and zero alpha but is still
        // VISIBLE, so any hiding is up to the listener.
        ViewCompat.animate(view).scaleX(0.0F).scaleY(0.0F).alpha(0.0F).setDuration(800L).setInterpolator(INTERPOLATOR).setListener(listener).start();
    }
}
