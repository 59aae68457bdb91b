/*
 * Hosts two tabs that swap fragments in a single container. newIntent packs the live id and a user
 * id into the intent, and onCreate copies them into an arguments bundle. Each tab switch builds a
 * new fragment with its own copy of that bundle, replaces the container's content and toggles the
 * tab labels' selected state. The goods tab opens first, and tapping the current tab again
 * rebuilds its fragment.
 */
package com.meldetra.huinongbao.livebroadcast.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.livebroadcast.fragment.ControlSettingFragment;
import com.meldetra.huinongbao.livebroadcast.fragment.LiveGoodsControlFragment;

/**
 * 直播中控台：在另一台设备上管理正在进行的直播的商品与设置
 */
public class LiveControllerActivity extends BaseActivity {

    private TextView tvTabGoods;
    private TextView tvTabSetting;
    private Bundle arguments;

    public static Intent newIntent(Context context, long liveId, String hnUserId) {
        Intent intent = new Intent(context, LiveControllerActivity.class);
        intent.putExtra("LiveId", liveId);
        intent.putExtra("hnUserId", hnUserId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_controller);
        arguments = new Bundle();
        // A missing LiveId becomes 0 here, so the fragments always find the key.
        arguments.putLong("LiveId", getIntent().getLongExtra("LiveId", 0L));
        arguments.putString("hnUserId", getIntent().getStringExtra("hnUserId"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvTabGoods = findViewById(R.id.tv_tab_goods);
        tvTabSetting = findViewById(R.id.tv_tab_setting);
        tvTabGoods.setOnClickListener(v -> showTab(true));
        tvTabSetting.setOnClickListener(v -> showTab(false));
        showTab(true);
    }

    private void showTab(boolean goods) {
        tvTabGoods.setSelected(goods);
        tvTabSetting.setSelected(!goods);
        Fragment fragment = goods ? new LiveGoodsControlFragment() : new ControlSettingFragment();
        // Copying the bundle keeps each fragment from sharing the activity's bundle, so one
        // fragment's changes to its arguments do not carry over to the next.
        fragment.setArguments(new Bundle(arguments));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_content, fragment).commit();
    }
}
