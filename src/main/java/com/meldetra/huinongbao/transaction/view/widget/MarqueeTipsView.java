/*
 * Vertical, white strip that shows a one-line tip in a FocusedTextView and reports taps on it. The
 * text comes from the first styleable attribute at inflation time, or later from setTipsContent.
 * All constructors lead to the three-argument one, which reads the attributes before it inflates
 * the layout.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;

/**
 * 跑马灯提醒tips
 */
public class MarqueeTipsView extends LinearLayout {


    private Context context;
    private String tipsContent = "";
    private FocusedTextView tipsTextView;
    private OnTipsClickListener tipsClickListener;

    public void setLayTipsClickListener(OnTipsClickListener listener) {
        this.tipsClickListener = listener;
    }

    /**
     * Stores the text even if the text view is not there yet. A null value is shown as an empty
     * string.
     */
    public void setTipsContent(String content) {
        this.tipsContent = content;
        if (tipsTextView != null)
            tipsTextView.setText(tipsContent == null ? "" : tipsContent);
    }

    public interface OnTipsClickListener {
        void onTipsClick();
    }

    public MarqueeTipsView(@NonNull Context context) {
        this(context, null);
    }

    public MarqueeTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Index 0 is the first attribute declared in the MarqueeTipsView styleable. getString returns
     * null when it is not set, which initView shows as empty text.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTipsView);
        //读取提示内容
        this.tipsContent = a.getString(0);
        //释放资源
        a.recycle();
    }

    /**
     * The attributes must be read before initView, because initView writes tipsContent into the
     * text view.
     */
    public MarqueeTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        LayoutInflater.from(context).inflate(R.layout.marquee_tip_layout, this);
        tipsTextView = findViewById(R.id.tv_tips_content);
        tipsTextView.setText(tipsContent == null ? "" : tipsContent);
        // The whole tip area is clickable, and taps are ignored until a listener has been set.
        findViewById(R.id.lay_tips).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipsClickListener != null) {
                    tipsClickListener.onTipsClick();
                }
            }
        });
    }
}
