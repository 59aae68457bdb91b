/*
 * Turns the filter values in the launch intent into checked radio buttons, and turns the checked
 * buttons back into values on confirm. Reset only re-checks the defaults; nothing is returned
 * until confirm, which sets RESULT_OK and finishes. supplyIds is copied from the launch intent
 * into the result without change.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import java.util.ArrayList;

/**
 * More filters of the visitor list: logged-in or all visitors, important customers only, and the
 * period. Confirming answers RESULT_OK with loginState, selectCustomer, days and supplyIds.
 */
public class VisitorListFilterActivity extends BaseActivity {
    private RadioGroup rgLogin;
    private RadioGroup rgCustomer;
    private RadioGroup rgDays;

    /**
     * The parameter names differ from the keys: vipOnly goes under "selectCustomer" and dataType
     * under "loginState". Only loginState 1, selectCustomer 1 and days 0, 7 or 15 pick a
     * non-default button.
     */
    public static Intent createIntent(Context context, int vipOnly, int dataType, int days, ArrayList<Integer> supplyIds) {
        return new Intent(context, VisitorListFilterActivity.class)
                .putExtra("selectCustomer", vipOnly)
                .putExtra("loginState", dataType)
                .putExtra("days", days)
                .putIntegerArrayListExtra("supplyIds", supplyIds);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_list_filter);
        ToolbarHelper.initHnToolbar(this, "筛选");
        rgLogin = findViewById(R.id.rg_login_state);
        rgCustomer = findViewById(R.id.rg_customer);
        rgDays = findViewById(R.id.rg_days);
        Intent in = getIntent();
        // Any loginState other than 1 checks all visitors, and confirming then returns 2. A
        // missing extra counts as 1.
        rgLogin.check(in.getIntExtra("loginState", 1) == 1 ? R.id.rb_login : R.id.rb_all_visitor);
        rgCustomer.check(in.getIntExtra("selectCustomer", 0) == 1 ? R.id.rb_important : R.id.rb_all_customer);
        int days = in.getIntExtra("days", 30);
        // Days outside 0, 7 and 15 fall back to 30. For example, 10 checks the 30-day button and
        // is returned as 30.
        rgDays.check(days == 0 ? R.id.rb_today : days == 7 ? R.id.rb_7_days : days == 15 ? R.id.rb_15_days : R.id.rb_30_days);
        // Restores logged-in, all customers and 30 days, the same choices a launch with no extras
        // would show.
        findViewById(R.id.btn_reset).setOnClickListener(v -> {
            rgLogin.check(R.id.rb_login);
            rgCustomer.check(R.id.rb_all_customer);
            rgDays.check(R.id.rb_30_days);
        });
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            int checkedDays = rgDays.getCheckedRadioButtonId();
            // Each radio group maps back to one value. The days mapping mirrors the one used at
            // launch, so the values 0, 7, 15 and 30 survive a round trip unchanged.
            Intent result = new Intent()
                    .putExtra("loginState", rgLogin.getCheckedRadioButtonId() == R.id.rb_login ? 1 : 2)
                    .putExtra("selectCustomer", rgCustomer.getCheckedRadioButtonId() == R.id.rb_important ? 1 : 0)
                    .putExtra("days", checkedDays == R.id.rb_today ? 0 : checkedDays == R.id.rb_7_days ? 7 : checkedDays == R.id.rb_15_days ? 15 : 30)
                    .putIntegerArrayListExtra("supplyIds", in.getIntegerArrayListExtra("supplyIds"));
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
