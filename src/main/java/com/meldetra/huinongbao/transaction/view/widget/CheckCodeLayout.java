/*
 * A row of fixed-width boxes that show a code entered one character at a time. setupBoxes builds
 * the row once, adding one box per position with spacers between them, and records each box in
 * codeViews in order. appendInput, deleteInput and clearInput move inputIndex forward, back or to
 * zero and set each affected box's text and background drawable. getInputNumber and getInputSize
 * then read the result. All of these use the one shared cursor, so boxes always fill from left to
 * right.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import app.ui.input.DensityUtils;
import java.util.ArrayList;
import java.util.List;

public class CheckCodeLayout extends LinearLayout {

    private List<TextView> codeViews = new ArrayList<>();
    //输入框的index
    private int inputIndex;

    public CheckCodeLayout(Context context) {
        super(context, null);
    }

    public CheckCodeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Only this constructor runs initLayout, because the shorter constructors call the superclass
     * directly instead of chaining here.
     */
    public CheckCodeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        LayoutParams params = new LayoutParams(LayoutParams
                .MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
    }

    /**
     * 设置输入框的个数
     *
     * @param num 输入框的总个数
     */
    public void setupBoxes(int num) {
        int boxWidth = DensityUtils.dp2px(39.0F);
        // The width left after the two 24dp side margins and all boxes is shared among num - 1
        // gaps, so num must be at least 2 to avoid division by zero. Example: if dp2px gives 117
        // for 39 and 72 for 24 on a 1080-pixel screen with num 6, gap = (1080 - 144 - 702) / 5 =
        // 46, with integer division dropping the remainder.
        int gap = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(24.0F) * 2 - num * boxWidth) / (num - 1);
        for (int i = 0; i < num; i++) {
            addInputBox();
            // Spacers are added only between boxes, so num boxes get num - 1 spacers.
            if (i < num - 1) {
                addSpace(gap);
            }
        }
    }

    /**
     * 向布局中添加空白区域
     *
     * @param gap 空白区域的宽度
     */
    private void addSpace(int gap) {
        Space space = new Space(getContext());
        LayoutParams params = new LayoutParams(gap, LayoutParams.MATCH_PARENT);
        space.setLayoutParams(params);
        addView(space);
    }

    /**
     * 获取输入的密码
     */
    public String getInputNumber() {
        if (codeViews == null || codeViews.size() <= 0) {
            return "";
        }
        // Empty boxes contribute nothing, so with 4 of 6 boxes filled the result is just those 4
        // characters in box order.
        StringBuffer sb = new StringBuffer();
        for (TextView tv : codeViews) {
            if (tv != null) {
                sb.append(tv.getText().toString());
            }
        }
        return sb.toString();
    }

    public int getInputSize() {
        if (codeViews == null || codeViews.size() <= 0) {
            return 0;
        }
        // This equals the filled count because appendInput and deleteInput each move the cursor by
        // exactly one.
        return inputIndex;
    }

    /**
     * 向布局中添加一个输入框
     */
    private void addInputBox() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(25);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.layout_check_code_no_pressed);
        LayoutParams params = new LayoutParams(DensityUtils.dp2px(39.0F), LayoutParams
                .MATCH_PARENT);
        textView.setLayoutParams(params);

        addView(textView);
        codeViews.add(textView);
    }

    /**
     * 向指定的位置输入内容
     *
     * @param number 输入的内容
     */
    @SuppressLint("ResourceAsColor")
    public void appendInput(String number) {
        // After the last box is filled (inputIndex equals the box count), further input is
        // ignored.
        if (codeViews == null || codeViews.size() <= 0 || inputIndex >= codeViews.size()) {
            return;
        }
        TextView tv = codeViews.get(inputIndex);
        tv.setText(number);
        tv.setBackgroundResource(R.drawable.layout_check_code_pressed);
        // The cursor advances only after the box has been written, so deleteInput has to step back
        // before it clears a box.
        inputIndex += 1;
    }

    /**
     * 删除输入
     */
    public void deleteInput() {
        if (codeViews == null || codeViews.size() <= 0 || inputIndex <= 0) {
            return;
        }
        // Stepping back first selects the last filled box rather than the empty box after it.
        inputIndex -= 1;
        TextView tv = codeViews.get(inputIndex);
        tv.setText("");
        tv.setBackgroundResource(R.drawable.layout_check_code_no_pressed);
    }

    /**
     * 清除所有输入
     */
    public void clearInput() {
        if (codeViews == null || codeViews.size() <= 0) {
            return;
        }
        // Resetting the cursor and clearing every box puts the layout back into its just-built
        // state.
        inputIndex = 0;
        for (TextView tv : codeViews) {
            if (tv != null) {
                tv.setText("");
                tv.setBackgroundResource(R.drawable.layout_check_code_no_pressed);
            }
        }
    }
}
