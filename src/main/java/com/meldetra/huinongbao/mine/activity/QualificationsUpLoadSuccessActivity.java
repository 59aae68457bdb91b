/*
 * Confirmation screen shown after qualifications are uploaded, offering where to go next. Callers
 * build its intent with createIntent, whose boolean extra decides in fetchDataFromIntent which of
 * two buttons is visible. onCreate must bind views before that call because it touches them.
 * Clicks lead either to HomeActivity or to SupplyUtil, and each path finishes this screen. The
 * Unbinder from onCreate is released in onDestroy.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;

public class QualificationsUpLoadSuccessActivity extends BaseActivity implements View.OnClickListener {

    private Unbinder unbinder;

    @BindView(R.id.btn_to_home)
    View btn_to_home;

    @BindView(R.id.btn_my_supply)
    View btn_my_supply;

    @BindView(R.id.btn_manger_home)
    View btn_manger_home;

    @BindView(R.id.bt_supply)
    View bt_supply;

    /**
     * Read once from the intent; false when the extra or the intent is absent.
     */
    private boolean isRequired;

    private static final String KEY_IS_REQUIRED = "KEY_IS_REQUIRED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_qualifications_success);
        unbinder = ButterKnife.bind(this);
        fetchDataFromIntent();
        initView();
    }

    private void fetchDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            isRequired = intent.getBooleanExtra(KEY_IS_REQUIRED, false);
        }
        // The two buttons swap visibility. With the flag false (the default), bt_supply is gone
        // and btn_manger_home is shown; with it true, the reverse.
        if (isRequired) {
            bt_supply.setVisibility(View.VISIBLE);
            btn_manger_home.setVisibility(View.GONE);
        } else {
            bt_supply.setVisibility(View.GONE);
            btn_manger_home.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        initHnToolbar();
        btn_to_home.setOnClickListener(this);
        btn_my_supply.setOnClickListener(this);
        btn_manger_home.setOnClickListener(this);
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "补充资质";
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons share one path: HomeActivity is opened with an "id" extra of 0 and this
            // screen is finished, so Back does not return here.
            case R.id.btn_to_home:
            case R.id.btn_manger_home:
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("id", 0);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_my_supply:
                // SupplyUtil takes over navigation with this activity as context; this screen
                // closes right after the hand-off.
                SupplyUtil.getInstance().releaseBefore504(this);
                finish();
                break;
            default:
        }
    }

    /**
     * The only place in this code that writes KEY_IS_REQUIRED, which fetchDataFromIntent reads
     * back.
     */
    public static Intent createIntent(@NonNull Activity fromActivity, boolean isRequired) {
        final Intent intent = new Intent(fromActivity, QualificationsUpLoadSuccessActivity.class);
        intent.putExtra(KEY_IS_REQUIRED, isRequired);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that never reached bind. Clearing the field afterwards
        // prevents a second unbind, which the binding would reject with an exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
