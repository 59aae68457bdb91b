/*
 * Pans and zooms one large picture drawn from a single subsampled bitmap. setImage decodes it on a
 * new thread and posts the bitmap to onImageLoaded on the UI thread. From then on, scale (screen
 * pixels per picture pixel) and vTranslate (screen position of the picture's top-left corner) hold
 * the view state. Pinch and double tap go through zoomTo and scrolling moves vTranslate directly;
 * each change ends in fitToBounds, which clamps both values before onDraw uses them.
 */
package com.dalvetro.widget.luckpicture.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.InputStream;

/**
 * Shows a large (long) picture that the user can pan and zoom. The picture is read off the main
 * thread, subsampled so it fits a texture; scale 1 means one picture pixel per screen pixel.
 */
public class SubsamplingScaleImageView extends View {

    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_CENTER_CROP = 2;
    public static final int SCALE_TYPE_CUSTOM = 3;
    public static final int SCALE_TYPE_START = 4;

    /**
     * Largest side a decoded bitmap may have; the sample size doubles until both sides fit.
     */
    private static final int MAX_BITMAP_SIDE = 4096;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private float minScale = 0.1f;
    private float maxScale = 2f;
    private Bitmap bitmap;
    private int sampleSize = 1;
    /**
     * Size of the full picture in picture pixels, not of the decoded bitmap.
     */
    private int sWidth;
    private int sHeight;
    private ImageViewState pendingState;
    private float scale;
    private final PointF vTranslate = new PointF();

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                vTranslate.offset(-dx, -dy);
                fitToBounds();
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below half the maximum, a double tap doubles the scale, capped at maxScale;
                // otherwise it zooms out to the minimum. With maxScale 2, scale 0.5 goes to 1 and
                // scale 1 goes back to minScale().
                zoomTo(scale < maxScale / 2 ? Math.min(maxScale, scale * 2) : minScale(), e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setMinimumScaleType(int scaleType) {
        this.minimumScaleType = scaleType;
        fitToBounds();
        invalidate();
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /** Reads the picture and opens it at the given state (scale, centre in picture pixels). */
    public void setImage(ImageSource imageSource, ImageViewState state) {
        pendingState = state;
        final Context context = getContext().getApplicationContext();
        new Thread(() -> {
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // The first pass reads only the size. That stream is then used up, so the second
                // pass opens a new one.
                try (InputStream in = context.getContentResolver().openInputStream(imageSource.getUri())) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                int sample = 1;
                // Example: 10000 x 3000 gives sample 2 (5000 is still too wide), then sample 4
                // (2500 x 750 fits).
                while (bounds.outWidth / sample > MAX_BITMAP_SIDE || bounds.outHeight / sample > MAX_BITMAP_SIDE) {
                    sample *= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                Bitmap decoded;
                try (InputStream in = context.getContentResolver().openInputStream(imageSource.getUri())) {
                    decoded = BitmapFactory.decodeStream(in, null, options);
                }
                final int s = sample;
                // post runs onImageLoaded on the UI thread, where the view fields are read and
                // drawn. A failed read is only printed, and the view keeps what it had.
                post(() -> onImageLoaded(decoded, s, bounds.outWidth, bounds.outHeight));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void onImageLoaded(Bitmap decoded, int sample, int width, int height) {
        // A null bitmap leaves the earlier picture and state unchanged.
        if (decoded == null) {
            return;
        }
        bitmap = decoded;
        sampleSize = sample;
        sWidth = width;
        sHeight = height;
        if (pendingState != null) {
            scale = pendingState.getScale();
            PointF center = pendingState.getCenter();
            // Puts the saved centre in the middle of the view: view width 1080, centre x 500 and
            // scale 2 give vTranslate.x = 540 - 1000 = -460.
            vTranslate.set(getWidth() / 2f - center.x * scale, getHeight() / 2f - center.y * scale);
            pendingState = null;
        } else {
            scale = minScale();
            vTranslate.set(0, 0);
        }
        fitToBounds();
        invalidate();
    }

    private float minScale() {
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before the picture size or the layout size is known, the minScale field is returned
        // instead.
        if (sWidth == 0 || sHeight == 0 || vw <= 0 || vh <= 0) {
            return minScale;
        }
        // Crop and start fill the view on both axes, while the other types fit inside it. A 1000 x
        // 5000 picture in a 1080 x 1920 view gives 1.08 for crop and 0.384 for fit.
        if (minimumScaleType == SCALE_TYPE_CENTER_CROP || minimumScaleType == SCALE_TYPE_START) {
            return Math.max(vw / (float) sWidth, vh / (float) sHeight);
        } else if (minimumScaleType == SCALE_TYPE_CUSTOM && minScale > 0) {
            return minScale;
        }
        return Math.min(vw / (float) sWidth, vh / (float) sHeight);
    }

    private void zoomTo(float target, float focusX, float focusY) {
        float newScale = Math.max(minScale(), Math.min(maxScale, target));
        // Keeps the picture point under the focus in place. Focus 500, vTranslate.x 100, and scale
        // going from 1 to 2 give 500 - 400 * 2 = -300, and picture x 400 lands again at -300 + 800
        // = 500.
        vTranslate.x = focusX - (focusX - vTranslate.x) * newScale / scale;
        vTranslate.y = focusY - (focusY - vTranslate.y) * newScale / scale;
        scale = newScale;
        fitToBounds();
        invalidate();
    }

    /** Keeps the scale in range and the picture over the view (centred where it is smaller). */
    private void fitToBounds() {
        if (bitmap == null) {
            return;
        }
        // The upper bound is at least minScale(), so a fill scale above maxScale still wins.
        scale = Math.max(minScale(), Math.min(Math.max(maxScale, minScale()), scale));
        float w = sWidth * scale;
        float h = sHeight * scale;
        // A picture narrower than the view is centred. A wider one is held between getWidth() - w
        // and 0, so no gap opens at either edge: w 1620 in a width of 1080 keeps x within -540..0.
        vTranslate.x = w <= getWidth() ? (getWidth() - w) / 2 : Math.max(getWidth() - w, Math.min(0, vTranslate.x));
        vTranslate.y = h <= getHeight() ? (getHeight() - h) / 2 : Math.max(getHeight() - h, Math.min(0, vTranslate.y));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // A second finger, or a touch down on a picture wider than the view, asks the parent not
        // to take the gesture, so a surrounding pager does not steal the pan or pinch.
        if (getParent() != null && (action == MotionEvent.ACTION_POINTER_DOWN
                || (action == MotionEvent.ACTION_DOWN && sWidth * scale > getWidth()))) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        matrix.reset();
        // Each bitmap pixel covers sampleSize picture pixels, so the bitmap is drawn at scale
        // times sampleSize.
        matrix.postScale(scale * sampleSize, scale * sampleSize);
        matrix.postTranslate(vTranslate.x, vTranslate.y);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
