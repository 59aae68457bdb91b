/*
 * Keeps saved as the last state the server accepted: it starts from the Intent, changes only when
 * a call succeeds, and answer() copies it into the activity result at start and after each
 * success. Each switch change starts one supportSample or rejectSample call for the supply id. A
 * failed call puts the switch back to saved with its listener detached, so the reset sends
 * nothing.
 */
package com.meldetra.huinongbao.samples.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

/**
 * Whether buyers may ask for a sample of one supply. The switch is saved on the server at once;
 * the screen answers RESULT_OK with extra "status", the saved state.
 */
public class SampleSettingActivity extends BaseActivity {
    private static final String EXTRA_SUPPLY_ID = "supplyId";
    private static final String EXTRA_STATUS = "status";
    private CompoundButton sampleSwitch;
    private boolean saved;

    public static Intent buildIntent(Context context, long supplyId, Boolean isSample) {
        Intent intent = new Intent(context, SampleSettingActivity.class);
        intent.putExtra(EXTRA_SUPPLY_ID, supplyId);
        // A null Boolean counts as false, so the screen then starts with the switch off.
        intent.putExtra(EXTRA_STATUS, isSample != null && isSample);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_setting);
        ToolbarHelper.initHnToolbar(this, getString(R.string.sample_setting));
        saved = getIntent().getBooleanExtra(EXTRA_STATUS, false);
        sampleSwitch = findViewById(R.id.switch_sample);
        sampleSwitch.setChecked(saved);
        // Attached after setChecked, so setting the initial state does not send a request.
        sampleSwitch.setOnCheckedChangeListener((button, checked) -> save(checked));
        // Sets the result before any change, so leaving at once still returns the starting state.
        answer();
    }

    private void save(boolean support) {
        // Sent as text; a missing id becomes "0".
        String supplyId = String.valueOf(getIntent().getLongExtra(EXTRA_SUPPLY_ID, 0L));
        SupplyGatewayEncryptionApiService service = RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class);
        showLoading(true);
        (support ? service.supportSample(supplyId) : service.rejectSample(supplyId))
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<String>("SAMPLE_SETTING") {
                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        // Updated only here, after the server accepts, so a failure leaves the
                        // last accepted state in place.
                        saved = support;
                        answer();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        hideLoading();
                        super.onFail(code, message);
                        // The switch goes back to what the server holds.
                        sampleSwitch.setOnCheckedChangeListener(null);
                        sampleSwitch.setChecked(saved);
                        // Reattached so later taps save again.
                        sampleSwitch.setOnCheckedChangeListener((button, checked) -> save(checked));
                    }
                });
    }

    private void answer() {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_STATUS, saved));
    }
}
