/*
 * Builds a two-column province and city picker on a LinearLayout and reports each choice to an
 * AreaItemSelectListener as a flat list of id and name strings. The constructor inflates the
 * views, fills the province and city lists from the area database, and only then wires the click
 * handlers. A province click reloads the city column, and a city click builds the result. A
 * "nationwide" row, a current-location row and a grid of saved usual locations give shortcut
 * choices. Most picks are also written back to the usual-location store. Every handler clears and
 * refills the same multiAddres list before passing it on.
 */
package com.meldetra.huinongbao.common.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.AreaItemSelectListener;
import com.meldetra.huinongbao.common.view.adapter.CommonLocationAdapter;
import com.meldetra.huinongbao.common.view.adapter.TwoLevelListAdapter;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.HistorySqlManager;
import com.meldetra.huinongbao.db.bean.CommonLocationDTO;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.meldetra.huinongbao.location.LocationManager2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers must call setAreaItemListener before the user can tap. The nationwide row, location row
 * and usual-location grid call the listener without a null check; only the city column checks it.
 */
public class TwoLevelAreaView extends LinearLayout {

    private ListView provinceList;
    private ListView cityList;
    private Context context;
    /**
     * Filled from the area database in initData. In the publish-purchase mode a 全国 row is inserted
     * at index 0.
     */
    private ArrayList<AreaBean> provinces;
    /**
     * Replaced as a whole, never edited in place, each time a province with a non-empty id is
     * clicked.
     */
    private ArrayList<AreaBean> cities = new ArrayList<AreaBean>();
    /**
     * Index of the highlighted province. It stays 0 when no default is given or the default id is
     * not found.
     */
    private int provincesPos = 0;
    private int citiesPos = 0;
    private TwoLevelListAdapter provinceAdapter;
    private TwoLevelListAdapter cityAdapter;
    private AreaItemSelectListener areaItemSelectListener;
    private RelativeLayout all;
    private LinearLayout ll_location;
    private TextView tvLocation;
    private String slectedProvinceId = null;
    /**
     * The one list instance that every handler clears, refills and passes to the listener. A
     * listener that keeps the reference will see its contents change on the next pick.
     */
    List<String> multiAddres = new ArrayList<String>();
    /**
     * Stays null until setLocation is called, and the location row ignores clicks while it is
     * null.
     */
    private LocationDTO location = null;
    /**
     * Passed to the city adapter. When true, the city column starts with an all-city row, which
     * shifts real city indices by one.
     */
    private boolean isShowAll;
    private LinearLayout usualLocationLay;

    private GridViewExt usualLocationGV;
    /**
     * Loaded only for the supply and merchant lists. Otherwise it stays empty, so
     * getCommonLocation never finds a match there.
     */
    private List<CommonLocationDTO> data = new ArrayList<CommonLocationDTO>();
    private String requestFrom;
    private HistorySqlManager commonLocationManager;
    private View divideLineAll;

    //供求详情和经销商筛选的全国Icon
    private ImageView ivAll;
    //默认省
    private int defaultProvinceId;
    //默认市
    private int defaultCityId;
    //是否是求购信息的发布需求地点
    private boolean isFromPublishPurchaseAddress;

    /**
     * The call order matters: initData and setOnItemClick both use the views that initView looks
     * up, and the click handlers read the lists and positions that initData sets up.
     */
    public TwoLevelAreaView(Context context, boolean isShowAll,
            boolean isFromPublishPurchaseAddress, String requestFrom, int defaultProvinceId,
            int defaultCityId) {
        super(context);
        this.context = context;
        this.isShowAll = isShowAll;
        this.requestFrom = requestFrom;
        this.defaultProvinceId = defaultProvinceId;
        this.defaultCityId = defaultCityId;
        this.isFromPublishPurchaseAddress = isFromPublishPurchaseAddress;
        commonLocationManager = HistorySqlManager.get();
        initView(context);
        initData();
        setOnItemClick();
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.area_select_view2, this, true);
        ll_location = (LinearLayout) this.findViewById(R.id.ll_location);
        tvLocation = (TextView) this.findViewById(R.id.tv_location);

        provinceList = (ListView) this.findViewById(R.id.listView);
        cityList = (ListView) this.findViewById(R.id.listView2);

