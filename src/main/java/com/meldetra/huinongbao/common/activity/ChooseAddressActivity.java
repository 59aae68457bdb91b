/*
 * Shows a region picker screen and returns the picked address strings to its caller. A caller
 * makes the launch Intent with Builder, whose setters fill the same extra keys that onCreate reads
 * back into fields. init then sets the toolbar title and places a ChoseAreaFragment in
 * R.id.ll_default. When the fragment reports a selection through MyAreaChoseListener, the list
 * goes back under EXTRA_MULTI_ADDRESS with RESULT_OK and the activity closes.
 */
package com.meldetra.huinongbao.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.AreaItemSelectListener;
import com.meldetra.huinongbao.common.view.fragment.ChoseAreaFragment;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressActivity extends BaseActivity {


    /**
     * Result key: the caller reads the chosen address list from the returned Intent under this
     * key.
     */
    public static final String EXTRA_MULTI_ADDRESS = "multiAddres";
    private static final String KEY_TITLE = "TITLE";
    private static final String KEY_PROVICE_ID = "PROVICE_ID";
    private static final String KEY_CITY_ID = "CITY_ID";
    private static final String KEY_AREA_ID = "AREA_ID";
    private static final String EXTRA_LEVEL = "level";
    private static final String EXTRA_IS_SHOW_ALL = "isShowAll";
    private static final String KEY_IS_SHOW_OFFEN = "IS_SHOW_OFFEN";
    private int provinceId;

    private int cityId;

    private int areaId;
    ChoseAreaFragment choseAreaFragment;
    /**
     * onCreate overwrites this from the intent, and there a missing extra gives 0 rather than this
     * -1.
     */
    private int level = -1;

    private boolean showAll;

    private boolean showOffen;

    private String title;

    private void showChoseAreaFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.short_menu_pop_in, R.anim.short_menu_pop_out);
        choseAreaFragment = new ChoseAreaFragment();
        // A level of 0, which is what onCreate reads when the intent has no level extra, leaves
        // the fragment without arguments, so no level, flags or default ids reach it; a Builder
        // intent carries level 3 unless changed, so it takes this branch.
        if (level != 0) {
            Bundle bundle = new Bundle();

            bundle.putInt("level", level);
            bundle.putBoolean("forceShowAll", showAll);
            bundle.putBoolean("forceShowOffen", showOffen);
            bundle.putBoolean("foreFlag", true);
            bundle.putInt("defaultProvinceId", provinceId);
            bundle.putInt("defaultCityId", cityId);
            bundle.putInt("defaultAreaId", areaId);
            choseAreaFragment.setArguments(bundle);
        }

        // The listener is set before commit because the fragment's selection is the only place
        // here that sets a result and closes the activity.
        choseAreaFragment.setAreaItemClickLisener(new MyAreaChoseListener());
        ft.replace(R.id.ll_default, choseAreaFragment);
        ft.commit();
    }

    public void init() {
        ToolbarHelper.initHnToolbar(this, TextUtils.isEmpty(title) ? "选择地址" : title);
        showChoseAreaFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_chose_activity);
        ButterKnife.bind(this);
        // Every extra is read before init, because showChoseAreaFragment copies these fields into
        // the fragment's arguments.
        level = getIntent().getIntExtra(EXTRA_LEVEL, 0);
        title = getIntent().getStringExtra(KEY_TITLE);
        provinceId = getIntent().getIntExtra(KEY_PROVICE_ID, 0);
        cityId = getIntent().getIntExtra(KEY_CITY_ID, 0);
        areaId = getIntent().getIntExtra(KEY_AREA_ID, 0);
        showAll = getIntent().getBooleanExtra(EXTRA_IS_SHOW_ALL, false);
        // The true default applies only when the extra is absent; Builder always writes it, as
        // false unless isShowOffen(true) was called.
        showOffen = getIntent().getBooleanExtra(KEY_IS_SHOW_OFFEN, true);
        init();

    }

    class MyAreaChoseListener implements AreaItemSelectListener {
        ArrayList<String> multiAddres = new ArrayList<>();

        @Override
        public void getAreaDetail(List<String> address) {
            // The cast needs the fragment to pass an ArrayList, which is then put into the result
            // Intent as a serializable extra.
            multiAddres = (ArrayList<String>) address;

            Intent data = new Intent();
            data.putExtra(EXTRA_MULTI_ADDRESS, multiAddres);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 构建入口
     */
    public static class Builder {
        //默认值
        private int level = 3;
        /**
         * The ids default to 0 and, like every other value here, are written into the Intent by
         * build whether or not a setter was called.
         */
        private int provinceId;
        private int cityId;
        private int areaId;
        private boolean isShowAll = false;
        private boolean isShowOffen;
        private Context context;
        private String title;


        public Builder(Context context) {
            this.context = context;
        }


        public Builder level(int level) {
            this.level = level;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder provinceId(int provinceId) {
            this.provinceId = provinceId;
            return this;
        }

        public Builder cityId(int cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder areaId(int areaId) {
            this.areaId = areaId;
            return this;
        }

        public Builder isShowAll(boolean isShowAll) {
            this.isShowAll = isShowAll;
            return this;
        }

        public Builder isShowOffen(boolean isShowOffen) {
            this.isShowOffen = isShowOffen;
            return this;
        }

        /**
         * With no setters used, the activity receives level 3, a null title that falls back to the
         * default heading, zero ids and both flags false.
         */
        public Intent build() {
            Intent intent = new Intent(context, ChooseAddressActivity.class);

            intent.putExtra(EXTRA_LEVEL, level);
            intent.putExtra(KEY_TITLE, title);
            intent.putExtra(KEY_PROVICE_ID, provinceId);
            intent.putExtra(KEY_CITY_ID, cityId);
            intent.putExtra(KEY_AREA_ID, areaId);
            intent.putExtra(EXTRA_IS_SHOW_ALL, isShowAll);
            intent.putExtra(KEY_IS_SHOW_OFFEN, isShowOffen);
            return intent;
        }
    }
}
