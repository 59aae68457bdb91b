/*
 * A FrameLayout that holds a horizontal list of text items and shows itself as the content of a
 * PopupWindow placed above a target view. Callers fill it with setNewData and register a callback
 * with setOnMenuItemClick, then call one of the two show methods. Each show call measures the view
 * with no size limits, creates a new PopupWindow of exactly that size and positions it. Tapping an
 * item closes the most recently created window and then reports the item's position and text.
 * dismiss acts only on that latest window.
 */
package com.meldetra.huinongbao.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.UiUtil;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.List;

public class PopHorizontalMenu extends FrameLayout {

    /**
     * Binds each string to tv_menuItemValue in item_menu. It is created once during construction
     * and refilled by setNewData.
     */
    BaseQuickAdapter2<String, BaseViewHolder2> baseQuickAdapter;

    // 弹窗
    PopupWindow mMorePopupWindow;
    Context context;

    /**
     * May stay null, in which case a tap only closes the popup.
     */
    OnMenuItemClick onMenuItemClick;

    /**
     * Each constructor stores context before building the list, because initMenuRecyclerView reads
     * the field rather than a parameter.
     */
    public PopHorizontalMenu(@NonNull Context context) {
        super(context);
        this.context = context;
        initMenuRecyclerView();
    }

    public PopHorizontalMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initMenuRecyclerView();
    }

    public PopHorizontalMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initMenuRecyclerView();
    }


    /**
     * Builds the single child of this layout: a wrap-content RecyclerView with horizontal items,
     * 1dp vertical dividers between them, and this view's own background.
     */
    private void initMenuRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        // The padding is given in dp, converted to pixels, and counts toward the size measured at
        // show time.
        recyclerView.setPadding(UiUtil.dpToPx(2),
                UiUtil.dpToPx(3),
                UiUtil.dpToPx(2),
                UiUtil.dpToPx(4));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // A horizontal orientation puts the items in one row, so the dividers are drawn as
        // vertical lines between neighbours.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(DividerBuilder.with(context)
                .color(Color.parseColor("#33f5f5f5"))
                .size(UiUtil.dpToPx(1))
                .vertical()
                .build());
        baseQuickAdapter = new BaseQuickAdapter2<String, BaseViewHolder2>(R.layout.item_menu) {
            @Override
            protected void convert(BaseViewHolder2 helper, String item) {
                helper.setText(R.id.tv_menuItemValue, item);
            }
        };
        // The popup is closed before the callback runs, so the listener always sees it already
        // dismissed. The callback receives the tapped position and the string at that position.
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<String>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<String, ? extends BaseViewHolder2> adapter, View view, int position) {
                dismiss();
                if(null!=onMenuItemClick){
                    onMenuItemClick.onItemClick(position,adapter.getItem(position));
                }
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
        addView(recyclerView);
        // The PopupWindow's own background is set to null at show time, so this drawable is the
        // menu's only visible frame.
        setBackground(context.getResources().getDrawable(R.drawable.boxbg_btn_more));

    }

    /**
     * Does nothing if no window was ever shown or if it is already closed.
     */
    public void dismiss() {
        if (mMorePopupWindow != null && mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        }
    }

    /**
     * Call this before showing. The popup's size is taken from a measurement made at show time, so
     * items added later are not reflected in the window size.
     */
    public void setNewData(List<String> items){
        baseQuickAdapter.setNewData(items);
    }

    public void setOnMenuItemClick(OnMenuItemClick onMenuItemClick) {
        this.onMenuItemClick = onMenuItemClick;
    }

    /**
     * 左边或右边弹出
     *
     * @param targetView    目标View
     * @param width 弹出菜单的横向偏移
     * @param specificGravity Left 向左弹出，Right 向右弹出
     */
    public void showLeftOrRight(View targetView, int specificGravity,int width ) {
        // View::measure(int widthMeasureSpec,int heightMeasureSpec);
        this.measure(MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED));

        // Measuring with UNSPECIFIED specs yields the content's natural size, and the window is
        // then sized to exactly those pixels.
        int mPopupWidth = this.getMeasuredWidth();
        int mPopupHeight = this.getMeasuredHeight();
        //创建并显示popWindow
        mMorePopupWindow = new PopupWindow(mPopupWidth, mPopupHeight);
        mMorePopupWindow.setContentView(this);
        mMorePopupWindow.setBackgroundDrawable(null);
        // The window is focusable so it takes key input, and outside-touchable so touches outside
        // it are delivered to it.
        mMorePopupWindow.setFocusable(true);
        mMorePopupWindow.setOutsideTouchable(true);

        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        // The parameter is used directly as the horizontal offset from the screen edge chosen by
        // specificGravity.
        int x = width  ;
        // Places the popup's bottom 10dp above the target's top, in screen coordinates. Example:
        // target top 500, popup height 100, 10dp = 30 px gives y = 370.
        int y =  location[1] -mPopupHeight -UiUtil.dpToPx(10);

        // TOP is ORed in so y counts from the screen top, while specificGravity picks which side x
        // is measured from.
        mMorePopupWindow.showAtLocation(targetView, specificGravity|Gravity.TOP,x, y);

    }
    /**
     * 显示PopupWindow
     *
     * @param targetView    目标View
     * @param arrowPosition 纵向偏移量
     */
    public void showPopHorizontalMenu(View targetView, int arrowPosition) {

        // View::measure(int widthMeasureSpec,int heightMeasureSpec);
        this.measure(MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED));

        int mPopupWidth = this.getMeasuredWidth();
        int mPopupHeight = this.getMeasuredHeight();
        //创建并显示popWindow
        mMorePopupWindow = new PopupWindow(mPopupWidth, mPopupHeight);
        mMorePopupWindow.setContentView(this);
        mMorePopupWindow.setBackgroundDrawable(null);
        mMorePopupWindow.setFocusable(true);
        mMorePopupWindow.setOutsideTouchable(true);

        // showAsDropDown starts the popup at the target's bottom. This offset moves it up so its
        // bottom ends arrowPosition below the target's top. Example: popup 120, target 60,
        // arrowPosition 10 gives yOff = -170, so the bottom lands at targetTop + 60 - 170 + 120 =
        // targetTop + 10.
        int yOff =  -(mPopupHeight + targetView.getHeight() - arrowPosition);

        // Centres the popup under the target. Example: target 300 wide, popup 200 wide gives xOff
        // = 50.
        int xOff = (targetView.getWidth() - mPopupWidth) / 2 ;
        // When the popup is at least as wide as the target, xOff would be zero or negative. This
        // branch ignores it and places the popup at x 0 in screen coordinates instead.
        if (mPopupWidth >= targetView.getWidth()) {
            int[] location = new int[2];
            targetView.getLocationOnScreen(location);
            // In this branch the popup's bottom sits 10dp above the target's top. Example: target
            // top 800, popup height 120, 10dp = 30 gives y = 650 from the screen top, at x offset 0.
            yOff =  location[1] -mPopupHeight -UiUtil.dpToPx(10);
            mMorePopupWindow .showAtLocation(targetView, Gravity.TOP,0, yOff);
        }else{

            // The offsets are relative to the target's bottom-left corner.
            mMorePopupWindow .showAsDropDown(targetView,  xOff,  yOff);
        }

    }


    /**
     * Receives the zero-based position and the text of the tapped item.
     */
    public interface OnMenuItemClick {
        void onItemClick(int position, String data);
    }

}
