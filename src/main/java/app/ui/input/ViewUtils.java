/*
 * Static view helpers: setting backgrounds without losing padding, animating background alpha or
 * color, widening touch targets, generating ids, inflating stubs on demand and mapping bounds into
 * an ancestor's coordinates. Background changes go through setBackgroundDrawableCompat or
 * setBackgroundColorKeepPadding, which snapshot the four padding values and reapply them
 * afterwards. The animation helpers swap the background for their run and restore the saved
 * drawable from an end listener, which cancelAnimator removes before cancelling.
 */
package app.ui.input;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {

    /**
     * Returns the first child of the android.R.id.content frame, the root of the layout given to
     * setContentView; getChildAt gives null when that frame has no child.
     */
    public static View getContentView(Activity activity) {
        ViewGroup ctnView = (ViewGroup) activity.findViewById(android.R.id.content);

        return ctnView.getChildAt(0);
    }

    /**
     * Fades a solid flashColor layer in and out. With alphas 0, 255, 0 two steps are built, and
     * AnimatorSet.setDuration applies to each child, so each step lasts 300 ms, 600 ms in all.
     */
    public static void flashBackground(final View view, @ColorInt int flashColor) {
        if (view == null) {
            return;
        }

        int[] alphas = new int[]{0, 255, 0};

        animateBackgroundSequence(view, flashColor, alphas, 300);
    }

    /**
     * Padding is captured first because changing the background can replace it with the new
     * drawable's own padding.
     */
    public static void setBackgroundColorKeepPadding(View view, @ColorInt int color) {
        int[] padding = new int[] {
                view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                view.getPaddingBottom()
        };
        view.setBackgroundColor(color);
        view.setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    public static void setBackgroundResource(View view, int resId) {
        Resources resources = view.getResources();
        Drawable drawable = resources.getDrawable(resId);

        setBackgroundDrawableCompat(view, drawable);
    }

    /**
     * Each single-side setter rewrites all four padding values, passing the other three through
     * unchanged.
     */
    public static void setPaddingBottom(View view, int bottom) {
        view.setPadding(
                view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                bottom
        );
    }

    public static void setPaddingLeft(View view, int left) {
        view.setPadding(
                left,
                view.getPaddingTop(),
                view.getPaddingRight(),
                view.getPaddingBottom()
        );
    }

    public static void setPaddingRight(View view, int right) {
        view.setPadding(
                view.getPaddingLeft(),
                view.getPaddingTop(),
                right,
                view.getPaddingBottom()
        );
    }

    public static void setPaddingTop(View view, int top) {
        view.setPadding(
                view.getPaddingLeft(),
                top,
                view.getPaddingRight(),
                view.getPaddingBottom()
        );
    }

    /**
     * Asks the decor view to dispatch window insets again: requestFitSystemWindows on KitKat,
     * requestApplyInsets from Lollipop on, nothing below KitKat.
     */
    public static void requestWindowInsets(Window window) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.getDecorView().requestFitSystemWindows();
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.getDecorView().requestApplyInsets();
        }
    }

    public static boolean isPreLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Widens the tappable area by padding pixels per side through a TouchDelegate on the parent.
     * The work is posted so the hit rect is read after layout, and a parent holds one delegate, so
     * a later call for another child replaces it.
     */
    public static void expandTouchArea(final View view, final int padding) {
        if ( view == null) {
            return;
        }

        final View parent = (View)view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();

                // The hit rect is in the parent's coordinates; a view spanning 10,10 to 58,58 with
                // padding 12 gives -2,-2 to 70,70.
                view.getHitRect(bounds);

                bounds.left -= padding;
                bounds.top -= padding;
                bounds.right += padding;
                bounds.bottom += padding;

                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    /**
     * Uses setBackground on Jelly Bean and later and setBackgroundDrawable before it, then
     * restores the padding captured beforehand.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackgroundDrawableCompat(View view, Drawable drawable) {
        int[] padding = new int[] {
                view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                view.getPaddingBottom()
        };

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        }
        else {
            view.setBackgroundDrawable(drawable);
        }

        view.setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    /**
     * Sets a solid backgroundColor drawable and plays one alpha animation per adjacent pair in
     * alphas, one after another; fewer than two entries give no steps. On end the previous
     * background returns and r, if given, runs.
     */
    public static void animateBackgroundSequence(
            final View view,
            final @ColorInt int backgroundColor,
            int[] alphas,
            int duration,
            final Runnable r
    ) {
        final int FRAME_NUM = alphas.length - 1;

        Drawable tmp = new ColorDrawable(backgroundColor);
        final Drawable last = view.getBackground();

        setBackgroundDrawableCompat(view, tmp);

        List<Animator> animators = new ArrayList<>();
        for(int i = 0; i < FRAME_NUM; ++i) {
            // getBackground() returns the ColorDrawable just set, whose alpha runs from alphas[i]
            // to alphas[i + 1].
            animators.add(ObjectAnimator.ofInt(
                    view.getBackground(),
                    "alpha",
                    alphas[i], alphas[i + 1]
            ));
        }

        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // onAnimationEnd also fires after a cancel, so the saved background returns on
                // that path too.
                setBackgroundDrawableCompat(view, last);

                if(r != null) {
                    r.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        set.playSequentially(animators);

        set.start();
    }

    public static void animateBackgroundSequence(final View view, final @ColorInt int backgroundColor, int[] alphas, int duration) {
        animateBackgroundSequence(view, backgroundColor, alphas, duration, null);
    }

    /**
     * Sets fromColor at once, then writes each ArgbEvaluator frame through
     * setBackgroundColorKeepPadding; REVERSE makes every second pass run back toward fromColor. A
     * nonzero tag stores the animator on the view under that key, which View.setTag(int, Object)
     * requires to be a resource id, so a caller can fetch it and pass it to cancelAnimator.
     */
    public static void animateBackgroundColor(
            final View view,
            @ColorInt int fromColor,
            @ColorInt int toColor,
            long duration,
            int repeatCount,
            int tag,
            final Runnable end
    ) {
        final Drawable last = view.getBackground();

        setBackgroundColorKeepPadding(view, fromColor);

        ValueAnimator animator = new ValueAnimator();
        animator.setIntValues(fromColor, toColor);
        // With a finite repeatCount the total duration is shared across all passes; with INFINITE
        // each pass lasts duration. For example, 900 ms with repeatCount 2
        // gives three 300 ms passes: from to to, back, then to again.
        animator.setDuration(repeatCount == ValueAnimator.INFINITE ? duration : duration / (repeatCount + 1));
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setEvaluator(new ArgbEvaluator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setBackgroundColorKeepPadding(view, ((Integer)animation.getAnimatedValue()).intValue());
            }
        });
        if(tag != 0) {
            view.setTag(tag, animator);
        }
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator arg0) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // cancelAnimator strips this listener, so a cancel made through it leaves the last
                // animated color in place instead of the saved background.
                setBackgroundDrawableCompat(view, last);

                if (end != null) {
                    end.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationStart(Animator arg0) {
            }
        });
        animator.start();
    }

    /**
     * One pass with no tag and no callback, so the whole duration goes to a single transition.
     */
    public static void animateBackgroundColor(final View view, int fromColor, int toColor, long duration) {
        animateBackgroundColor(view, fromColor, toColor, duration, 0, 0, null);
    }

    private final static AtomicInteger nextGeneratedId = new AtomicInteger(1);

    /**
     * The platform generator is used from Jelly Bean MR1. Before that, a compare-and-set loop
     * hands out values from nextGeneratedId, so concurrent callers cannot take the same value in
     * one cycle. When the counter holds 0x00ffffff, that value is returned and the counter moves
     * to 1.
     */
    public static int generateViewId() {
        int result;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            result = View.generateViewId();
        }
        else {
            for (;;) {
                result = nextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00ffffff) newValue = 1; // Roll over to 1, not 0.
                if (nextGeneratedId.compareAndSet(result, newValue)) {
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Listeners are removed before the cancel so no end callback runs. On KitKat and later the
     * animator is paused before it is cancelled, and null is ignored.
     */
    public static void cancelAnimator(ValueAnimator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.pause();
            }
            animator.cancel();
        }
    }

    /**
     * Extends the on-screen top-left corner by the view's width and height.
     */
    public static Rect getViewRectOnScreen(View view) {
        int[] location = new int[2];

        view.getLocationOnScreen(location);

        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * Looks for inflateId first so an already inflated stub is not touched again. Otherwise it
     * inflates the stub, which replaces it in the hierarchy, and searches the inflated view,
     * itself included. Null means no parent, no stub, or no match.
     */
    public static View findOrInflateView(View parent, int stubId, int inflateId) {
        if (parent == null) {
            return null;
        }

        View view = parent.findViewById(inflateId);

        if (view != null) {
            return view;
        }

        ViewStub stub = (ViewStub) parent.findViewById(stubId);

        if (stub == null) {
            return null;
        }

        view = stub.inflate();

        if (view != null) {
            view = view.findViewById(inflateId);
        }

        return view;
    }

    public static View findOrInflateView(View parent, int stubId, int findId, int layoutId) {
        if (parent == null) {
            return null;
        }

        View view = parent.findViewById(findId);

        if (view != null) {
            return view;
        }

        ViewStub stub = parent.findViewById(stubId);

        if (stub == null) {
            return null;
        }

        // layoutId is used only when the stub has no layout resource of its own, so one set in XML
        // takes precedence.
        if (stub.getLayoutResource() < 1 && layoutId > 0) {
            stub.setLayoutResource(layoutId);
        }

        view = stub.inflate();

        if (view != null) {
            view = view.findViewById(findId);
        }

        return view;
    }

    /**
     * The black multiply zeroes each pixel's RGB and toColor is then added, so every pixel takes
     * toColor's RGB and keeps its alpha; a red pixel with toColor 0x0080FF becomes 0x0080FF.
     */
    public static ColorFilter tintImage(ImageView img, @ColorInt int toColor) {
        ColorFilter colorFilter = new LightingColorFilter(Color.argb(255, 0, 0, 0), toColor);

        img.setColorFilter(colorFilter);

        return colorFilter;
    }

    /**
     * True only when an adapter is set, the list has been laid out, the last item is the last
     * visible position and the last child's bottom equals the list height.
     */
    public static boolean isScrolledToBottom(ListView list) {
        if ((list.getAdapter() == null) || (list.getHeight() == 0) || (list.getLastVisiblePosition() != list.getAdapter().getCount() - 1)) {
            return false;
        }

        View lastView = list.getChildAt(list.getChildCount() - 1);

        if (lastView == null) {
            return false;
        }

        return (lastView.getBottom() == list.getHeight());
    }

    /**
     * Starts from the view's own bounds and maps them into root's coordinates, taking in each
     * level's position, scroll and matrix.
     */
    public static void getRectInRoot(ViewGroup root, View view, Rect rect) {
        // 0) init rect
        rect.set(0, 0, view.getWidth(), view.getHeight());

        // 1) get rect in root
        RectMapper.mapRectToRoot(root, view, rect);
    }

    /**
     * Each thread reuses one Matrix and one RectF across calls instead of allocating new ones.
     */
    private static class RectMapper {
        private static final ThreadLocal<Matrix> sMatrix = new ThreadLocal<>();
        private static final ThreadLocal<RectF> sRect = new ThreadLocal<>();

        public static void mapRectToRoot(ViewGroup list, View view, Rect rect) {
            Matrix matrix = sMatrix.get();
            if(matrix == null) {
                matrix = new Matrix();
                sMatrix.set(matrix);
            } else {
                matrix.reset();
            }

            concatParentMatrix(list, view, matrix);
            RectF rectF = sRect.get();
            if(rectF == null) {
                rectF = new RectF();
                sRect.set(rectF);
            }

            rectF.set(rect);
            matrix.mapRect(rectF);
            // Adds 0.5 and truncates, so 10.4 becomes 10 and 10.5 becomes 11.
            rect.set((int)(rectF.left + 0.5F), (int)(rectF.top + 0.5F), (int)(rectF.right + 0.5F), (int)(rectF.bottom + 0.5F));
        }

        /**
         * Recurses to the outermost ancestor below parent first, then each level pre-applies the
         * parent's negative scroll, the view's left and top and its own matrix. A view at 20,30
         * inside a container at 0,100 scrolled down 50 maps local 0,0 to 20,80. If parent is not
         * an ancestor, the walk runs until the parent is no longer a View.
         */
        static void concatParentMatrix(ViewParent parent, View view, Matrix matrix) {
            ViewParent viewParent = view.getParent();
            if(viewParent instanceof View && viewParent != parent) {
                View parentView = (View)viewParent;
                concatParentMatrix(parent, parentView, matrix);
                matrix.preTranslate((float)(-parentView.getScrollX()), (float)(-parentView.getScrollY()));
            }

            matrix.preTranslate((float)view.getLeft(), (float)view.getTop());
            if(!view.getMatrix().isIdentity()) {
                matrix.preConcat(view.getMatrix());
            }

        }
    }


    public static void setBackground(View view, Drawable drawable) {
        setBackgroundDrawableCompat(view, drawable);
    }
}
