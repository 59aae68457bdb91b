/*
 * Shows a bottom-sheet dialog for picking a province, then a city, then an optional district, with
 * one ViewPager page and one tab for each level. Each item click marks the chosen bean, fills the
 * next level's shared list from DaoUtils.getAreaDbManager().getCitys and updates the tab titles.
 * The result goes to the registered callback as a list of id/name string pairs, posted 300 ms
 * after the dialog is dismissed. The user can also take the current location, found once
 * permission is granted, or the previous location passed in. Closing or cancelling clears the area
 * manager's state and finishes the host activity after the same delay.
 */
package com.meldetra.huinongbao.common.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.BDLocationToAddressUtil;
import com.meldetra.huinongbao.common.view.adapter.AreaAdapter;
import com.meldetra.huinongbao.common.view.adapter.CityAdapter;
import com.meldetra.huinongbao.common.view.adapter.ProvinceAdapter;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.supply.widget.EnhanceTabLayout;
import com.meldetra.huinongbao.location.BaseLocationListener;
import com.meldetra.huinongbao.location.LocationManager2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;
import com.google.android.material.tabs.TabLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

public class AreaPickerView extends Dialog {

    /**
     * Host activity, used to inflate the pages, request permission, start location and be finished
     * when the picker is closed or cancelled.
     */
    private Activity activity;

    private EnhanceTabLayout tabLayout;

    private ViewPager viewPager;

    private RecyclerView cityRecyclerView;

    private RecyclerView areaRecyclerView;

    /**
     * Pages in fixed order (province, city, district), so a page index, a tab index and a level
     * always match; ViewPagerAdapter reads from this list.
     */
    private List<View> views;

    private ViewPagerAdapter viewPagerAdapter;
    private ProvinceAdapter provinceAdapter;
    /**
     * The same instance is handed to CityAdapter, so it is cleared and refilled in place rather
     * than replaced, or the adapter would keep showing stale data.
     */
    private List<AreaBean> cityBeans;
    private CityAdapter cityAdapter;
    /**
     * Shared with AreaAdapter in the same way as cityBeans; it stays empty until a city with
     * districts is chosen.
     */
    private List<AreaBean> areaBeans;
    private AreaAdapter areaAdapter;
    private ImageView ivBtn;

    /**
     * Current selection indices into provinceBeans, cityBeans and areaBeans; -1 means nothing is
     * chosen at that level.
     */
    private int provinceSelected = -1;
    private int citySelected = -1;
    private int areaSelected = -1;

    /**
     * Previous selection at each level, compared with the new click to clear the old item's status
     * and to decide whether lower levels must be reset; onPageSelected also scrolls to it.
     */
    private int oldProvinceSelected = -1;
    private int oldCitySelected = -1;
    private int oldAreaSelected = -1;
    private List<AreaBean> provinceBeans;


    private TextView tvLocation;
    private TextView tvLocaling;
    private TextView tvResetLocation;
    /**
     * Bound to the main looper, so delayed callbacks and activity finishing run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private HnUIRoundLinearLayout hrllLastTime;
    private TextView tvLastAddress;
    /**
     * Space-joined province, city and district names of lastLocation, for example "P C D"; it
     * stays null without a lastLocation, which hides the last-time row in onCreate.
     */
    private String mLastTimeAddress;
    private LocationDTO lastLocation;

    public AreaPickerView(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        provinceBeans = DaoUtils.getAreaDbManager().getProvinces();
    }

    /**
     * Same as the other constructor, but also keeps a previous location that the last-time row can
     * return in one tap.
     */
    public AreaPickerView(@NonNull Activity activity, int themeResId, LocationDTO lastLocation) {
        super(activity, themeResId);
        this.activity = activity;
        provinceBeans = DaoUtils.getAreaDbManager().getProvinces();
        this.lastLocation = lastLocation;
        if (lastLocation != null) {
            mLastTimeAddress = StringUtils.toSafeString((Object) lastLocation.getProvinceName()) + " " + StringUtils.toSafeString((Object) lastLocation.getCityName()) + " " + StringUtils.toSafeString((Object) lastLocation.getAreaName());
        }
    }

