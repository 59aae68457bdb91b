package com.dalvetro.widget.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** GridView of the photo/video picker whose adapters can be switched to drag mode. */
public class DragGrid extends GridView {

    public DragGrid(Context context) {
        super(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
