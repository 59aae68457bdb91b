/*
 * Presents a three-column province, city and district picker backed by the local area database,
 * with optional rows for the current location, recently used areas and a fixed "全国" choice. The
 * constructor inflates one of two layouts and sets which rows are visible, then fills the columns
 * and their default selection, then attaches click handlers, in that order. A province click
 * reloads the city and district columns. A city without children, or a district click, writes
 * id/name pairs into the shared multiAddres buffer, hands it to the AreaItemSelectListener and
 * records it in per-user preferences. updateLayout reads those preferences back to build the
 * recent-area chips.
 */
package com.meldetra.huinongbao.common.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.AreaItemSelectListener;
import com.meldetra.huinongbao.common.view.adapter.MyListViewAdapter;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.bean.Area;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.location.LocationManager2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.PrefsUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择器
 */

public class AreaView extends LinearLayout {

    /**
     * Province rows are filled once in initData from the area database; the province column is
     * never reloaded afterwards.
     */
    private ArrayList<AreaBean> provinces;
    /**
     * City and district rows hold the children of the current province and city; each click above
     * them replaces the whole list and its adapter rather than changing the old one.
     */
    private ArrayList<AreaBean> cities = new ArrayList<AreaBean>();
    private ArrayList<AreaBean> dists = new ArrayList<AreaBean>();
    private ListView provinceList, cityList, distList;
    private MyListViewAdapter provinceAdapter, cityAdapter, distAdapter;
    /**
     * Current selection in each column; citieBean is reset to null on a province click, so a later
     * district pick cannot carry a city from another province.
     */
    private AreaBean provinceBean, citieBean, distBean;
    private TextView all_city_tv; // 显示 "全国" 的按钮

    private Context context;
    private AreaItemSelectListener areaItemSelectListener;
    private boolean isShowAll;
    /**
     * Selected row indexes handed to each adapter; -1 means no row is highlighted. initView may
     * preset them before initData searches for the defaults.
     */
    private int provincesPos = 0;
    private int citiesPos = 0;
    private int distsPos = 0;
    /**
     * Shared result buffer of alternating id and name strings in province, city, district order
     * (up to six entries). Each click handler clears and refills it, passes it to the listener,
     * and saveAddress then reads it.
     */
    List<String> multiAddres = new ArrayList<String>();
    /**
     * Default ids are compared as strings with each AreaBean's area id; zero means no default.
     */
    private int defaultProvinceId;
    private int defaultCityId;
    private int defaultAreaId;
    private LinearLayout often_ll, often_content_ll;
    private LocationDTO location = null;
    private LinearLayout ll_location;
    private TextView tvLocation;
    private String requestFrom = null;
    /**
     * foreFlag gates forceShowOffen and forceShowAll: when it is false those two are ignored and
     * requestFrom alone decides visibility.
     */
    private boolean foreFlag; // 是否强制设置经常关注布局显示功能
    private boolean forceShowOffen; // 是否强制显示常关注地区
    private boolean forceShowAll; // 是否强制显示 "全国"

    public AreaView(Context context, boolean isShowAll, String requestFrom,
                    int defaultProvinceId, int defaultCityId, int defaultAreaId) {
        // Delegates with all force flags off, so visibility follows requestFrom only.
        this(context, isShowAll, requestFrom, defaultProvinceId, defaultCityId, defaultAreaId, false, false, false);
    }

    public AreaView(Context context, boolean isShowAll, String requestFrom,
                    int defaultProvinceId, int defaultCityId, int defaultAreaId, boolean foreFlag, boolean forceShowAll, boolean forceShowOffen) {
        super(context);
        this.context = context;
        this.isShowAll = isShowAll;
        this.requestFrom = requestFrom;
        this.defaultProvinceId = defaultProvinceId;
        this.defaultCityId = defaultCityId;
        this.defaultAreaId = defaultAreaId;
        this.foreFlag = foreFlag;
        this.forceShowOffen = forceShowOffen;
        this.forceShowAll = forceShowAll;
        // The order matters: initView binds the list and text views and may preset positions,
        // initData fills them, and setOnItemClick attaches handlers to views that now exist.
        initView(context);
        initData();
        setOnItemClick();
    }

