/*
 * A vertical form row for choosing between spot stock and presale. Checking a radio button runs
 * the group listener, which recolors both buttons and shows either the spot tips or the presale
 * date row. Tapping the date row opens SelectBlurrySpecificTimeDialog. The market time and its
 * type are stored only through setMarketInfo. getChecked and isMarketSet read the radio state and
 * that stored time back for validation.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.dialog.SelectBlurrySpecificTimeDialog;

/**
 * 现货预售的item
 */
public class ReleaseSupplySpotPresaleItemLayout extends LinearLayout {

    /**
     * 现货预售选择
     */
    RadioGroup spotPresaleGroup;
    /**
     * 现货选项
     */
    RadioButton spotRadio;
    /**
     * 预售选项
     */
    RadioButton presaleRadio;
    /**
     * 现货时的提示
     */
    TextView spotTipsView;
    /**
     * 预售日期选择点击按钮
     */
    SupplyEditItemLayout presaleDateLayout;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 上市时间
     */
    private long marketTime;

    /**
     * Starts at 1 and changes only through setMarketInfo; getMarketTimeType returns it unchanged.
     */
    private int marketTimeType = 1;

    public ReleaseSupplySpotPresaleItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public ReleaseSupplySpotPresaleItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReleaseSupplySpotPresaleItemLayout(@NonNull Context context, @Nullable
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so each instance inflates the layout and wires its
        // listeners exactly once.
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_supply_spot_presale_item, this);
        spotPresaleGroup = findViewById(R.id.radioGroup_spotPresale);
        spotRadio = findViewById(R.id.radioButton_spot);
        presaleRadio = findViewById(R.id.radioButton_presale);
        spotTipsView = findViewById(R.id.tv_spotTips);
        presaleDateLayout = findViewById(R.id.layout_edit_item_selectPresaleDate);
        // Swaps the green and dark text colors and toggles the spot tips and the date row. Any
        // other ID, such as -1 when the group is cleared, changes nothing. setCheckedSpot and
        // setCheckedPresale also reach this listener, so state set from code updates the views the
        // same way as a tap.
        spotPresaleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton_presale:
                        spotRadio.setTextColor(ContextCompat.getColor(context, R.color.color_black_444444));
                        presaleRadio.setTextColor(ContextCompat.getColor(context, R.color.green_39bf3e));
                        spotTipsView.setVisibility(GONE);
                        presaleDateLayout.setVisibility(VISIBLE);
                        break;
                    case R.id.radioButton_spot:
                        spotRadio.setTextColor(ContextCompat.getColor(context, R.color.green_39bf3e));
                        presaleRadio.setTextColor(ContextCompat.getColor(context, R.color.color_black_444444));
                        spotTipsView.setVisibility(VISIBLE);
                        presaleDateLayout.setVisibility(GONE);
                        break;
                }
            }
        });
        presaleDateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an AppCompatActivity here; any other context makes the cast
                // throw ClassCastException on tap.
                SelectBlurrySpecificTimeDialog.newInstance().show(((AppCompatActivity)context).getSupportFragmentManager(), "SelectBlurrySpecificTimeDialog");
            }
        });
    }

    public int getChecked() {
        int checkId = spotPresaleGroup.getCheckedRadioButtonId();
        // Any ID other than the spot button maps to 1. Presale and nothing checked (-1) both
        // return 1, and spot returns 0.
        return checkId == R.id.radioButton_spot ? 0 : 1;
    }

    public long getMarketTime() {
        return marketTime;
    }

    public int getMarketTimeType() {
        return marketTimeType;
    }

    public void setCheckedPresale(boolean checked) {
        presaleRadio.setChecked(checked);
    }

    public void setCheckedSpot(boolean checked) {
        spotRadio.setChecked(checked);
    }

    /**
     * Stores the type and time that the getters and isMarketSet read, and shows the given text on
     * the date row.
     */
    public void setMarketInfo(int marketTimeType, long marketTime,
                              String text) {
        this.marketTimeType = marketTimeType;
        this.marketTime = marketTime;
        presaleDateLayout.setText(text);
    }

    /**
     * For presale, a time of 0 or below counts as unset. A fresh instance, with marketTime 0,
     * returns false until setMarketInfo supplies a positive time.
     */
    public boolean isMarketSet() {
        if (spotRadio.isChecked()) {
            //现货必过
            return true;
        }
        //预售时判断是否已选择上市时间
        return marketTime > 0L;
    }
}
