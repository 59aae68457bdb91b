/*
 * A bottom-sheet container that hides itself when the user swipes down, then notifies an
 * OnHideListener. dispatchTouchEvent records the down point and asks needHide whether a swipe may
 * hide the sheet: a press near the top qualifies, and so does a visible comment or like list that
 * is already scrolled to its top. On ACTION_UP a downward travel of more than 25 px sets the view
 * GONE. Every event is still passed to super, so the lists scroll as usual.
 */
package com.meldetra.huinongbao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.kit.common.util.log.AppLog;
import com.meldetra.huinongbao.utils.UiUtil;

/**
 * The OnGestureListener callbacks only log and return false. Hiding is handled in
 * dispatchTouchEvent.
 */
public class BottomSheepLayout extends RelativeLayout implements
        GestureDetector.OnGestureListener {
    private OnHideListener onHideListener;
    private RecyclerView commentRecyclerView = null;
    private RecyclerView likeRecyclerView = null;
    private float downY;
    private float lastX;
    private float lastY;
    private float downX;
    /**
     * Set on every ACTION_DOWN and read on the matching ACTION_UP.
     */
    boolean shouldHideView = false;

    public void setOnHideListener(OnHideListener onHideListener) {
        this.onHideListener = onHideListener;
    }

    public BottomSheepLayout(@NonNull Context context) {
        this(context, null);
    }

    public BottomSheepLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheepLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true adds the inflated children straight into this RelativeLayout.
        inflater.inflate(R.layout.layout_bottom_sheet, this, true);
    }

    /**
     * Decides at touch-down whether a later downward swipe may hide the sheet. It returns true
     * when the press is within 130 dp of this layout's top, when neither list is visible, or when
     * a visible list is already at its top (canScrollVertically(-1) is false).
     */
    private boolean needHide(float downY) {
        // Dereferences both lists. They are assigned in onFinishInflate, which runs only when this
        // layout is itself inflated from XML.
        AppLog.debug("bad-boy", "downY: " + downY + ", rv1.getTop(): " + commentRecyclerView.getTop());
        // downY is relative to this view. At density 3, 130 dp is 390 px, so a press in the top
        // 390 px may always hide the sheet.
        if (downY <= UiUtil.dpToPx(130.0F)) {
            return true;
        }
        if (commentRecyclerView.getVisibility() != View.VISIBLE
                && likeRecyclerView.getVisibility() != View.VISIBLE) {
            // need hide
            AppLog.debug("bad-boy", "11111111111111");
            return true;
        } else {
            if (commentRecyclerView.getVisibility() == View.VISIBLE) {
                if (!commentRecyclerView.canScrollVertically(-1)) {
                    AppLog.debug("bad-boy", "2222222222222222");
                    return true;
                }
            }
            if (likeRecyclerView.getVisibility() == View.VISIBLE) {
                if (!likeRecyclerView.canScrollVertically(-1)) {
                    AppLog.debug("bad-boy", "333333333333333333");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float curX = ev.getX();
        float curY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = curX;
                downY = curY;
                lastX = curX;
                lastY = curY;
                // The decision is fixed at touch-down. Scrolling a list during the same gesture
                // does not change it.
                shouldHideView = needHide(downY);
                break;
            case MotionEvent.ACTION_UP:
                // needHide is called again here only for the log text; the hide decision uses
                // shouldHideView.
                AppLog.info("bad-boy", "needHide(): " + needHide(downY) + ", curY: " + curY+", downY:  "+downY);
                    // Down at y=100 and up at y=130 gives 30 > 25, so the sheet hides. The
                    // threshold is raw pixels, not dp.
                    if (shouldHideView && (curY - downY) > 25){
                        this.setVisibility(GONE);
                        if(onHideListener!=null){
                            onHideListener.onHide();
                        }
                }
            // ACTION_UP falls through to this break, which does nothing more.
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // Every event is still forwarded, so children get touches even when the sheet hides.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in layout_bottom_sheet, or needHide will fail on a null list.
        commentRecyclerView = (RecyclerView) findViewById(R.id.comment_recyclerView);
        likeRecyclerView = (RecyclerView) findViewById(R.id.like_recyclerView);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        AppLog.debug("bad-boy", "======= onDown");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        AppLog.debug("bad-boy", "======= onShowPress");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        AppLog.debug("bad-boy", "======= onShowPress");
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        AppLog.debug("bad-boy", "======= onScroll");
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        AppLog.debug("bad-boy", "======= onLongPress");
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float v, float v1) {
        AppLog.debug("bad-boy", "======= onFling, v: " + v + ", v1: " + v1);
        return false;
    }

    public interface OnHideListener {
        void onHide();
    }
}
