/*
 * Lets the user pick a shipping province, city and district plus a street line, then hands the
 * result back as a LocationEvent on the event bus rather than as an activity result. start passes
 * an optional existing LocationDTO that pre-fills both fields. Tapping the area text opens the
 * area selector, whose answer arrives in onActivityResult and replaces location. confirm copies
 * the street text into location, posts it and closes the screen.
 */
package com.meldetra.huinongbao.supply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.ForwardAddSelecter;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.LocationEvent;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;

/**
 * 选择发货地点（省市区与街道），确定后以 LocationEvent 发出。
 */
public class SupplyLocationAmapActivity extends BaseActivity {

    private static final String LOCATION_KEY = "location";

    /**
     * Null until a location is passed in or picked; confirm will not finish while it is null or
     * has no province id.
     */
    private LocationDTO location;
    private TextView tvArea;
    private EditText etStreet;

    public static void start(Activity activity, LocationDTO location) {
        Intent intent = new Intent(activity, SupplyLocationAmapActivity.class);
        intent.putExtra(LOCATION_KEY, location);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_location_amap);
        ToolbarHelper.initHnToolbar(this, getString(R.string.supply_location_title));
        location = (LocationDTO) getIntent().getSerializableExtra(LOCATION_KEY);
        tvArea = findViewById(R.id.tv_area);
        etStreet = findViewById(R.id.et_street);
        if (location != null) {
            showArea();
            etStreet.setText(StringUtils.nullToEmpty((Object) location.getStreet()));
        }
        tvArea.setOnClickListener(v -> new ForwardAddSelecter().selectAreaForProperties(this, 3, false, location));
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    private void showArea() {
        // Missing parts become empty strings and trim drops the outer spaces: province A, city B
        // and no district give "A B".
        tvArea.setText(String.format("%s %s %s", StringUtils.nullToEmpty((Object) location.getProvinceName()),
                StringUtils.nullToEmpty((Object) location.getCityName()),
                StringUtils.nullToEmpty((Object) location.getAreaName())).trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || requestCode != ForwardAddSelecter.RQUEST_CODE_FOR_PROPERTIES || data == null) {
            return;
        }
        // 省、市、区依次为 id 与名称
        ArrayList<String> multiAddres = data.getStringArrayListExtra("multiAddres");
        // With fewer than two entries there is no province pair, so the previous location stays.
        if (multiAddres == null || multiAddres.size() < 2) {
            return;
        }
        // A new LocationDTO replaces the old one, so its street is dropped here; confirm restores
        // it from etStreet, whose text is left untouched.
        location = new LocationDTO();
        location.setProvinceId(multiAddres.get(0));
        location.setProvinceName(multiAddres.get(1));
        // The size checks guard each pair: a size of 4 or 5 fills province and city only, and a
        // size of 2 or 3 fills only the province.
        if (multiAddres.size() > 3) {
            location.setCityId(multiAddres.get(2));
            location.setCityName(multiAddres.get(3));
        }
        if (multiAddres.size() > 5) {
            location.setAreaId(multiAddres.get(4));
            location.setAreaName(multiAddres.get(5));
        }
        showArea();
    }

    private void confirm() {
        // A province id is the least a valid pick must have; city and district may still be empty.
        if (location == null || TextUtils.isEmpty(location.getProvinceId())) {
            UiUtil.showToast(getString(R.string.supply_location_empty));
            return;
        }
        // The street is trimmed, and an empty street is accepted.
        location.setStreet(etStreet.getText().toString().trim());
        LocationEvent event = new LocationEvent();
        event.location = location;
        EventBusHelper.post(event);
        finish();
    }
}
