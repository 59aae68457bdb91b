/*
 * Keeps an EditText inside the list from holding focus while the user drags vertically.
 * dispatchTouchEvent records the touch-down point, and on each move it checks the drag distance
 * with isVerticalSwipe. On the first move past the threshold it hands focus from the focused
 * EditText to the list. The activity whose focus is checked comes from ActivityStackManager.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.dalvetro.common.utils.Logger;

public class SupplySpecPriceRecyclerView extends RecyclerView {

    public SupplySpecPriceRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SupplySpecPriceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SupplySpecPriceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True once the finger has moved more than 50 pixels up or down from the touch-down point. A
     * start of 100 and a last position of 160 gives 60, so true, while 100 to 140 stays false.
     */
    private boolean isVerticalSwipe() {
        if (this.touchStartY - touchLastY > 50) {
            return true;
        } else if (touchLastY - touchStartY > 50) {
            return true;
        }
        return false;
    }


    private float touchStartY;
    private float touchLastY;

    // A vertical drag moves focus from the focused EditText to this list and consumes the move.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = ev.getY();
            return super.dispatchTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            touchLastY = ev.getY();
            View currentFocus = ActivityStackManager.getInstance().getActivity().getCurrentFocus();
            if (currentFocus != null
                    && currentFocus instanceof EditText
                    && isVerticalSwipe()) {
                EditText focusedEditText = (EditText) currentFocus;
                // The field is made unfocusable before it and the list request focus, so focus
                // lands on the list and a touch cannot give it back to the field.
                focusedEditText.setFocusable(false);
                focusedEditText.setFocusableInTouchMode(false);
                focusedEditText.requestFocus();
                setFocusable(true);
                setFocusableInTouchMode(true);
                requestFocus();
                Logger.debug("SupplySpecPriceRecyclerView","currentFocus1 = "+focusedEditText.getText());
                // This qualifying move never reaches super, so it neither scrolls nor reaches
                // children. Later moves find the list focused and pass through.
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
