/*
 * An image view that hands zoom, pan and tap handling to a PhotoViewAttacher made in its
 * constructor. It refits the picture whenever a new drawable is set.
 */
package com.dalvetro.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView the user can zoom and pan (see PhotoViewAttacher). */
public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The null check is needed because the superclass constructor can set a drawable from
        // attributes before the attacher field is assigned.
        if (attacher != null) {
            attacher.update();
        }
    }
}
