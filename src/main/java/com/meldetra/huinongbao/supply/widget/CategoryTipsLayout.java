/*
 * Shows a status banner for supply publishing: an upper tip line, a second tip row, and a round
 * button inside that row, all inflated from one layout. A caller passes a certification state and
 * a map of optional values to applyState. The map is keyed by constants from
 * ReleaseSupplyPresenter. applyState resets every child through clearTips, decides whether the
 * whole layout is shown and what to return, then feeds each value to the matching setter. The
 * setters can also be called directly. The text setters reveal a child only for non-empty text,
 * and the color setters act only for a positive resource id.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.presenter.ReleaseSupplyPresenter;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import java.util.Map;

/**
 * 品类提示布局，主要用于品类发布的一些类似顶部提示内容和顶部的按钮提示、跳转
 */
public class CategoryTipsLayout extends FrameLayout {

    /**
     * Kept for inflation and for the ContextCompat.getColor lookups in clearTips and the color
     * setters.
     */
    private Context context;

    public CategoryTipsLayout(@NonNull Context context) {
        this(context, null);
    }

    public CategoryTipsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the children are inflated and looked up before any setter
     * can run.
     */
    public CategoryTipsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the inflated children become children of this FrameLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_category_tips, this);

        tvTips1 = findViewById(R.id.tv_tips1);
        llTips2 = findViewById(R.id.ll_tips2);
        tvTips2 = findViewById(R.id.tv_tips2);
        tvClickButton = findViewById(R.id.tv_clickButton);
    }

    /**
     * Assigned in initViews; the setters check these for null before use.
     */
    TextView tvTips1;
    LinearLayout llTips2;
    TextView tvTips2;
    HnUIRoundButton tvClickButton;

    /**
     * Returns every child to a hidden, empty, orange-text starting point, so a later applyState
     * shows only what its map supplies; the button's click listener is not cleared here.
     */
    public void clearTips() {
        tvTips1.setVisibility(GONE);
        tvTips1.setText("");
        tvTips1.setTextColor(ContextCompat.getColor(context, R.color.color_price_orange));

        llTips2.setVisibility(GONE);

        tvTips2.setVisibility(GONE);
        tvTips2.setText("");
        tvTips2.setTextColor(ContextCompat.getColor(context, R.color.color_price_orange));

        tvClickButton.setText("");
        tvClickButton.setTextColor(ContextCompat.getColor(context, R.color.color_price_orange));
        tvClickButton.setVisibility(GONE);
    }

    /**
     * colorLevel is a color resource id passed to ContextCompat.getColor; 0 or a negative value is
     * ignored and keeps the current color.
     */
    public void setTvClickButtonColor(int colorLevel) {
        if (llTips2 != null && tvClickButton != null && colorLevel > 0) {
            tvClickButton.setTextColor(ContextCompat.getColor(context, colorLevel));
        }
    }

    /**
     * Shows both the second row and the button for non-empty text; empty text leaves visibility as
     * it was, so after clearTips they stay hidden.
     */
    public void setTvClickButtonTextValue(String textValue) {
        if (llTips2 != null && tvClickButton != null && !StringUtils.isEmpty(textValue)) {
            llTips2.setVisibility(VISIBLE);
            tvClickButton.setVisibility(VISIBLE);
            tvClickButton.setText(textValue);
        }
    }

    /**
     * Attaches the click listener to the button; a null listener leaves any earlier listener in
     * place.
     */
    public void setTvClickButtonColor(OnClickListener clickListener) {
        if (llTips2 != null && tvClickButton != null && clickListener != null) {
            tvClickButton.setOnClickListener(clickListener);
        }
    }

    public void setTvTips1TextValue(String textValue) {
        if (tvTips1 != null && !StringUtils.isEmpty(textValue)) {
            tvTips1.setVisibility(VISIBLE);
            tvTips1.setText(textValue);
        }
    }

    /**
     * Same rule as the button color: only a positive resource id is applied.
     */
    public void setTvTips2Color(int colorLevel) {
        if (llTips2 != null && tvTips2 != null && colorLevel > 0) {
            tvTips2.setTextColor(ContextCompat.getColor(context, colorLevel));
        }
    }

    /**
     * llTips2 also holds the button, so either a second tip or a button label makes that row
     * visible.
     */
    public void setTvTips2TextValue(String textValue) {
        if (llTips2 != null && tvTips2 != null && !StringUtils.isEmpty(textValue)) {
            llTips2.setVisibility(VISIBLE);
            tvTips2.setVisibility(VISIBLE);
            tvTips2.setText(textValue);
        }
    }

    /**
     * 应用提示信息，根据认证状态和传入的数据设置布局内 view 的展示
     */
    public boolean applyState(@Nullable ReleaseSupplyPresenter.SupplyCertificationState state, @Nullable Map<String, Object> states) {
        // A null state, a null map or an empty map hides the whole layout and returns true.
        if (state != null && states != null && states.size() > 0) {
            boolean result = true;
            // tips
            String tips1Value = states.containsKey(ReleaseSupplyPresenter.tips1Key) ? (String) states.get(ReleaseSupplyPresenter.tips1Key) : null;
            String tips2Value = states.containsKey(ReleaseSupplyPresenter.tips2Key) ? (String) states.get(ReleaseSupplyPresenter.tips2Key) : null;
            int tips2ColorLevel = states.containsKey(ReleaseSupplyPresenter.tips2ColorKey) ? (int) states.get(ReleaseSupplyPresenter.tips2ColorKey) : 0;
            // 按钮
            String tvClickButtonValue = states.containsKey(ReleaseSupplyPresenter.clickButtonKey) ? (String) states.get(ReleaseSupplyPresenter.clickButtonKey) : null;
            int tvClickButtonColorLevel = states.containsKey(ReleaseSupplyPresenter.clickButtonColorKey) ? (int) states.get(ReleaseSupplyPresenter.clickButtonColorKey) : 0;
            View.OnClickListener buttonClickListener = states.containsKey(ReleaseSupplyPresenter.clickButtonListenerKey) ? (View.OnClickListener) states.get(ReleaseSupplyPresenter.clickButtonListenerKey) : null;

            // Reset first so values from a previous call do not linger.
            clearTips();
            // Five licence and advanced-certification states show the layout and return false.
            // Three qualification states show it and return true. INSPECTION_PASSED hides it and
            // returns true. Any other state returns false without changing visibility. Example:
            // QUALIFICATIONS_UNDER_REVIEW with only tips1 set shows one tip line and returns true.
            switch (state) {
                case BUSINESS_LICENSE_NULL:
                case BUSINESS_LICENSE_UNDER_REVIEW:
                case BUSINESS_LICENSE_UNAPPROVE:
                case ADVANCED_CERTIFICATION_UNDER_REVIEW:
                case ADVANCED_CERTIFICATION_UNAPPROVE:
                    setVisibility(VISIBLE);
                    result = false;
                    break;

                case QUALIFICATIONS_INCOMPLETE:
                case QUALIFICATIONS_UNDER_REVIEW:
                case QUALIFICATIONS_UNAPPROVE:

                    setVisibility(VISIBLE);
                    break;
                case INSPECTION_PASSED:
                    setVisibility(GONE);
                    break;
                default:
                    result = false;
                    break;
            }

            // Values are applied in every branch, including INSPECTION_PASSED, so the children are
            // filled even while the layout itself is GONE.
            setTvTips1TextValue(tips1Value);
            setTvTips2TextValue(tips2Value);
            if (tips2ColorLevel > 0) {
                setTvTips2Color(tips2ColorLevel);
            }
            setTvClickButtonTextValue(tvClickButtonValue);
            if (tvClickButtonColorLevel > 0) {
                setTvClickButtonColor(tvClickButtonColorLevel);
            }
            setTvClickButtonColor(buttonClickListener);
            return result;
        } else {
            setVisibility(GONE);
            return true;
        }
    }
}
