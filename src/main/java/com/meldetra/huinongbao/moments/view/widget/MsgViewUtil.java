package com.meldetra.huinongbao.moments.view.widget;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class MsgViewUtil {
    /**
     * The badge must sit in a RelativeLayout; params of any other parent make the cast throw. A
     * null view is ignored.
     */
    public static void setBadgeSize(MsgView tv, int size) {
        if (tv == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        lp.width = size;
        lp.height = size;
        tv.setLayoutParams(lp);
    }

    /**
     * A zero or negative count shows an empty 8 dp dot. A count of 1 to 9 gives a fixed 18 dp
     * square, 10 to 99 wraps the digits with 6 dp side padding, and 100 or more shows "99+". At
     * density 2 the dot is 16 px and the badge is 36 px tall.
     */
    public static void setBadgeCount(MsgView tv, int count) {
        if (tv == null) {
            return;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        DisplayMetrics dm = tv.getResources().getDisplayMetrics();

        tv.setVisibility(View.VISIBLE);
        if (count <= 0) {
            tv.setStrokeWidth(0);
            tv.setText("");
            // The cast truncates. At density 2.625, 8 dp is 21.0 px and 18 dp is 47.25, which
            // becomes 47 px.
            lp.width = (int) (8 * dm.density);
            lp.height = (int) (8 * dm.density);
            tv.setLayoutParams(lp);
        } else {
            lp.height = (int) (18 * dm.density);

            if (count > 0 && count < 10) {
                lp.width = (int) (18 * dm.density);
                tv.setPadding(0, 0, 0, 0);
                tv.setText(count + "");
            } else if (count > 9 && count < 100) {
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                tv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                tv.setText(count + "");
            } else {
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                tv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                tv.setText("99+");
            }
            tv.setLayoutParams(lp);
        }
    }

    /**
     * Same sizes, for a badge inside a FrameLayout; a non-positive count hides it with GONE. The 1
     * to 9 branch resets any padding left by an earlier, wider badge.
     */
    public static void setBadgeCountFrame(MsgView tv, int count) {
        if (tv == null) {
            return;
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tv.getLayoutParams();
        DisplayMetrics dm = tv.getResources().getDisplayMetrics();

        tv.setVisibility(View.VISIBLE);
        if (count <= 0) {
            tv.setStrokeWidth(0);
            tv.setText("");
            lp.width = (int) (8 * dm.density);
            lp.height = (int) (8 * dm.density);
            tv.setLayoutParams(lp);
            tv.setVisibility(View.GONE);
        } else {
            lp.height = (int) (18 * dm.density);

            if (count > 0 && count < 10) {
                lp.width = (int) (18 * dm.density);
                tv.setPadding(0, 0, 0, 0);
                tv.setText(count + "");
            } else if (count > 9 && count < 100) {
                lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                tv.setPadding((int) (6 * dm.density), -1, (int) (6 * dm.density), 0);
                tv.setText(count + "");
            } else {
                lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                tv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                tv.setText("99+");
            }
            tv.setLayoutParams(lp);
        }
    }

    public static void setBadgeCountHidden(MsgView tv, int count) {
        if (tv == null) {
            return;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
        DisplayMetrics dm = tv.getResources().getDisplayMetrics();

        tv.setVisibility(View.VISIBLE);
        if (count <= 0) {
            tv.setStrokeWidth(0);
            tv.setText("");
            lp.width = (int) (8 * dm.density);
            lp.height = (int) (8 * dm.density);
            tv.setLayoutParams(lp);
            // INVISIBLE keeps the 8 dp slot, so neighbouring views do not shift, unlike GONE in
            // setBadgeCountFrame.
            tv.setVisibility(View.INVISIBLE);
        } else {
            lp.height = (int) (18 * dm.density);

            if (count > 0 && count < 10) {
                lp.width = (int) (18 * dm.density);
                tv.setPadding(0, 0, 0, 0);
                tv.setText(count + "");
            } else if (count > 9 && count < 100) {
                // WRAP_CONTENT is inherited from ViewGroup.LayoutParams, so the FrameLayout
                // constant is valid for these RelativeLayout params.
                lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                tv.setPadding((int) (6 * dm.density), -1, (int) (6 * dm.density), 0);
                tv.setText(count + "");
            } else {
                lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                tv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                tv.setText("99+");
            }
            tv.setLayoutParams(lp);
        }
    }

}