    private void initData() {
        tvLocation.setHint("正在定位");
        // Both cities and districts come from getCitys, which returns the children of the given
        // area id.
        provinces = DaoUtils.getAreaDbManager().getProvinces();
        if (defaultProvinceId != 0) {
            // The loop has no break, so with repeated ids the last match wins; with no match
            // provincesPos keeps its preset value.
            for (int i = 0; i < provinces.size(); i++) {
                if (StringUtils.toSafeString(defaultProvinceId).equals(
                        provinces.get(i).getAreaId())) {
                    provincesPos = i;
                }
            }
        }
        // Guards against a preset provincesPos that lies beyond the end of the list.
        if (provinces != null && provincesPos < provinces.size()) {
            provinceBean = provinces.get(provincesPos);
        }
        provinceAdapter = new MyListViewAdapter(context, provinces, provincesPos);
        provinceList.setAdapter(provinceAdapter);

        if (provinces != null && provinces.size() > 0) {
            cities = DaoUtils.getAreaDbManager()
                    .getCitys(provinces.get(provincesPos).getAreaId());
            // With isShowAll a "全部" row is put first unless it is already there, which shifts the
            // real cities down by one. For example, cities [A,B] become [全部,A,B], and the preset
            // citiesPos of 1 selects A.
            if (isShowAll && cities != null) {
                if (cities.size() <= 0) {
                    cities.add(0, new AreaBean("", "", "全部", "", ""));
                } else if (!cities.get(0).getAreaName().equals("全部")) {
                    cities.add(0, new AreaBean("", "", "全部", "", ""));
                }
            }
            if (defaultCityId != 0) {
                for (int i = 0; i < cities.size(); i++) {
                    if (StringUtils.toSafeString(defaultCityId).equals(
                            cities.get(i).getAreaId())) {
                        citiesPos = i;
                    }
                }
            }
            cityAdapter = new MyListViewAdapter(context, cities, citiesPos);
        } else {
            cities = new ArrayList<AreaBean>();
            if (isShowAll) {
                cities.add(0, new AreaBean("", "", "全部", "", ""));
            }
            // No province means no cities, so nothing is highlighted (-1) and only the optional
            // "全部" row shows.
            cityAdapter = new MyListViewAdapter(context, cities, -1);
        }

        cityList.setAdapter(cityAdapter);
        // Districts load only when citiesPos names an existing row. For example, with isShowAll
        // and no provinces the city list is just [全部], size 1, so citiesPos 1 falls through to the
        // empty branch.
        if (cities != null && cities.size() > 0 && cities.size() > citiesPos) {
            dists = DaoUtils.getAreaDbManager().getCitys(
                    cities.get(citiesPos).getAreaId());
            // Same "全部" insertion rule as for cities, written as one condition.
            if (isShowAll && dists != null
                    && (dists.size() <= 0 || !dists.get(0).getAreaName().equals("全部"))) {
                dists.add(0, new AreaBean("", "", "全部", "", ""));
            }
            if (defaultAreaId != 0) {
                for (int i = 0; i < dists.size(); i++) {
                    if (StringUtils.toSafeString(defaultAreaId).equals(
                            dists.get(i).getAreaId())) {
                        distsPos = i;
                    }
                }
            }
            distAdapter = new MyListViewAdapter(context, dists, distsPos);
        } else {
            dists = new ArrayList<AreaBean>();
            if (isShowAll) {
                dists.add(0, new AreaBean("", "", "全部", "", ""));
            }
            // Same empty fallback as the city column: no highlight, and only the optional "全部"
            // row.
            distAdapter = new MyListViewAdapter(context, dists, -1);
        }
        distList.setAdapter(distAdapter);
    }

