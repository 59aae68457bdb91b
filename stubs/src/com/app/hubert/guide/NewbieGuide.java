/*
 * Stand-in for NewbieGuide (com.app.hubert.guide, not served by any registry): shows guide pages
 * over the host activity (a dimmed layer with holes at the highlighted views, and the page's own
 * layout), one page per tap. How often a label was shown is kept in SharedPreferences, and a
 * guide is not shown again once it reached its show count.
 */
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }

    public static class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label;
        private int showCounts = 1;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setShowCounts(int showCounts) {
            this.showCounts = showCounts;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public void show() {
            if (activity == null || pages.isEmpty()) {
                return;
            }
            SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
            // The label is not checked here, so a missing one goes straight to SharedPreferences
            // as the key, unlike NewbieGuide, which throws when show() runs without a label.
            int shown = sp.getInt(label, 0);
            if (shown >= showCounts) {
                return;
            }
            sp.edit().putInt(label, shown + 1).apply();
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(new GuideLayout(activity, pages), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private static class GuideLayout extends FrameLayout {
        private final List<GuidePage> pages;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int index = -1;

        GuideLayout(Activity activity, List<GuidePage> pages) {
            super(activity);
            this.pages = pages;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setOnClickListener(v -> next());
            next();
        }

        private void next() {
            removeAllViews();
            index++;
            if (index >= pages.size()) {
                ((ViewGroup) getParent()).removeView(this);
                return;
            }
            GuidePage page = pages.get(index);
            if (page.getLayoutRes() != 0) {
                View view = LayoutInflater.from(getContext()).inflate(page.getLayoutRes(), this, true);
                for (int id : page.getClickToDismissIds()) {
                    View button = view.findViewById(id);
                    if (button != null) {
                        button.setOnClickListener(v -> next());
                    }
                }
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xB2000000);
            if (index < 0 || index >= pages.size()) {
                return;
            }
            for (HighLight highLight : pages.get(index).getHighLights()) {
                RectF rect = highLight.getRectF(this);
                if (highLight.getShape() == HighLight.Shape.CIRCLE) {
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2f, clear);
                } else {
                    canvas.drawRect(rect, clear);
                }
                if (highLight.getOptions() != null && highLight.getOptions().onHighlightDrewListener != null) {
                    highLight.getOptions().onHighlightDrewListener.onHighlightDrew(canvas, rect);
                }
            }
        }
    }
}
