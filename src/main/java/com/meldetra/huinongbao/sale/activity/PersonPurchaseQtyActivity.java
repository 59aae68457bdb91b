/*
 * Lets the user pick a purchase frequency of day, week or month and returns the choice to the
 * caller as an activity result. onCreate binds the views, fills frequencyViews in day, week, month
 * order, and then applies any frequency passed in by the caller. Clicks update the frequency and
 * frequencyContent pair and recolour the three choices through highlightFrequency. The commit
 * button refuses to finish until a frequency is set; once one is set, it returns both strings with
 * RESULT_OK.
 */
package com.meldetra.huinongbao.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.utils.InputSanitizer;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class PersonPurchaseQtyActivity extends BaseActivity {

    @BindView(R.id.et_demand_quantity)
    EditText demandQuantity;

    @BindView(R.id.tv_demand_quantity_select)
    TextView demandQtu;

    @BindView(R.id.tv_select_day_id)
    TextView tvSelectDay;

    @BindView(R.id.tv_select_week_id)
    TextView tvSelectWeek;

    @BindView(R.id.tv_select_month_id)
    TextView tvSelectMonth;

    @BindView(R.id.tv_qyt_info_id)
    TextView tvQytInfoId;

    private Unbinder unbinder;

    private String measureUnit;

    private List<PublishSellPriceUnitBean> priceUnits = new ArrayList<>();

    /**
     * Key returned to the caller: "day", "week", "month", or empty or null when nothing is chosen.
     * Empty or null blocks commit.
     */
    private String frequency = "";

    /**
     * Display text returned alongside frequency. It stays empty when the incoming frequency
     * matches none of the three keys.
     */
    private String frequencyContent = "";

    /**
     * Indexes 0, 1 and 2 are day, week and month, matching the arguments passed to
     * highlightFrequency. The array is filled in onCreate after binding.
     */
    private TextView[] frequencyViews = new TextView[3];

    /**
     * Passing the current choice as frequent preselects it when the screen opens. Null or empty
     * opens the screen with nothing selected.
     */
    public static Intent buildIntent(Context context, String frequent) {
        Intent intent = new Intent(context, PersonPurchaseQtyActivity.class);
        intent.putExtra("frequent", frequent);
        return intent;
    }

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        measureUnit = intent.getStringExtra("measureUnit");
        // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats null
        // like an empty string.
        frequency = intent.getStringExtra("frequent");
        if (!TextUtils.isEmpty(frequency)) {
            // Only the matching choice is recoloured; the other two keep their layout styling. An
            // unrecognised key leaves frequency set but frequencyContent empty.
            if (frequency.equals("day")) {
                frequencyContent = "每天一次";
                tvSelectDay.setTextColor(ContextCompat.getColor(this, R.color.color_green_main));
                tvSelectDay.setBackgroundResource(R.drawable.radius_green_39bf3e_border_39bf3e_360);
            } else if ("week".equals(frequency)) {
                frequencyContent = "每周一次";
                tvSelectWeek.setTextColor(ContextCompat.getColor(this, R.color.color_green_main));
                tvSelectWeek.setBackgroundResource(R.drawable.radius_green_39bf3e_border_39bf3e_360);
            } else if ("month".equals(frequency)) {
                frequencyContent = "每月一次";
                tvSelectMonth.setTextColor(ContextCompat.getColor(this, R.color.color_green_main));
                tvSelectMonth.setBackgroundResource(R.drawable.radius_green_39bf3e_border_39bf3e_360);
            }
        }
    }

    /**
     * Marks the entry at index green and resets the others to gray. For example, index 1 makes
     * week green and day and month gray. An index outside 0..2 grays all three.
     */
    private void highlightFrequency(int index) {
        for (int i = 0; i < frequencyViews.length; i++) {
            if (i == index) {
                frequencyViews[i].setTextColor(ContextCompat.getColor(this, R.color.color_green_main));
                frequencyViews[i].setBackgroundResource(R.drawable.radius_green_39bf3e_border_39bf3e_360);
            } else {
                frequencyViews[i].setTextColor(ContextCompat.getColor(this, R.color.color_gray_909090));
                frequencyViews[i].setBackgroundResource(R.drawable.radius_white_border_dddddd_360);
            }
        }
    }

    @OnClick({R.id.btn_commit_id,
            R.id.tv_select_day_id,
            R.id.tv_select_month_id,
            R.id.tv_select_week_id,
            R.id.tv_select_only_one_id,
            R.id.tv_demand_quantity_select})
    public void onClick(View view) {
        // tv_select_only_one_id and tv_demand_quantity_select are routed here but reach the
        // default branch, so tapping them changes nothing.
        switch (view.getId()) {
            case R.id.btn_commit_id:
                // With no choice made, the screen stays open and shows a prompt instead of
                // returning.
                if (TextUtils.isEmpty(frequency)) {
                    UiUtil.showToast(R.string.input_qyt);
                    return;
                } else {
                    Intent intent = new Intent();
                    // Callers read the result under the keys frequency and frequencyContent, not
                    // the frequent key used by buildIntent.
                    intent.putExtra("frequency", frequency);
                    intent.putExtra("frequencyContent", frequencyContent);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.tv_select_day_id:
                frequency = "day";
                frequencyContent = "每天一次";
                highlightFrequency(0);
                break;
            case R.id.tv_select_week_id:
                frequencyContent = "每周一次";
                frequency = "week";
                highlightFrequency(1);
                break;
            case R.id.tv_select_month_id:
                frequencyContent = "每月一次";
                frequency = "month";
                highlightFrequency(2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_purchase_qty);
        // Views must be bound before the array is filled and before getIntentData, which styles
        // them directly. Swapping these steps would store or use null fields.
        unbinder = ButterKnife.bind(this);
        ToolbarHelper.initHnToolbar(this, "采购频次");
        InputSanitizer.limitNumericInput(demandQuantity);
        frequencyViews[0] = tvSelectDay;
        frequencyViews[1] = tvSelectWeek;
        frequencyViews[2] = tvSelectMonth;
        getIntentData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting to null makes this path call unbind at most once, since unbind throws when
        // called again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