    /**
     * 初始化控件
     */
    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // requestFrom "supplyList" picks a separate layout. Both layouts are expected to contain
        // every id looked up below; a missing one makes findViewById return null, which fails at
        // its first use.
        if (StringUtils.toSafeString((Object) requestFrom).equals("supplyList")) {
            layoutInflater.inflate(R.layout.area_supply_select_view, this, true);
        } else {
            layoutInflater.inflate(R.layout.area_select_view, this, true);
        }
        ll_location = (LinearLayout) findViewById(R.id.ll_location);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        provinceList = (ListView) findViewById(R.id.listView);
        cityList = (ListView) findViewById(R.id.listView2);
        distList = (ListView) findViewById(R.id.listView3);
        all_city_tv = (TextView) findViewById(R.id.all_city_tv);

        // 常关注
        often_ll = (LinearLayout) findViewById(R.id.often_ll);
        often_content_ll = (LinearLayout) findViewById(R.id.often_content_ll);
        // "supplyList" shows the recent row and the "全国" button, "purchase" shows only the recent
        // row, and any other value, including null, hides both.
        if (requestFrom != null && requestFrom.equals("supplyList")) {
            often_ll.setVisibility(View.VISIBLE);
            all_city_tv.setVisibility(View.VISIBLE);
        } else if ("purchase".equals(requestFrom)) {
            often_ll.setVisibility(View.VISIBLE);
            all_city_tv.setVisibility(View.GONE);
        } else {
            often_ll.setVisibility(View.GONE);
            all_city_tv.setVisibility(View.GONE);
        }

        // foreFlag overrides the requestFrom choice above; the constructor takes forceShowAll
        // before forceShowOffen.
        if (foreFlag) {
            often_ll.setVisibility(forceShowOffen ? View.VISIBLE : View.GONE);
            all_city_tv.setVisibility(forceShowAll ? View.VISIBLE : View.GONE);
        }