        all = (RelativeLayout) findViewById(R.id.ll_all);
        usualLocationLay = (LinearLayout) findViewById(R.id.ll_usual);

        ivAll = (ImageView) findViewById(R.id.iv_all);
        divideLineAll = findViewById(R.id.v_all_divide);

        usualLocationGV = (GridViewExt) findViewById(R.id.location_history_gridview);
    }

    /**
     * Decides which shortcut rows are shown from requestFrom, then builds both adapters with the
     * default province and city preselected and scrolled into view.
     */
    private void initData() {
        // 供求/经销商
        if ("supplyList".equals(requestFrom)
                || "merchantList".equals(requestFrom)) {
            all.setVisibility(VISIBLE);
            divideLineAll.setVisibility(VISIBLE);
            ivAll.setVisibility(GONE);
            // 常用地点
            data = DaoUtils.getCommDbManager().getLocationHistory(1, 3);
            if (data.size() > 0) {// 常用地点
                usualLocationLay.setVisibility(VISIBLE);
                CommonLocationAdapter commonLocationAdapter = new CommonLocationAdapter(
                        context, data);
                usualLocationGV.setAdapter(commonLocationAdapter);
                usualLocationGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The grid position maps straight into data because the adapter was built
                        // on the same list. The listener gets six entries: province, city and
                        // district, each as id then name.
                        CommonLocationDTO commonLocationDTO = data.get(position);
                        multiAddres.clear();
                        multiAddres.add(commonLocationDTO.getProvinceId() + "");
                        multiAddres.add(commonLocationDTO.getProvinceName() == null ? null
                                : commonLocationDTO.getProvinceName());
                        multiAddres.add(commonLocationDTO.getCityId() + "");
                        multiAddres.add(commonLocationDTO.getCityName() == null ? null
                                : commonLocationDTO.getCityName());
                        multiAddres.add(commonLocationDTO.getDistId() + "");
                        multiAddres.add(commonLocationDTO.getDistName() == null ? null
                                : commonLocationDTO.getDistName());

                        areaItemSelectListener.getAreaDetail(multiAddres);

                        // 更新常用地点的类型为1，更新常用地点
                        commonLocationDTO.setType(1);
                        DaoUtils.getCommDbManager().insertUpdateLocation(commonLocationDTO);
                    }
                });
            } else {// 不显示常用地点
                usualLocationLay.setVisibility(GONE);
            }

        } else {
            all.setVisibility(GONE);
            divideLineAll.setVisibility(GONE);
            usualLocationLay.setVisibility(GONE);
        }

        tvLocation.setHint("正在定位");
        provinces = DaoUtils.getAreaDbManager().getProvinces();
        // 默认省的位置
        if (defaultProvinceId != 0 && provinces != null) {
            provincesPos = getDefaultAreaPos(provinces, defaultProvinceId);
            if (provincesPos == -1) {
                provincesPos = 0;
            }
        }

        // This insert happens after provincesPos was computed.
        if (isFromPublishPurchaseAddress) {//如果是求购信息的发布需求地点
            //添加全国
            provinces.add(0, new AreaBean("", "", "全国", "", ""));
        }

        provinceAdapter = new TwoLevelListAdapter(context, provinces,
                provincesPos, false);
        provinceList.setAdapter(provinceAdapter);
        // The city column is loaded for whichever province sits at provincesPos after any insert.
        // If no provinces are loaded, cities stays empty.
        if (provinces != null && provinces.size() != 0) {
            cities = DaoUtils.getAreaDbManager().getCitys(provinces.get(provincesPos).getAreaId());
        }

        // 默认市的位置
        if (defaultCityId != 0) {
            citiesPos = getDefaultAreaPos(cities, defaultCityId);
            if (citiesPos == -1) {
                citiesPos = 0;
            } else {//第一项是全市,需要偏移一个position
                if (isShowAll) {
                    citiesPos++;
                }
            }
        }

        // When the first row is the inserted 全国 entry, the city adapter is built without the
        // all-city row.
        if (isFromPublishPurchaseAddress && "全国".equals(provinces.get(0).getAreaName())) {
            cityAdapter = new TwoLevelListAdapter(context, cities, citiesPos, false);

        } else {
            cityAdapter = new TwoLevelListAdapter(context, cities, citiesPos, isShowAll);
        }
        cityList.setAdapter(cityAdapter);
        //定位到选中项的位置
        provinceList.setSelection(provincesPos);
        cityList.setSelection(citiesPos);
    }

    /**
     * Looks for a saved usual location whose province id and city id both match, comparing them as
     * strings. If none matches, it returns a fresh, unsaved DTO, which callers detect through its
     * null id.
     */
    private CommonLocationDTO getCommonLocation(String provinceId, String cityId) {
        CommonLocationDTO commonLocation = null;
        if (data != null) {// 常用地点里有省市ID都相等的，从常用地点中获取
            for (CommonLocationDTO item : data) {
                if (TextUtils.equals(provinceId, StringUtils.toSafeString(item.getProvinceId()))
                        && TextUtils
                        .equals(cityId, StringUtils.toSafeString(item.getCityId()))) {
                    commonLocation = item;
                    break;
                }
            }
        }
        if (commonLocation == null) {// 初始化commonLocation
            commonLocation = new CommonLocationDTO();
        }
        return commonLocation;
    }

    /**
     * A linear search that compares the int id, turned into a string, with each areaId. It returns
     * -1 for a null list or when nothing matches, and callers turn -1 into 0.
     */
    private int getDefaultAreaPos(ArrayList<AreaBean> ziplocat, int defaultProvinceId) {
        if (ziplocat != null) {
            int size = ziplocat.size();
            String areaId = String.valueOf(defaultProvinceId);
            for (int i = 0; i < size; i++) {
                if (areaId.equals(ziplocat.get(i).getAreaId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void setOnItemClick() {

        // 全国
        all.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // 全国：ID为"-999"，name为"全国"
                multiAddres.clear();
                multiAddres.add("-999");
                multiAddres.add("全国");
                areaItemSelectListener.getAreaDetail(multiAddres);
            }
        });

        ll_location.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Sends province, city and area as six id/name entries, taken from the location
                // supplied through setLocation.
                if (location != null) {
                    multiAddres.clear();
                    multiAddres.add(location.getProvinceId());
                    multiAddres.add(location.getProvinceName());
                    multiAddres.add(location.getCityId());
                    multiAddres.add(location.getCityName());
                    multiAddres.add(location.getAreaId());
                    multiAddres.add(location.getAreaName());

                    areaItemSelectListener.getAreaDetail(multiAddres);

                    // 更新常用地点的类型为1，更新常用地点
                    CommonLocationDTO commonLocationDTO = getCommonLocation(
                            location.getProvinceId(),
                            location.getCityId());
                    // Only a new DTO gets these fields and type 1. A matched usual location is
                    // saved again unchanged.
                    if (commonLocationDTO.getId() == null) {
                        commonLocationDTO.setProvinceId(StringUtils.toIdString(
                                (Object) location.getProvinceId()));
                        commonLocationDTO.setProvinceName(location.getProvinceName());
                        commonLocationDTO.setCityId(StringUtils.toIdString(
                                (Object) location.getCityId()));
                        commonLocationDTO.setCityName(location.getCityName());
                        commonLocationDTO.setDistId(StringUtils.toIdString(
                                (Object) location.getAreaId()));
                        commonLocationDTO.setDistName(location.getAreaName());
                        commonLocationDTO.setType(1);
                    }
                    DaoUtils.getCommDbManager().insertUpdateLocation(commonLocationDTO);
                }
            }
        });

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // setSelectedPosition only records the index. notifyDataSetInvalidated makes the
                // list redraw so the highlight moves.
                provinceAdapter.setSelectedPosition(position);
                provinceAdapter.notifyDataSetInvalidated();
                String provinceId = ((AreaBean) provinceAdapter.getItem(position)).getAreaId();
                // A province with a real id reloads its cities and resets the city selection to
                // row 0, which is the all-city row when isShowAll is true.
                if (!TextUtils.isEmpty(provinceId)) {
                    cities = DaoUtils.getAreaDbManager().getCitys(provinceId);
                    // 每次点击有效省以后都是全市被选中
                    citiesPos = 0;
                    cityAdapter = new TwoLevelListAdapter(context, cities, citiesPos, isShowAll);
                    cityAdapter.notifyDataSetChanged();
                    cityList.setAdapter(cityAdapter);
                } else {
                    // An empty id, such as the 全国 row that initData builds from empty strings,
                    // clears the city column and asks for confirmation before reporting a
                    // nationwide pick.
                    cities = new ArrayList<AreaBean>();
                    citiesPos = 0;
                    cityAdapter = new TwoLevelListAdapter(context, cities, citiesPos, false);
                    cityAdapter.notifyDataSetChanged();
                    cityList.setAdapter(cityAdapter);
                    showDialog();
                }
            }

        });

        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                cityAdapter.setSelectedPosition(position);
                cityAdapter.notifyDataSetInvalidated();

                AreaBean item = (AreaBean) cityAdapter.getItem(position);
                // All later work, including saving the usual location, is skipped when no listener
                // has been set.
                if (areaItemSelectListener != null) {
                    multiAddres.clear();

                    // 全市（areaId为-1）
                    if ("-1".equals(item.getAreaId())) {
                        List<AreaBean> list = cityAdapter.getList();
                        if (list != null) {
                            int currentPosition = position + 1;
                            if (currentPosition < list.size()) {
                                AreaBean selectedItem = (AreaBean) cityAdapter.getItem(currentPosition);
                                slectedProvinceId = selectedItem.getParentId();
                                multiAddres.add(slectedProvinceId);
                                multiAddres.add(DaoUtils.getAreaDbManager().getPlaceName(
                                        slectedProvinceId));
                                multiAddres.add("-1");
                                multiAddres.add("");
                            }
                        }

                    } else {// 第二项和之后的市
                        // A real city sends four entries: the parent province id, that province's
                        // name from the area database, then the city id and name. The province id
                        // is kept in slectedProvinceId.
                        String cityId = item.getAreaId();
                        slectedProvinceId = item.getParentId();
                        multiAddres.add(item.getParentId());
                        multiAddres.add(DaoUtils.getAreaDbManager().getPlaceName(
                                item.getParentId()));
                        multiAddres.add(cityId);
                        multiAddres.add(item.getAreaName());
                        // 更新常用地点的类型为1
                        CommonLocationDTO commonLocationDTO = getCommonLocation(slectedProvinceId,
                                cityId);
                        // As with the location row, only a city not already among the usual
                        // locations is filled in with type 1 before the save.
                        if (commonLocationDTO.getId() == null) {
                            commonLocationDTO.setProvinceId(StringUtils.toIdString(
                                    (Object) item.getParentId()));
                            commonLocationDTO.setProvinceName(DaoUtils.getAreaDbManager()
                                    .getPlaceName(item.getParentId()));
                            commonLocationDTO
                                    .setCityId(StringUtils.toIdString((Object) cityId));
                            commonLocationDTO.setCityName(item.getAreaName());
                            commonLocationDTO.setType(1);
                        }
                        DaoUtils.getCommDbManager().insertUpdateLocation(commonLocationDTO);
                    }

                    areaItemSelectListener.getAreaDetail(multiAddres);
                }
            }

        });
    }

    /**
     * Only the right (confirm) button reports a choice. Cancel and dismiss leave the emptied city
     * column and send nothing.
     */
    private void showDialog() {

        ButtonDialog.createTwoButtonFull(context, "提示",
                "选择全国将删除其他已选期望货源地，是否继续？", "取消", "确定",
                new ButtonDialog.TwoButtonListener() {

                    @Override
                    public void onClickRightButton() {
                        // 全国：ID为空，name为"全国"
                        multiAddres.clear();
                        multiAddres.add("");
                        multiAddres.add("全国");
                        // 市
                        multiAddres.add("");
                        multiAddres.add("");

                        areaItemSelectListener.getAreaDetail(multiAddres);
                    }

                    @Override
                    public void onClickLeftButton() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }

    /**
     * Lets the owner fill in the location row's text. Until then it shows the "正在定位" hint set in
     * initData.
     */
    public TextView getTvLocation() {
        return tvLocation;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Destroys the shared LocationManager2 instance whenever this view leaves the window.
        LocationManager2.getInstance().destroy();
    }

    public void setAreaItemListener(AreaItemSelectListener listener) {
        areaItemSelectListener = listener;
    }

    /**
     * Enables the location row. The DTO must supply province, city and area ids and names, because
     * all six go into the result.
     */
    public void setLocation(LocationDTO location) {
        this.location = location;
    }
}
