/*
 * Drives an ImageView's image matrix from three matrices: baseMatrix fits the drawable into the
 * padded view, suppMatrix holds the user's zoom and pan, and drawMatrix is their product, which is
 * drawn. Touches go first to the scale detector, then to the gesture detector. Both detectors
 * change only suppMatrix and then call apply, which corrects it so the picture stays inside the
 * view or centred in it. update rebuilds the fit and resets the zoom; it runs on new drawables and
 * size changes.
 */
package com.dalvetro.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom and pan for an ImageView: the picture is fitted to the view, pinch or double tap zooms
 * (1x to 3x), dragging moves it inside the view; a single tap is reported with its place in the
 * picture (0..1) or as outside the picture.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // Without the MATRIX scale type, the view would not draw with the matrix set in apply.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // While a pinch is in progress, scroll events are ignored, so two fingers only
                // zoom.
                if (!scaleDetector.isInProgress()) {
                    // The scroll distances are the previous position minus the current one, so
                    // they are negated to move the picture with the finger.
                    suppMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A zoomed picture (above 1.01x, leaving room for float error) goes back to 1x;
                // otherwise it goes to 3x. The factor passed is the target over the current scale:
                // from 1x it is 3, from 2x it is 0.5.
                float target = getScale() > 1.01f ? 1f : MAX_SCALE;
                zoomBy(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener == null) {
                    // Returning false leaves the tap unconsumed when no listener is set.
                    return false;
                }
                RectF rect = getDisplayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    // Coordinates are fractions of the shown picture: a tap 50 px right of its
                    // left edge, in a picture shown 200 px wide, gives x = 0.25.
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                } else {
                    photoTapListener.onOutsidePhotoTap();
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /**
     * Reads the zoom from suppMatrix only, so 1 means the fitted size. Only MSCALE_X is read,
     * which matches the scales and translations this class applies.
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Fits the (new) picture to the view and drops the zoom. */
    void update() {
        Drawable d = imageView.getDrawable();
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        // Before the first layout, or for a drawable with no intrinsic size, baseMatrix stays
        // identity and the picture is drawn at its own size.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no drawable the touch is not consumed, so the view's own touch handling still runs.
        if (imageView.getDrawable() == null) {
            return false;
        }
        // The order matters: onScroll checks whether the scale detector is in progress, so the
        // scale detector must see the event first.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // On each new touch, the parent is kept from intercepting only while the picture is
        // zoomed, so a scrolling parent can still take the gesture at 1x.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        }
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of width or height refits the picture and drops the zoom; a move alone
        // keeps it.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // The scale is clamped to 1..3 before it is applied: at 2.5x, a factor of 1.6 asks for 4x
        // and gets 3x, which is a post-scale of 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        // Scaling around the focus point keeps the point between the fingers fixed on screen,
        // before apply corrects the position.
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        apply();
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the drawable's bounds through drawMatrix to find where it is drawn in view
        // coordinates.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Keeps the picture inside the view (centred where it is smaller) and draws it. */
    private void apply() {
        // drawMatrix is built once to measure the picture, then built again after the correction
        // has been added to suppMatrix.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            int vw = imageView.getWidth();
            int vh = imageView.getHeight();
            // On each axis, a picture that fits is centred; otherwise a gap at the left or top, or
            // at the right or bottom, is pulled closed. For example, in a view 1000 wide, a
            // picture 600 wide at left 100 gets dx = 200 - 100 = 100 and moves to left 200.
            float dx = rect.width() <= vw ? (vw - rect.width()) / 2 - rect.left
                    : rect.left > 0 ? -rect.left : rect.right < vw ? vw - rect.right : 0;
            float dy = rect.height() <= vh ? (vh - rect.height()) / 2 - rect.top
                    : rect.top > 0 ? -rect.top : rect.bottom < vh ? vh - rect.bottom : 0;
            // The correction goes into suppMatrix, so the next gesture starts from the corrected
            // place.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        imageView.setImageMatrix(drawMatrix);
    }

    /** Hears single taps on the picture (x, y: 0..1 of its width and height) or beside it. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