        all_city_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Sends a fixed two-entry id/name pair instead of a province-city-district list,
                // and does not record it in the recent list.
                multiAddres.clear();
                multiAddres.add("-999");
                multiAddres.add("全国");
                if (areaItemSelectListener != null) {
                    areaItemSelectListener.getAreaDetail(multiAddres);
                }
            }
        });

        // These presets skip the "全部" row that initData puts at index 0 of the city and district
        // lists, so the first real entry is highlighted unless a default id matches.
        if (isShowAll) {
            provincesPos = 0;
            citiesPos = 1;
            distsPos = 1;
        }
    }

    /**
     * 存储最近使用地址
     */
    private void saveAddress(int type) {
        // An empty buffer means nothing was picked, and the stored list is left as it is.
        if (multiAddres == null || multiAddres.size() == 0) return;
        try {
            List<LocationDTO> addlist = null;
            // The key is the login ticket followed by "cache_city", so each logged-in user has a
            // separate recent list; updateLayout reads the same key.
            String str_addlist = (String) PrefsUtils2.get(context, String.format("%scache_city", HnUserInfoManager.getLoginTicket()), "");
            if (!TextUtils.isEmpty(str_addlist)) {
                addlist = JSON.parseArray(str_addlist, LocationDTO.class);
                List<LocationDTO> dtoList = new ArrayList<LocationDTO>();
                dtoList.addAll(addlist);
                addlist.clear();
                // Keeps the recent list short: when more than three are stored, the first (oldest)
                // entry is dropped here, and an appended entry beyond three drops the oldest. For
                // example, [A,B,C] plus D gives [B,C,D].
                if (dtoList.size() > 3) {
                    for (int i = 0; i < dtoList.size(); i++) {
                        if (i != 0) addlist.add(dtoList.get(i));
                    }
                } else {
                    addlist.addAll(dtoList);
                }
            } else {
                addlist = new ArrayList<LocationDTO>();
            }

            // Reads indexes 0 to 5, so the buffer needs all six entries; a shorter one throws
            // here, and the empty catch below leaves preferences unchanged. Both branches build
            // the same record, and "全国" names are stored as empty strings.
            LocationDTO dto = null;
            if (type == 1) {
                dto = new LocationDTO();
                dto.setProvinceId(multiAddres.get(0));
                dto.setProvinceName("全国".equals(multiAddres.get(1)) ? "" : multiAddres.get(1));
                dto.setCityId(multiAddres.get(2));
                dto.setCityName("全国".equals(multiAddres.get(3)) ? "" : multiAddres.get(3));
                dto.setAreaId(multiAddres.get(4));
                dto.setAreaName("全国".equals(multiAddres.get(5)) ? "" : multiAddres.get(5));
            } else {
                dto = new LocationDTO();
                dto.setProvinceId(multiAddres.get(0));
                dto.setProvinceName("全国".equals(multiAddres.get(1)) ? "" : multiAddres.get(1));
                dto.setCityId(multiAddres.get(2));
                dto.setCityName("全国".equals(multiAddres.get(3)) ? "" : multiAddres.get(3));
                dto.setAreaId(multiAddres.get(4));
                dto.setAreaName("全国".equals(multiAddres.get(5)) ? "" : multiAddres.get(5));
            }
            // Duplicates are matched by area id for type 1 and by city id otherwise. A match skips
            // the append, but the list is still written back, so the trim above still applies.
            boolean isExist = false;
            for (LocationDTO added : addlist) {
                if (type == 1 ? added.getAreaId().equals(dto.getAreaId()) : added.getCityId().equals(dto.getCityId())) {
                    isExist = true;
                }
            }

            // Only an entry whose province and city names differ and are both non-empty is
            // appended; when the names are equal, the city name is blanked and nothing is added.
            if (isExist == false) {
                if (dto.getProvinceName().equals(dto.getCityName())) {
                    dto.setCityName("");
                } else if (StringUtils.isAnyEmpty(new String[]{dto.getProvinceName(),
                        dto.getCityName()}) == false) {
                    addlist.add(dto);
                    // Caps the list at three after appending. For example, stored [A,B,C,D] is
                    // trimmed to [B,C,D] above, appending E gives [B,C,D,E], and this line removes
                    // B, leaving [C,D,E].
                    if (addlist.size() > 3) addlist.remove(0);
                }
            }

            // fastjson writes the list back under the same key that updateLayout parses.
            String json = JSON.toJSONString(addlist);
            PrefsUtils2.put(context, String.format("%scache_city", HnUserInfoManager.getLoginTicket()), json);
        } catch (Exception e) {
        }
    }

    /**
     * 设置item的点击事件
     */
    private void setOnItemClick() {

        ll_location.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until setLocation supplies a location; the six-entry order matches
                // saveAddress and the recent chips.
                if (location != null) {
                    multiAddres.clear();
                    multiAddres.add(location.getProvinceId());
                    multiAddres.add(location.getProvinceName());
                    multiAddres.add(location.getCityId());
                    multiAddres.add(location.getCityName());
                    multiAddres.add(location.getAreaId());
                    multiAddres.add(location.getAreaName());
                    areaItemSelectListener.getAreaDetail(multiAddres);
                }
            }
        });

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Any failure while reloading the lower columns is printed, and the click is
                // otherwise dropped.
                try {
                    // Resets the lower columns: first city row, no district highlighted, and no
                    // chosen city.
                    citiesPos = 0;
                    distsPos = -1;
                    citieBean = null;
                    provinceAdapter.setSelectedPosition(position);
                    provinceAdapter.notifyDataSetInvalidated();
                    // Province clicks only reload the columns; the listener is not called until a
                    // city without districts, or a district, is clicked.
                    provinceBean = (AreaBean) provinceAdapter.getItem(position);
                    String parentId = provinceBean.getAreaId();
                    cities = DaoUtils.getAreaDbManager().getCitys(parentId);

                    // The inserted "全部" row pushes the first real city to index 1, and citiesPos
                    // follows it. For example, cities [A,B] become [全部,A,B], and A at index 1 is
                    // highlighted with its districts preloaded.
                    if (isShowAll) {
                        cities.add(0, new AreaBean("", "", "全部", "", ""));
                        citiesPos++;
                    }
                    cityAdapter = new MyListViewAdapter(context, cities, citiesPos);
                    cityAdapter.notifyDataSetChanged();
                    cityList.setAdapter(cityAdapter);

                    // If the province has no cities, the district list is emptied.
                    if (citiesPos >= cities.size()) {
                        dists = new ArrayList<AreaBean>();
                        distAdapter = new MyListViewAdapter(context, dists, -1);
                        distList.setAdapter(distAdapter);
                        return;
                    }
                    // Preloads the districts of the highlighted city; distsPos is -1, so none is
                    // selected yet.
                    String cityId = cities.get(citiesPos).getAreaId();
                    dists = DaoUtils.getAreaDbManager().getCitys(cityId);
                    if (isShowAll) {
                        dists.add(0, new AreaBean("", "", "全部", "", ""));
                    }
                    distAdapter = new MyListViewAdapter(context, dists, distsPos);
                    distAdapter.notifyDataSetChanged();
                    distList.setAdapter(distAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A city click clears any district highlight and the shared buffer before anything
                // else.
                distsPos = -1;
                cityAdapter.setSelectedPosition(position);
                cityAdapter.notifyDataSetChanged();
                multiAddres.clear();
                citieBean = (AreaBean) cityAdapter.getItem(position);
                dists = DaoUtils.getAreaDbManager().getCitys(citieBean.getAreaId());
                // A city with no children counts as the final pick and is reported at once.
                if (dists == null || dists.size() == 0) {
                    if (areaItemSelectListener != null) {
                        // With a parent id, the province row is read from the database by that id
                        // (parsed as a long). This gives four entries: province id and name, then
                        // city id and name.
                        if (!StringUtils.isEmpty(citieBean.getParentId())) {
                            Area area = DaoUtils.getAreaDbManager().queryById(Long.valueOf(citieBean.getParentId()), Area.class);
                            multiAddres.add(String.valueOf(area.getId()));
                            multiAddres.add(area.getAreaName());
                            multiAddres.add(String.valueOf(citieBean.getAreaId()));
                            multiAddres.add(citieBean.getAreaName());
                            areaItemSelectListener.getAreaDetail(multiAddres);
                        } else {
                            // Without a parent id, only the province pair from the province column
                            // is sent, or an empty list if no province is selected.
                            if (provinceBean != null) {
                                multiAddres.add(0, String.valueOf(provinceBean.getAreaId()));
                                multiAddres.add(1, provinceBean.getAreaName());
                            }
                            areaItemSelectListener.getAreaDetail(multiAddres);
                        }
                        // Recording happens only when a listener is set, in the same branch as the
                        // report.
                        saveAddress(1);
                    }
                } else {
                    // Otherwise the district column is rebuilt for this city with no highlight,
                    // and nothing is reported yet.
                    distAdapter = new MyListViewAdapter(context, dists, distsPos);
                    if (isShowAll) {
                        dists.add(0, new AreaBean("", "", "全部", "", ""));
                    }
                    distList.setAdapter(distAdapter);
                }
            }
        });

        distList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                distAdapter.setSelectedPosition(position);
                distAdapter.notifyDataSetInvalidated();
                distBean = (AreaBean) distAdapter.getItem(position);
                multiAddres.clear();
                if (areaItemSelectListener != null) {
                    String areaId = distBean.getAreaId();
                    // A non-empty district id lets the database build the full list. The field now
                    // refers to the returned list, so later clear calls act on that list.
                    if (!StringUtils.isEmpty(areaId)) {
                        multiAddres = DaoUtils.getAreaDbManager().searchMultiLocation(areaId);
                    } else {
                        // A row with an empty id reports the province pair, plus the city pair
                        // only when a city has been clicked and its id is non-empty.
                        if (provinceBean != null) {
                            multiAddres.add(0, String.valueOf(provinceBean.getAreaId()));
                            multiAddres.add(1, provinceBean.getAreaName());
                            if (citieBean != null && !"".equals(citieBean.getAreaId())) {
                                multiAddres.add(2, String.valueOf(citieBean.getAreaId()));
                                multiAddres.add(3, citieBean.getAreaName());
                            }
                        }
                    }
                    areaItemSelectListener.getAreaDetail(multiAddres);
                    // 添加最近使用到本地
                    saveAddress(1);
                }
            }
        });

    }

    /**
     * 返回定位文本框的View
     *
     * @return TextView控件
     */
    public TextView getTvLocation() {
        // Lets the caller write the located place into the row whose hint initData sets to "正在定位".
        return tvLocation;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching this view calls destroy on the shared LocationManager2 instance, which ties
        // that instance's lifetime to the picker.
        LocationManager2.getInstance().destroy();
    }

    /**
     * 设置地区选择item的选择监听器
     *
     * @param areaItemSelectListener 地区选择item的选择监听器
     */
    public void setAreaItemListener(AreaItemSelectListener areaItemSelectListener) {
        // Without a listener, city and district picks are neither reported nor saved.
        this.areaItemSelectListener = areaItemSelectListener;
    }

    public void setLocation(LocationDTO location) {
        // Enables the location row; a null value keeps its click a no-op.
        this.location = location;
    }

    /**
     * Rebuilds the recent-area row from preferences; nothing in this class calls it, so callers
     * must invoke it whenever the stored list may have changed.
     */
    public void updateLayout() {
        // 加载最近使用地址
        often_content_ll.removeAllViews();
        String location_tmp = (String) PrefsUtils2.get(context, String.format("%scache_city", HnUserInfoManager.getLoginTicket()), "");
        if (!StringUtils.isEmpty(location_tmp)) {
            List<LocationDTO> lrecents = JSON.parseArray(location_tmp, LocationDTO.class);
            // An empty stored list hides the whole recent row, and this method never shows it
            // again.
            if (lrecents != null && lrecents.size() > 0) {
                for (LocationDTO recent : lrecents) {
                    TextView tv;
                    // The label is the province, city and, when present, area names joined without
                    // separators.
                    StringBuffer location = new StringBuffer();
                    location.append(recent.getProvinceName());
                    location.append(recent.getCityName());
                    // The margins and padding are raw pixels.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = 5;
                    lp.rightMargin = 5;
                    if (recent.getAreaName() != null) {
                        location.append(recent.getAreaName());
                    }
                    tv = new TextView(context);
                    tv.setText(location.toString());
                    tv.setBackgroundResource(R.drawable.bg_gray_conner3);
                    tv.setPadding(10, 5, 10, 5);
                    // The tag carries the record, so the click handler below can rebuild the
                    // six-entry buffer.
                    tv.setTag(recent);
                    tv.setLayoutParams(lp);
                    often_content_ll.addView(tv);
                }
            } else {
                often_ll.setVisibility(View.GONE);
            }
        } else {
            often_ll.setVisibility(View.GONE);
        }

        // Handlers are attached in a second pass over all children; the tag check skips any child
        // that does not carry a record.
        for (int i = 0; i < often_content_ll.getChildCount(); i++) {
            often_content_ll.getChildAt(i).setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Object tag = arg0.getTag();
                            if (tag != null && tag instanceof LocationDTO) {
                                LocationDTO recent = (LocationDTO) arg0.getTag();
                                multiAddres.clear();
                                multiAddres.add(recent.getProvinceId());
                                multiAddres.add(recent.getProvinceName());
                                multiAddres.add(recent.getCityId());
                                multiAddres.add(recent.getCityName());
                                multiAddres.add(recent.getAreaId());
                                multiAddres.add(recent.getAreaName());
                                // Recent picks are reported but not saved again, so their order in
                                // the stored list does not change.
                                if (areaItemSelectListener != null) {
                                    areaItemSelectListener
                                            .getAreaDetail(multiAddres);
                                }
                            }
                        }
                    });
        }
    }
}