    /**
     * Finishes the host activity 300 ms later, leaving time for the dialog's dismiss animation;
     * the null check covers an unset activity.
     */
    private void finishActivity() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.finish();
                }
            }
        }, 300);

    }

    /**
     * Called by the retry button: switches the location area to the in-progress state, then asks
     * for the location permission group. When it is granted, a location fix is requested and
     * reported through hnLocationListener; when it is denied, the failure state is shown through
     * setLoction(null).
     */
    private void requestPermission() {
        tvLocaling.setVisibility(View.VISIBLE);
        tvLocaling.setText("正在定位中...");
        tvLocaling.setTextColor(Color.parseColor("#39BF3E"));
        tvLocation.setVisibility(View.GONE);
        tvResetLocation.setVisibility(View.GONE);
        AndPermission.with(activity)
                .runtime().permission(Permission.Group.LOCATION)
                .onGranted(data -> {
                    LocationManager2.getInstance().startLocation(activity, hnLocationListener);
                }).rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_LOCATION))
                .onDenied(data -> {
                    setLoction(null);
                })
                .start();
    }

    /**
     * Forwards each location fix to setLoction, so permission-granted and already-granted paths
     * update the UI the same way.
     */
    private BaseLocationListener hnLocationListener = new BaseLocationListener() {
        @Override
        public void onLocationCallBack(AMapLocation mapLocation) {
            setLoction(mapLocation);
        }
    };

    /**
     * Chooses one of three UI states: failure when the fix is null or has a non-zero error code,
     * failure when it cannot be converted to an address, and success otherwise. On success, the
     * label shows the three names joined without separators, and tapping it returns the six-entry
     * id/name list.
     */
    private void setLoction(AMapLocation mapLocation) {
        if (mapLocation != null && mapLocation.getErrorCode() == 0) {
            LocationDTO location = BDLocationToAddressUtil.toAddressDto(mapLocation);
            if (location == null) {
                tvLocation.setVisibility(View.GONE);
                tvLocaling.setVisibility(View.VISIBLE);
                tvLocaling.setText("定位失败");
                tvLocaling.setTextColor(Color.parseColor("#646464"));
                tvResetLocation.setVisibility(View.VISIBLE);
                return;
            }
            tvResetLocation.setVisibility(View.GONE);
            tvLocaling.setVisibility(View.GONE);
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(String.format("%s%s%s", StringUtils.toSafeString((Object) location.getProvinceName()), StringUtils.toSafeString((Object) location.getCityName()), StringUtils.toSafeString((Object) location.getAreaName())));
            tvLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//provinceCode, provinceName, cityCode, cityName, areaCode, areaName
                    ArrayList<String> multiAddres = new ArrayList<>();
                    multiAddres.add(location.getProvinceId());
                    multiAddres.add(location.getProvinceName());
                    multiAddres.add(location.getCityId());
                    multiAddres.add(location.getCityName());
                    multiAddres.add(location.getAreaId());
                    multiAddres.add(location.getAreaName());

                    // The dialog is dismissed first and the callback is posted 300 ms later, the
                    // same pattern used for every result path in this class.
                    dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            areaPickerViewCallback.callback(multiAddres);
                        }
                    }, 300);
                }
            });
        } else {
            tvLocation.setVisibility(View.GONE);
            tvLocaling.setVisibility(View.VISIBLE);
            tvLocaling.setText("定位失败");
            tvLocaling.setTextColor(Color.parseColor("#646464"));
            tvResetLocation.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_area_pickerview);
        // Lets setSelect(null) know the pager and adapters exist before it touches them.
        isCreate = true;
        Window window = getWindow();
        // Removes the decor padding and sets full width, content height and bottom gravity, so the
        // dialog sits at the bottom of the screen like a sheet.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.bottomDialogAnimStyle;
        window.setAttributes(params);

        hrllLastTime = findViewById(R.id.hrll_last_time);
        tvLastAddress = findViewById(R.id.tv_last_address);
        tvResetLocation = findViewById(R.id.tv_reset_location);
        tvLocaling = findViewById(R.id.tv_localing);

        // The last-time row is shown only when a previous address string was built in the
        // constructor.
        if (!TextUtils.isEmpty(mLastTimeAddress)) {
            hrllLastTime.setVisibility(View.VISIBLE);
            tvLastAddress.setText(mLastTimeAddress);
        } else {
            hrllLastTime.setVisibility(View.GONE);
        }

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        ivBtn = findViewById(R.id.iv_btn);

        // Sends the previous location as province id, name, city id, name, district id, name; it
        // does nothing if no previous location was given.
        hrllLastTime.setOnClickListener((v) -> {
            if (lastLocation != null) {
                ArrayList<String> list = new ArrayList<>();
                list.add(lastLocation.getProvinceId());
                list.add(lastLocation.getProvinceName());
                list.add(lastLocation.getCityId());
                list.add(lastLocation.getCityName());
                list.add(lastLocation.getAreaId());
                list.add(lastLocation.getAreaName());
                this.dismiss();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        areaPickerViewCallback.callback(list);
                    }
                }, 300);
            }
        });

        ivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the area manager's state before closing so bean status flags do not carry
                // over to the next picker.
                DaoUtils.getAreaDbManager().clearState();
                AreaPickerView.this.dismiss();
                finishActivity();
            }
        });

        // Back press or outside touch does the same cleanup as the close button; the dialog is
        // already going away, so only the activity needs finishing.
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                DaoUtils.getAreaDbManager().clearState();
                finishActivity();
            }
        });

        tvLocation = findViewById(R.id.tv_location);
        tvResetLocation.setClickable(true);
        tvResetLocation.setOnClickListener(view -> {
            requestPermission();
        });

        // One layout is inflated three times, so each page gets its own RecyclerView with the same
        // id, looked up inside its own root view.
        View provinceView = LayoutInflater.from(activity).inflate(R.layout.layout_recyclerview, null, false);
        View cityView = LayoutInflater.from(activity).inflate(R.layout.layout_recyclerview, null, false);
        View areaView = LayoutInflater.from(activity).inflate(R.layout.layout_recyclerview, null, false);


        RecyclerView provinceRecyclerView = provinceView.findViewById(R.id.recyclerview);
        cityRecyclerView = cityView.findViewById(R.id.recyclerview);
        areaRecyclerView = areaView.findViewById(R.id.recyclerview);

        views = new ArrayList<>();
        views.add(provinceView);
        views.add(cityView);
        views.add(areaView);

        viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);

        // Creates one tab for each pager page; tab titles are then overwritten or added through
        // EnhanceTabLayout as levels are chosen.
        tabLayout.setupWithViewPager(viewPager);

        provinceAdapter = new ProvinceAdapter(R.layout.item_address_new, provinceBeans);
        provinceRecyclerView.setAdapter(provinceAdapter);
        provinceRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Province click: empties both lower lists, marks the clicked province and unmarks the
        // previous one unless it was clicked again. When the province changed, the statuses of the
        // old city and district are cleared through the old province's lists, and both old indices
        // reset to -1.
        provinceAdapter.setOnItemClickListener((adapter, view, position) -> {
            cityBeans.clear();
            areaBeans.clear();

            provinceBeans.get(position).setStatus(true);
            provinceSelected = position;
            if (oldProvinceSelected != -1 && oldProvinceSelected != provinceSelected) {
                provinceBeans.get(oldProvinceSelected).setStatus(false);
            }
            if (position != oldProvinceSelected) {
                if (oldCitySelected != -1) {
                    DaoUtils.getAreaDbManager().getCitys(provinceBeans.get(oldProvinceSelected).getAreaId())
                            .get(oldCitySelected).setStatus(false);
                }
                if (oldAreaSelected != -1) {
                    ArrayList<AreaBean> cityList = DaoUtils.getAreaDbManager().getCitys(provinceBeans.get(oldProvinceSelected).getAreaId());
                    DaoUtils.getAreaDbManager().getCitys(cityList.get(oldCitySelected).getAreaId())
                            .get(oldAreaSelected).setStatus(false);
                }
                oldCitySelected = -1;
                oldAreaSelected = -1;
            }
            // The clicked province's cities come from getCitys keyed by the province's area id.
            cityBeans.addAll(DaoUtils.getAreaDbManager().getCitys(provinceBeans.get(position).getAreaId()));
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
            areaAdapter.notifyDataSetChanged();

            // Tab rules, for example: on the first pick only one tab exists, so a placeholder
            // second tab is added. Switching province when three tabs exist resets tab 1 to the
            // placeholder and removes tab 2. Picking the same province again leaves the tabs
            // unchanged.
            tabLayout.setTabTitle(0, provinceBeans.get(position).getAreaName());
            if (tabLayout.getCustomViewList().size() == 1) {
                tabLayout.addTab("请选择");
            } else if (tabLayout.getCustomViewList().size() > 1 && position != oldProvinceSelected) {
                tabLayout.setTabTitle(1, "请选择");
                if (tabLayout.getCustomViewList().size() == 3) {
                    tabLayout.removeTab(2);
                }
            }

            // Tabs are re-linked to the pager and the pager is refreshed after every tab change,
            // then the city tab is selected.
            tabLayout.setupWithViewPager(viewPager);
            viewPagerAdapter.notifyDataSetChanged();
            tabLayout.selectTab(1);
            // Updated last, because every check above compares against the previous province.
            oldProvinceSelected = provinceSelected;

        });

        cityBeans = new ArrayList<>();
        cityAdapter = new CityAdapter(R.layout.item_address_new, cityBeans);
        LinearLayoutManager cityLayoutMananger = new LinearLayoutManager(activity);
        cityRecyclerView.setLayoutManager(cityLayoutMananger);
        cityRecyclerView.setAdapter(cityAdapter);
        // City click: same marking rule as provinces, but the old city is cleared through the
        // stored province's city list. A city whose getCitys result is null has no districts and
        // ends the pick at this level.
        cityAdapter.setOnItemClickListener((adapter, view, position) -> {

            areaBeans.clear();

            cityBeans.get(position).setStatus(true);
            citySelected = position;
            if (oldCitySelected != -1 && oldCitySelected != citySelected) {
                DaoUtils.getAreaDbManager().getCitys(provinceBeans.get(oldProvinceSelected).getAreaId())
                        .get(oldCitySelected).setStatus(false);
            }
            if (position != oldCitySelected) {

                if (oldAreaSelected != -1) {
                    // Districts of the previous city are looked up using oldCitySelected as an
                    // index into the current cityBeans.
                    ArrayList<AreaBean> cityList = DaoUtils.getAreaDbManager().getCitys(cityBeans.get(oldCitySelected).getAreaId());
                    if (cityList != null)
                        cityList.get(oldAreaSelected).setStatus(false);
                }
                oldAreaSelected = -1;
            }

            oldCitySelected = citySelected;

            // A non-null district list means a third level exists: fill it, title tab 1 with the
            // city, add or reset the placeholder third tab and move to it.
            if (DaoUtils.getAreaDbManager().getCitys(cityBeans.get(position).getAreaId()) != null) {
                areaBeans.addAll(DaoUtils.getAreaDbManager().getCitys(cityBeans.get(position).getAreaId()));
                cityAdapter.notifyDataSetChanged();
                areaAdapter.notifyDataSetChanged();
                tabLayout.setTabTitle(1, cityBeans.get(position).getAreaName());
                if (tabLayout.getCustomViewList().size() == 2) {
                    tabLayout.addTab("请选择");
                } else if (tabLayout.getCustomViewList().size() == 3){
                    tabLayout.setTabTitle(2, "请选择");
                }
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.selectTab(2);
            } else {
                // No districts: the result has only four entries (province id, name, city id,
                // name), and the dialog closes at once.
                oldAreaSelected = -1;
                cityAdapter.notifyDataSetChanged();
                areaAdapter.notifyDataSetChanged();
                tabLayout.setTabTitle(1, cityBeans.get(position).getAreaName());
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                this.dismiss();
                ArrayList<String> list = new ArrayList<>();
                list.add(provinceBeans.get(provinceSelected).getAreaId());
                list.add(provinceBeans.get(provinceSelected).getAreaName());
                list.add(cityBeans.get(citySelected).getAreaId());
                list.add(cityBeans.get(citySelected).getAreaName());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        areaPickerViewCallback.callback(list);
                    }
                }, 300);
            }

        });

        areaBeans = new ArrayList<>();
        areaAdapter = new AreaAdapter(R.layout.item_address_new, areaBeans);
        LinearLayoutManager areaLayoutMananger = new LinearLayoutManager(activity);
        areaRecyclerView.setLayoutManager(areaLayoutMananger);
        areaRecyclerView.setAdapter(areaAdapter);
        // District click is always final: title tab 2, mark the item, unmark any different earlier
        // one and return all six entries. The area state is cleared only after the callback runs.
        areaAdapter.setOnItemClickListener((adapter, view, position) -> {
            tabLayout.setTabTitle(2, areaBeans.get(position).getAreaName());
            tabLayout.setupWithViewPager(viewPager);
            viewPagerAdapter.notifyDataSetChanged();

            areaBeans.get(position).setStatus(true);
            areaSelected = position;
            if (oldAreaSelected != -1 && oldAreaSelected != areaSelected) {
                areaBeans.get(oldAreaSelected).setStatus(false);
            }

            oldAreaSelected = areaSelected;

            areaAdapter.notifyDataSetChanged();
            this.dismiss();
            ArrayList<String> list = new ArrayList<>();
            list.add(provinceBeans.get(provinceSelected).getAreaId());
            list.add(provinceBeans.get(provinceSelected).getAreaName());
            list.add(cityBeans.get(citySelected).getAreaId());
            list.add(cityBeans.get(citySelected).getAreaName());
            list.add(areaBeans.get(areaSelected).getAreaId());
            list.add(areaBeans.get(areaSelected).getAreaName());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    areaPickerViewCallback.callback(list);
                    DaoUtils.getAreaDbManager().clearState();
                }
            }, 300);
        });

        // The first listener keeps the tab indicator in step with swipes; the second scrolls each
        // page's list to its remembered selection, or to the top if there is none.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        provinceRecyclerView.scrollToPosition(oldProvinceSelected != -1 ? oldProvinceSelected : 0);
                        break;
                    case 1:
                        cityRecyclerView.scrollToPosition(oldCitySelected != -1 ? oldCitySelected : 0);
                        break;
                    case 2:
                        areaRecyclerView.scrollToPosition(oldAreaSelected != -1 ? oldAreaSelected : 0);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Location starts right away only if permission is already held; otherwise the failure
        // state with its retry button is shown without prompting.
        if (AndPermission.hasPermissions(activity, Permission.Group.LOCATION)) {
            LocationManager2.getInstance().startLocation(activity, hnLocationListener);
        } else {
            setLoction(null);
        }
    }

    /**
     * Reloads provinces only when the list is missing or empty, and swaps them into the adapter;
     * provinceAdapter is created in onCreate, so this must run after the dialog has been created.
     */
    public void resetProvinces() {
        if (provinceBeans == null || provinceBeans.isEmpty()) {
            this.provinceBeans = DaoUtils.getAreaDbManager().getProvinces();
            provinceAdapter.setNewData(provinceBeans);
        }
    }

    /**
     * Serves the three prebuilt pages from views; each page object is its own view, so
     * isViewFromObject is a plain identity test.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
            Log.e("AreaPickView", "------------instantiateItem");
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Views are detached, not discarded, so a page keeps its RecyclerView and scroll
            // position when it is instantiated again.
            container.removeView(views.get(position));
            Log.e("AreaPickView", "------------destroyItem");
        }
    }

    /**
     * Receives the id/name list with four or six entries; it must be set before the user can make
     * a choice, since every result path calls it without a null check.
     */
    AreaPickerViewCallback areaPickerViewCallback;

    public void setAreaPickerViewCallback(AreaPickerViewCallback areaPickerViewCallback) {
        this.areaPickerViewCallback = areaPickerViewCallback;
    }

    public interface AreaPickerViewCallback {
        void callback(ArrayList<String> selectedList);
    }

    private boolean isCreate;

    /**
     * 设置选中
     *
     * @param position
     */
    public void setSelect(int... position) {

        // Only an explicit null reaches this branch; a call with no arguments passes an empty
        // array, which matches neither length check below and changes nothing. tabLayout is
        // assigned in onCreate, so any call needs the dialog to be created first. Here a
        // placeholder tab is added, and after creation the pager returns to the province tab with
        // status flags and lower lists cleared.
        if (position == null) {
            tabLayout.addTab("请选择");
            if (isCreate) {
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.selectTab(0);
                if (provinceSelected != -1) {
                    provinceBeans.get(provinceSelected).setStatus(false);
                }
                if (citySelected != -1) {
                    DaoUtils.getAreaDbManager().getCitys(provinceBeans.get(provinceSelected).getAreaId())
                            .get(citySelected).setStatus(false);
                }
                cityBeans.clear();
                areaBeans.clear();
                provinceAdapter.notifyDataSetChanged();
                cityAdapter.notifyDataSetChanged();
                areaAdapter.notifyDataSetChanged();
            }
            return;
        }

        // Preselects a district: indices are taken in order into provinceBeans, that province's
        // getCitys list and that city's getCitys list. For example, setSelect(2, 0, 5) adds tabs
        // for province 2, its city 0 and that city's district 5, and then selects the third tab.
        if (position.length == 3) {
            tabLayout.addTab(provinceBeans.get(position[0]).getAreaName());
            String cityName = DaoUtils.getAreaDbManager().getCitys(provinceBeans.get(position[0]).getAreaId()).get(position[1]).getAreaName();
            tabLayout.addTab(cityName);
            String areaName = DaoUtils.getAreaDbManager().getCitys(DaoUtils.getAreaDbManager().getCitys(provinceBeans.get(position[0]).getAreaId()).get(position[1]).getAreaId()).get(position[2]).getAreaName();
            tabLayout.addTab(areaName);
            tabLayout.setupWithViewPager(viewPager);
            viewPagerAdapter.notifyDataSetChanged();
            tabLayout.selectTab(position.length - 1);
            // The previous province and city marks are cleared before the new ones are set, so
            // only one item at each level shows as chosen.
            if (provinceSelected != -1) {
                provinceBeans.get(provinceSelected).setStatus(false);
            }
            if (citySelected != -1) {
                DaoUtils.getAreaDbManager().getCitys(provinceBeans.get(provinceSelected).getAreaId())
                        .get(citySelected).setStatus(false);
            }
            provinceBeans.get(position[0]).setStatus(true);
            DaoUtils.getAreaDbManager().getCitys(provinceBeans.get(position[0]).getAreaId())
                    .get(position[1]).setStatus(true);
            DaoUtils.getAreaDbManager().getCitys(DaoUtils.getAreaDbManager().getCitys(provinceBeans.get(position[0]).getAreaId()).get(position[1]).getAreaId())
                    .get(position[2]).setStatus(true);
            // Both lower lists are refilled in place so the adapters show the preselected
            // province's cities and the city's districts.
            cityBeans.clear();
            cityBeans.addAll(DaoUtils.getAreaDbManager().getCitys(provinceBeans.get(position[0]).getAreaId()));
            areaBeans.clear();
            areaBeans.addAll(DaoUtils.getAreaDbManager().getCitys(DaoUtils.getAreaDbManager().getCitys(provinceBeans.get(position[0]).getAreaId()).get(position[1]).getAreaId()));
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
            areaAdapter.notifyDataSetChanged();
            // Current and previous indices are set to the preselection, so later clicks compare
            // against it and clear the right items.
            provinceSelected = position[0];
            citySelected = position[1];
            areaSelected = position[2];
            oldProvinceSelected = position[0];
            oldCitySelected = position[1];
            oldAreaSelected = position[2];
            areaRecyclerView.scrollToPosition(oldAreaSelected == -1 ? 0 : oldAreaSelected);

        }

        // Preselects only a province and city: two tabs, the city tab selected, no district list
        // loaded and both district indices left at -1.
        if (position.length == 2) {
            tabLayout.addTab(provinceBeans.get(position[0]).getAreaName());
            String name = DaoUtils.getAreaDbManager().getCitys(provinceBeans.get(position[0]).getAreaId()).get(position[1]).getAreaName();
            tabLayout.addTab(name);
            tabLayout.setupWithViewPager(viewPager);
            viewPagerAdapter.notifyDataSetChanged();
            tabLayout.selectTab(position.length - 1);

            if (provinceSelected != -1) {
                provinceBeans.get(provinceSelected).setStatus(false);
            }
            if (citySelected != -1) {
                DaoUtils.getAreaDbManager().getCitys(provinceBeans.get(provinceSelected).getAreaId())
                        .get(citySelected).setStatus(false);
            }
            provinceBeans.get(position[0]).setStatus(true);
            DaoUtils.getAreaDbManager().getCitys(provinceBeans.get(position[0]).getAreaId())
                    .get(position[1]).setStatus(true);
            cityBeans.clear();
            cityBeans.addAll(DaoUtils.getAreaDbManager().getCitys(provinceBeans.get(position[0]).getAreaId()));
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
            provinceSelected = position[0];
            citySelected = position[1];
            areaSelected = -1;
            oldProvinceSelected = position[0];
            oldCitySelected = position[1];
            oldAreaSelected = -1;
            cityRecyclerView.scrollToPosition(oldCitySelected != -1 ? oldCitySelected : 0);
        }

    }

}
