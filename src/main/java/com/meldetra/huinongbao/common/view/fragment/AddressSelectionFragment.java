/*
 * Drives a cascading province, city and area picker whose three grids are filled by presenter
 * callbacks, with a device-location shortcut and a row of previously saved choices. onCreateView
 * reads the arguments, hides levels deeper than the configured depth, asks for location
 * permission, shows the cached address and requests the province list. When the lists arrive,
 * ProvinceListData may request cities and CityListData may request areas, so preset IDs are
 * applied one level at a time. Every pick writes into the shared selectionlocation object, which
 * is the instance handed to the callback on confirm or on a history tap. Tapping a collapsed level
 * clears that level and every deeper one before its grid is shown again.
 */
package com.meldetra.huinongbao.common.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.MvpFragment;
import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.BDLocationToAddressUtil;
import com.meldetra.huinongbao.common.view.adapter.AddressSelectionAdapter;
import com.meldetra.huinongbao.common.view.contract.AddressSelectionContract;
import com.meldetra.huinongbao.common.view.presenter.AddressSelectionPresenter;
import com.meldetra.huinongbao.location.BaseLocationListener;
import com.meldetra.huinongbao.location.LocationManager2;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.yanzhenjie.permission.AndPermission;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;
import com.dalvetro.widget.misc.DividerBuilder;

import java.util.List;

/**
 * Implements the view side of the contract: the presenter created by generatePresenter delivers
 * the lists it loads through ProvinceListData, CityListData and AreaListData.
 */
public class AddressSelectionFragment extends MvpFragment<AddressSelectionPresenter> implements AddressSelectionContract.IView {

    private static final String TAG = "AddressSelectionFragment";
    private static final String Argument_defaultProvinceId = "Argument_defaultProvinceId";
    private static final String Argument_defaultCityId = "Argument_defaultCityId";
    private static final String Argument_defaultAreaId = "Argument_defaultAreaId";
    /**
     * Arguments key holding the int type of an AddressLevelEnum (1, 2 or 3), which sets how many
     * levels the picker shows and which level is the last one.
     */
    private static final String Argument_addressLevelEnum = "Argument_addressLevelEnum";
    /**
     * Arguments key for a pixel height; 0 leaves the inflated layout height unchanged.
     */
    private static final String Argument_fragmentHeight = "Argument_fragmentHeight";

    @BindView(R.id.ll_refresh_location)
    LinearLayout llRefreshLocation;
    @BindView(R.id.im_refresh_location)
    ImageView imRefreshLocation;
    @BindView(R.id.ll_location)
    LinearLayout llSelectLocation;
    /**
     * Shows the located address or a failure hint; after a successful fix, tapping it returns that
     * address directly.
     */
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @BindView(R.id.tv_selectionProvince)
    TextView tvSelectionProvince;
    @BindView(R.id.tv_notSelectionProvince)
    TextView tvNotSelectionProvince;
    @BindView(R.id.ll_selectionProvince)
    FrameLayout llSelectionProvince;
    @BindView(R.id.rv_provinceListView)
    RecyclerView rvProvinceListView;
    @BindView(R.id.ll_areaLayout)
    FrameLayout llAreaLayout;

    @BindView(R.id.tv_cityTitle)
    TextView tvCityTitle;
    @BindView(R.id.tv_selectionCity)
    TextView tvSelectionCity;
    @BindView(R.id.tv_notSelectionCity)
    TextView tvNotSelectionCity;
    @BindView(R.id.ll_selectionCity)
    FrameLayout llSelectionCity;
    @BindView(R.id.rv_cityListView)
    RecyclerView rvCityListView;
    @BindView(R.id.ll_cityLayout)
    FrameLayout llCityLayout;

    @BindView(R.id.tv_areaTitle)
    TextView tvAreaTitle;
    @BindView(R.id.tv_selectionArea)
    TextView tvSelectionArea;
    @BindView(R.id.tv_notSelectionArea)
    TextView tvNotSelectionArea;
    @BindView(R.id.ll_selectionArea)
    FrameLayout llSelectionArea;
    @BindView(R.id.rv_areaListView)
    RecyclerView rvAreaListView;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    Unbinder unbinder;
    @BindView(R.id.ll_historicalSelection)
    LinearLayout llHistoricalSelection;
    @BindView(R.id.tv_historicalSelectionProvince)
    TextView tvHistoricalSelectionProvince;
    @BindView(R.id.tv_historicalSelectionCity)
    TextView tvHistoricalSelectionCity;
    @BindView(R.id.tv_historicalSelectionArea)
    TextView tvHistoricalSelectionArea;

    /**
     * Each adapter is built on the first list delivery for its level and set to null in
     * onDestroyView, so a new view gets fresh adapters attached to its new RecyclerViews.
     */
    private AddressSelectionAdapter provinceAdapter;
    private AddressSelectionAdapter cityAdapter;
    private AddressSelectionAdapter areaAdapter;

    /**
     * Held only in this field, not in the arguments bundle, so it comes from cretaerFragment or
     * the public setter rather than from saved fragment state.
     */
    private AddressSelectionCallBack addressSelectionCallBack;

    /**
     * Preset IDs from the arguments. A value above 0 is compared, as a string, with the IDs of the
     * delivered list. Each is reset to 0 once its list has arrived, so later reloads of that level
     * do not reapply it.
     */
    private int defaultProvinceId;
    private int defaultCityId;
    private int defaultAreaId;

    private int fragmentHeight;
    /**
     * The selection being built, with one ID and name per level, null when nothing or the 全部 entry
     * is chosen at that level. onViewClicked passes this one instance to the callback and to
     * SaveCaheAddress.
     */
    LocationDTO selectionlocation = new LocationDTO();


    /**
     * Deepest level shown. At this level, tapping an item keeps the grid open instead of
     * collapsing it and loading the next level. Read from the arguments, with AddressLevel3 as the
     * fallback type.
     */
    private AddressLevelEnum controlAddressLevelEnum;

    /**
     * 创建一个新的fragment实例
     *
     * @param defaultProvinceId 默认选择的省份ID
     * @param defaultCityId     默认选择的市ID
     * @param defaultAreaId     默认选择的县ID
     * @param addressLevel      控制地址等级
     * @param fragmentHeight    设置自行布局的高度
     * @param addressCallBack   选择后的方法回调
     * @return 创建后的实例
     */
    public static AddressSelectionFragment cretaerFragment(int defaultProvinceId, int defaultCityId, int defaultAreaId,
                                                           int addressLevel, int fragmentHeight, AddressSelectionCallBack addressCallBack) {
        // All settings except the callback travel in the arguments bundle and are read back by
        // getArgumentsData during onCreateView.
        final Bundle bundle = new Bundle();
        bundle.putInt(Argument_defaultProvinceId, defaultProvinceId);
        bundle.putInt(Argument_defaultCityId, defaultCityId);
        bundle.putInt(Argument_defaultAreaId, defaultAreaId);
        bundle.putInt(Argument_addressLevelEnum, addressLevel);
        bundle.putInt(Argument_fragmentHeight, fragmentHeight);
        AddressSelectionFragment addressSelectionFragment = new AddressSelectionFragment();
        addressSelectionFragment.setArguments(bundle);
        // The callback is attached straight to the new instance, outside the bundle.
        addressSelectionFragment.setAddressSelectionCallBack(addressCallBack);
        return addressSelectionFragment;
    }

    /**
     * Clears the given level and every deeper one, both in selectionlocation and in the adapters'
     * selected flags, while shallower levels keep their values. For example, AddressLevel2 keeps
     * the province and empties city and area.
     */
    private void cleanLocationDTO(AddressLevelEnum addressLevel) {
        switch (addressLevel) {
            case AddressLevel1:
                selectionlocation.setProvinceId(null);
                selectionlocation.setProvinceName(null);
                selectionlocation.setCityId(null);
                selectionlocation.setCityName(null);
                selectionlocation.setAreaId(null);
                selectionlocation.setAreaName(null);

                // resetAdapterData skips null adapters, so this works even before a level's list
                // has ever arrived.
                resetAdapterData(provinceAdapter);
                resetAdapterData(cityAdapter);
                resetAdapterData(areaAdapter);

                break;
            case AddressLevel2:
                selectionlocation.setCityId(null);
                selectionlocation.setCityName(null);
                selectionlocation.setAreaId(null);
                selectionlocation.setAreaName(null);

                resetAdapterData(cityAdapter);
                resetAdapterData(areaAdapter);
                break;
            case AddressLevel3:
                selectionlocation.setAreaId(null);
                selectionlocation.setAreaName(null);

                resetAdapterData(areaAdapter);
                break;
        }
    }

    /**
     * item 的点击事件
     *
     * @param adapter      操作的适配器
     * @param position     点击的position
     * @param addressLevel 点击的是几级数据
     */
    private void clickItemHandle(BaseQuickAdapter2<AreaBean, ? extends BaseViewHolder2> adapter, int position, AddressLevelEnum addressLevel) {
        // Marks as selected only the items whose ID equals the tapped item's ID, then records the
        // pick. An item named 全部 records a null ID and name, meaning no choice at that level.
        if (adapter == null) {
            return;
        }
        AreaBean item = adapter.getItem(position);
        // Matching is by area ID, so any entries sharing the tapped ID all become selected.
        for (AreaBean areaBean : adapter.getData()) {
            if (areaBean.getAreaId().equals(item.getAreaId())) {
                areaBean.setStatus(true);
            } else {
                areaBean.setStatus(false);
            }
        }
        adapter.notifyDataSetChanged();
        // nullToEmpty turns a null name into an empty string, so an unnamed item takes the normal
        // branch and records its own ID.
        if (StringUtils.nullToEmpty(item.getAreaName()).equals("全部")) {
            setSelectionValue(addressLevel, null, null);
        } else {
            setSelectionValue(addressLevel, item.getAreaId(), item.getAreaName());
        }
    }

    /**
     * 控制显示不同层级的地址
     */
    private void controlShowLevel() {
        // Hides the sections deeper than the configured level; AddressLevel3 leaves all three as
        // inflated. Because the next level is requested only when the configured level is deeper,
        // hidden sections are never asked to load by this class.
        switch (controlAddressLevelEnum) {
            case AddressLevel1:
                tvCityTitle.setVisibility(View.GONE);
                llCityLayout.setVisibility(View.GONE);
                tvAreaTitle.setVisibility(View.GONE);
                llAreaLayout.setVisibility(View.GONE);
                break;
            case AddressLevel2:
                tvAreaTitle.setVisibility(View.GONE);
                llAreaLayout.setVisibility(View.GONE);
                break;
            case AddressLevel3:

                break;
        }
    }

    /**
     * Must run after rootView is inflated, because the height override writes into its layout
     * params. Without arguments, the int fields keep their defaults of 0.
     */
    private void getArgumentsData() {
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            defaultProvinceId = arguments.getInt(Argument_defaultProvinceId, 0);
            defaultCityId = arguments.getInt(Argument_defaultCityId, 0);
            defaultAreaId = arguments.getInt(Argument_defaultAreaId, 0);
            fragmentHeight = arguments.getInt(Argument_fragmentHeight, 0);
            // A missing level key falls back to the type of AddressLevel3, that is 3.
            controlAddressLevelEnum = AddressLevelEnum.getByType(arguments.getInt(Argument_addressLevelEnum, AddressLevelEnum.AddressLevel3.getAddressLevelType()));
        }
        // Height 0 means no override, so the layout keeps the height it was inflated with.
        if (rootView != null && fragmentHeight != 0) {
            rootView.getLayoutParams().height = fragmentHeight;
        }

    }

    /**
     * 加载缓存地址信息
     */
    private void getCaheAddress() {
        // Shows the history row only when the presenter returns a cached address. An empty name is
        // hidden. Each shown name is tagged with the whole cached object, so its click handler can
        // copy every level up to the tapped one.
        LocationDTO caheAddress = mPresenter.GetCaheAddress(getActivity());
        if (caheAddress != null) {
            llHistoricalSelection.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(caheAddress.getProvinceName())) {
                tvHistoricalSelectionProvince.setVisibility(View.VISIBLE);
                tvHistoricalSelectionProvince.setText(caheAddress.getProvinceName());
                tvHistoricalSelectionProvince.setTag(caheAddress);
            } else {
                tvHistoricalSelectionProvince.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(caheAddress.getCityName())) {
                tvHistoricalSelectionCity.setVisibility(View.VISIBLE);
                tvHistoricalSelectionCity.setText(caheAddress.getCityName());
                tvHistoricalSelectionCity.setTag(caheAddress);
            } else {
                tvHistoricalSelectionCity.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(caheAddress.getAreaName())) {
                tvHistoricalSelectionArea.setVisibility(View.VISIBLE);
                tvHistoricalSelectionArea.setText(caheAddress.getAreaName());
                tvHistoricalSelectionArea.setTag(caheAddress);
            } else {
                tvHistoricalSelectionArea.setVisibility(View.GONE);
            }
        }
    }
    //访问位置权限

    private void requestPermission() {
        // Requests the runtime location permission group; once granted, location starts with
        // hnLocationListener, whose fixes reach setLoction. Called from onCreateView and again
        // from the refresh button.
        AndPermission.with(activity)
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.LOCATION)
                .onGranted(permissions -> {
                    //定位方法
                    LocationManager2.getInstance().startLocation(activity, hnLocationListener);
                })
                //添加自己设置的缺乏权限提示
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_LOCATION))
                .onDenied(permissions -> {
                    // The denial handler runs only while the host activity exists and is not
                    // finishing, because the callback can arrive after it is gone.
                    if (activity != null && !activity.isFinishing()) {
                        PermissionHelper.handleDenied(activity, permissions
                                , ApplyPermissionType.PERMISSION_LOCATION);
                    }
                })
                .start();
    }

    /**
     * 重置此层级列表的选中状态
     */
    private void resetAdapterData(AddressSelectionAdapter areaAdapter) {
        // Returns a level to its neutral state: any entry with ID "0" or named 全部 is selected and
        // all others are cleared. A list without such an entry ends with nothing selected.
        if (areaAdapter != null) {

            for (AreaBean areaBean : areaAdapter.getData()) {
                if (areaBean.getAreaId().equals("0") || areaBean.getAreaName().equals("全部")) {
                    areaBean.setStatus(true);
                } else {
                    areaBean.setStatus(false);
                }
            }
            areaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置这个布局显示的状态
     *
     * @param addressLevel    等级
     * @param showLayoutEnum 要显示的效果类型
     */
    private void setAddressLayoutVisible(AddressLevelEnum addressLevel, AddressShowLayoutEnum showLayoutEnum) {
        // Each level has three mutually exclusive views: a not-yet-chosen placeholder, the
        // collapsed text with the chosen name (tapping it reopens the level), and the grid. This
        // shows exactly one of them for the given level.
        switch (addressLevel) {
            case AddressLevel1:
                switch (showLayoutEnum) {
                    case SHOW_NotSelectionLayout:
                        tvNotSelectionProvince.setVisibility(View.VISIBLE);
                        llSelectionProvince.setVisibility(View.GONE);
                        rvProvinceListView.setVisibility(View.GONE);
                        break;
                    case SHOW_SelectionLayout:
                        tvNotSelectionProvince.setVisibility(View.GONE);
                        llSelectionProvince.setVisibility(View.VISIBLE);
                        rvProvinceListView.setVisibility(View.GONE);
                        break;
                    case SHOW_ListViewLayout:
                        tvNotSelectionProvince.setVisibility(View.GONE);
                        llSelectionProvince.setVisibility(View.GONE);
                        rvProvinceListView.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case AddressLevel2:
                switch (showLayoutEnum) {
                    case SHOW_NotSelectionLayout:
                        tvNotSelectionCity.setVisibility(View.VISIBLE);
                        llSelectionCity.setVisibility(View.GONE);
                        rvCityListView.setVisibility(View.GONE);
                        break;
                    case SHOW_SelectionLayout:
                        tvNotSelectionCity.setVisibility(View.GONE);
                        llSelectionCity.setVisibility(View.VISIBLE);
                        rvCityListView.setVisibility(View.GONE);
                        break;
                    case SHOW_ListViewLayout:
                        tvNotSelectionCity.setVisibility(View.GONE);
                        llSelectionCity.setVisibility(View.GONE);
                        rvCityListView.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case AddressLevel3:
                switch (showLayoutEnum) {
                    case SHOW_NotSelectionLayout:
                        tvNotSelectionArea.setVisibility(View.VISIBLE);
                        llSelectionArea.setVisibility(View.GONE);
                        rvAreaListView.setVisibility(View.GONE);
                        break;
                    case SHOW_SelectionLayout:
                        tvNotSelectionArea.setVisibility(View.GONE);
                        llSelectionArea.setVisibility(View.VISIBLE);
                        rvAreaListView.setVisibility(View.GONE);
                        break;
                    case SHOW_ListViewLayout:
                        tvNotSelectionArea.setVisibility(View.GONE);
                        llSelectionArea.setVisibility(View.GONE);
                        rvAreaListView.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }

    /**
     * Created with the fragment and passed to LocationManager2 on each grant; it forwards every
     * fix to setLoction.
     */
    private BaseLocationListener hnLocationListener = new BaseLocationListener() {
        @Override
        public void onLocationCallBack(AMapLocation aMapLocation) {
            setLoction(aMapLocation);
        }
    };

    /**
     * 设置定位的值
     *
     * @param aMapLocation 地址想数据
     */
    private void setLoction(AMapLocation aMapLocation) {
        // A failed fix, or a successful one that toAddressDto returns as null, blanks the text and
        // shows a failure hint without touching the click listener.
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            final LocationDTO location = BDLocationToAddressUtil.toAddressDto(aMapLocation);
            if (location == null) {
                tvLocation.setText("");
                tvLocation.setHint("定位失败");
                return;
            }
            // Joins the province, city and area names with no separator, treating null parts as
            // empty.
            tvLocation.setText(String.format("%s%s%s", StringUtils.nullToEmpty(location.getProvinceName()),
                    StringUtils.nullToEmpty(location.getCityName()), StringUtils.nullToEmpty(location.getAreaName()))
            );
            // Each successful fix installs a new listener, so a tap uses the latest converted
            // location. The tap saves and returns that location object itself, not
            // selectionlocation.
            tvLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving it to the cache makes it the history row the next time the view is
                    // created.
                    mPresenter.SaveCaheAddress(getActivity(), location);
                    if (addressSelectionCallBack != null) {
                        addressSelectionCallBack.callBack(location);
                    }
                    LogUtil.debug(TAG, "选择省：" + selectionlocation.getProvinceName() + "         ID：" + selectionlocation.getProvinceId());
                    LogUtil.debug(TAG, "选择市：" + selectionlocation.getCityName() + "         ID：" + selectionlocation.getCityId());
                    LogUtil.debug(TAG, "选择区：" + selectionlocation.getAreaName() + "         ID：" + selectionlocation.getAreaId());
                }
            });
        } else {
            tvLocation.setText("");
            tvLocation.setHint("定位失败");
        }
    }

    /**
     * 设置当前的值
     *
     * @param addressLevel  地址的几级数据（省市区）
     * @param value       设置ID
     * @param areaName 显示的名称
     */
    private void setSelectionValue(AddressLevelEnum addressLevel, String value, String areaName) {
        // Writes one level of selectionlocation and its collapsed label; a null name shows as an
        // empty label.
        switch (addressLevel) {
            case AddressLevel1:
                selectionlocation.setProvinceId(value);
                selectionlocation.setProvinceName(areaName);
                tvSelectionProvince.setText(StringUtils.nullToEmpty(areaName));
                break;
            case AddressLevel2:
                selectionlocation.setCityId(value);
                selectionlocation.setCityName(areaName);
                tvSelectionCity.setText(StringUtils.nullToEmpty(areaName));
                break;
            case AddressLevel3:
                selectionlocation.setAreaId(value);
                selectionlocation.setAreaName(areaName);
                tvSelectionArea.setText(StringUtils.nullToEmpty(areaName));
                break;
        }
    }

    /**
     * Fills the area grid. With a preset area ID, the matching entry is recorded; the grid stays
     * open if area is the configured last level and collapses otherwise. With no preset, the grid
     * is shown. If a preset is given but no entry matches, visibility is left as it was.
     */
    @Override
    public void AreaListData(List<AreaBean> list) {
        if (defaultAreaId > 0) {
            for (AreaBean areaBean : list) {
                if (areaBean.getAreaId() != null && areaBean.getAreaId().equals(String.valueOf(defaultAreaId))) {
                    setSelectionValue(AddressLevelEnum.AddressLevel3, areaBean.getAreaId(), areaBean.getAreaName());

                    if (controlAddressLevelEnum == AddressLevelEnum.AddressLevel3) {
                        setAddressLayoutVisible(AddressLevelEnum.AddressLevel3, AddressShowLayoutEnum.SHOW_ListViewLayout);
                    } else {
                        setAddressLayoutVisible(AddressLevelEnum.AddressLevel3, AddressShowLayoutEnum.SHOW_SelectionLayout);
                    }
                    break;
                }
            }
        } else {
            setAddressLayoutVisible(AddressLevelEnum.AddressLevel3, AddressShowLayoutEnum.SHOW_ListViewLayout);
        }
        // Cleared after the first delivery, so a later area list, such as one loaded from a city
        // tap, is shown without a preset.
        defaultAreaId = 0;
        // The first delivery builds the grid and wires its click handling; later deliveries only
        // swap the data into the existing adapter.
        if (areaAdapter == null) {
            areaAdapter = new AddressSelectionAdapter(AddressLevelEnum.AddressLevel3, list);
            areaAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<AreaBean>() {
                @Override
                public void onItemClick(BaseQuickAdapter2<AreaBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                    // Ignores taps whose position is past the current data or whose item is null.
                    if (adapter.getDataSize() > position && adapter.getItem(position) != null) {
                        AreaBean item = adapter.getItem(position);
                        // A tap is ignored only when the item is already selected and is the
                        // neutral entry (ID "0" or named 全部). For example, tapping a selected
                        // entry with ID "0" does nothing, while tapping an already selected real
                        // area records it again.
                        if (!item.isStatus() || (!item.getAreaId().equals("0") && !item.getAreaName().equals("全部"))) {
                            clickItemHandle(adapter, position, AddressLevelEnum.AddressLevel3);
                            // At the configured last level the grid stays open, so the pick can
                            // still be changed before confirming.
                            if (controlAddressLevelEnum == AddressLevelEnum.AddressLevel3) {
                                setAddressLayoutVisible(AddressLevelEnum.AddressLevel3, AddressShowLayoutEnum.SHOW_ListViewLayout);
                            } else {
                                setAddressLayoutVisible(AddressLevelEnum.AddressLevel3, AddressShowLayoutEnum.SHOW_SelectionLayout);
                            }
                        }
                    }
                }
            });
            // The divider is added only when the adapter is created, so repeated deliveries do not
            // stack decorations. The grid has four columns, 8 dp white gaps and no divider after
            // the last item.
            DividerBuilder currentDivider = DividerBuilder.with(getActivity()).color(ContextCompat.getColor(getActivity(), R.color.white)).size(UiUtil.dpToPx(8.0F)).hideLastDivider().build();

            rvAreaListView.addItemDecoration(currentDivider);
            // Nested scrolling is turned off so the grid scrolls with its parent instead of on its
            // own.
            rvAreaListView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            rvAreaListView.setAdapter(areaAdapter);
            rvAreaListView.setNestedScrollingEnabled(false);
        } else {
            areaAdapter.setNewData(list);
        }
    }

    /**
     * Fills the city grid in the same way as AreaListData. When a preset city matches and the
     * picker is deeper than city, it also requests the area list with the area preset, so
     * AreaListData can apply it.
     */
    @Override
    public void CityListData(List<AreaBean> list) {
        if (defaultCityId > 0) {
            for (AreaBean areaBean : list) {
                if (areaBean.getAreaId() != null && areaBean.getAreaId().equals(String.valueOf(defaultCityId))) {
                    setSelectionValue(AddressLevelEnum.AddressLevel2, areaBean.getAreaId(), areaBean.getAreaName());
                    if (controlAddressLevelEnum == AddressLevelEnum.AddressLevel2) {
                        setAddressLayoutVisible(AddressLevelEnum.AddressLevel2, AddressShowLayoutEnum.SHOW_ListViewLayout);
                    } else {
                        // defaultAreaId is sent as a string even when it is 0, so a missing area
                        // preset travels as "0".
                        mPresenter.GetAreaListData_Default(String.valueOf(defaultAreaId), areaBean.getAreaId());
                        setAddressLayoutVisible(AddressLevelEnum.AddressLevel2, AddressShowLayoutEnum.SHOW_SelectionLayout);
                    }
                    break;
                }
            }
        } else {
            setAddressLayoutVisible(AddressLevelEnum.AddressLevel2, AddressShowLayoutEnum.SHOW_ListViewLayout);
        }
        // Reset only after the area request above has read the preset pair.
        defaultCityId = 0;
        if (cityAdapter == null) {
            cityAdapter = new AddressSelectionAdapter(AddressLevelEnum.AddressLevel2, list);
            cityAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<AreaBean>() {
                @Override
                public void onItemClick(BaseQuickAdapter2<AreaBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                    if (adapter.getDataSize() > position && adapter.getItem(position) != null) {
                        AreaBean item = adapter.getItem(position);
                        if (!item.isStatus() || (!item.getAreaId().equals("0") && !item.getAreaName().equals("全部"))) {
                            clickItemHandle(adapter, position, AddressLevelEnum.AddressLevel2);
                            if (controlAddressLevelEnum == AddressLevelEnum.AddressLevel2) {
                                setAddressLayoutVisible(AddressLevelEnum.AddressLevel2, AddressShowLayoutEnum.SHOW_ListViewLayout);
                            } else {
                                // Loads the tapped city's areas; the area grid is refilled through
                                // AreaListData, and the city row collapses to its label.
                                mPresenter.GetAreaListData(item.getAreaId());
                                setAddressLayoutVisible(AddressLevelEnum.AddressLevel2, AddressShowLayoutEnum.SHOW_SelectionLayout);
                            }
                        }
                    }
                }
            });

            DividerBuilder currentDivider = DividerBuilder.with(getActivity()).color(ContextCompat.getColor(getActivity(), R.color.white)).size(UiUtil.dpToPx(8.0F)).hideLastDivider().build();
            rvCityListView.addItemDecoration(currentDivider);
            rvCityListView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            rvCityListView.setAdapter(cityAdapter);
            rvCityListView.setNestedScrollingEnabled(false);
        } else {
            cityAdapter.setNewData(list);
        }
    }

    /**
     * Starts the preset chain. Worked trace with presets 11, 1101 and 0 at AddressLevel3: the
     * province grid is shown, entry "11" is recorded, GetCityListData_Default("1101", "11") is
     * requested and the province row collapses. CityListData then matches "1101", requests
     * GetAreaListData_Default("0", "1101") and collapses. AreaListData, with area preset 0, shows
     * the full area grid.
     */
    @Override
    public void ProvinceListData(List<AreaBean> list) {
        // Shown first so the grid is visible when no preset is given or none matches; a match
        // below then collapses it.
        setAddressLayoutVisible(AddressLevelEnum.AddressLevel1, AddressShowLayoutEnum.SHOW_ListViewLayout);
        if (defaultProvinceId > 0) {
            for (AreaBean areaBean : list) {
                if (areaBean.getAreaId() != null && areaBean.getAreaId().equals(String.valueOf(defaultProvinceId))) {
                    setSelectionValue(AddressLevelEnum.AddressLevel1, areaBean.getAreaId(), areaBean.getAreaName());

                    if (controlAddressLevelEnum == AddressLevelEnum.AddressLevel1) {
                        setAddressLayoutVisible(AddressLevelEnum.AddressLevel1, AddressShowLayoutEnum.SHOW_ListViewLayout);
                    } else {
                        // defaultCityId is still set at this point; CityListData resets it after
                        // using it.
                        mPresenter.GetCityListData_Default(String.valueOf(defaultCityId), areaBean.getAreaId());
                        setAddressLayoutVisible(AddressLevelEnum.AddressLevel1, AddressShowLayoutEnum.SHOW_SelectionLayout);
                    }
                    break;
                }
            }
        }
        // Cleared so a later province list is shown without reapplying the preset.
        defaultProvinceId = 0;

        if (provinceAdapter == null) {
            provinceAdapter = new AddressSelectionAdapter(AddressLevelEnum.AddressLevel1, list);
            provinceAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<AreaBean>() {
                @Override
                public void onItemClick(BaseQuickAdapter2<AreaBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                    if (adapter.getDataSize() > position && adapter.getItem(position) != null) {
                        AreaBean item = adapter.getItem(position);
                        if (!item.isStatus() || (!item.getAreaId().equals("0") && !item.getAreaName().equals("全部"))) {
                            clickItemHandle(adapter, position, AddressLevelEnum.AddressLevel1);
                            if (controlAddressLevelEnum == AddressLevelEnum.AddressLevel1) {
                                setAddressLayoutVisible(AddressLevelEnum.AddressLevel1, AddressShowLayoutEnum.SHOW_ListViewLayout);
                            } else {
                                // Loads the tapped province's cities; the city grid is refilled
                                // through CityListData.
                                mPresenter.GetCityListData(item.getAreaId());
                                setAddressLayoutVisible(AddressLevelEnum.AddressLevel1, AddressShowLayoutEnum.SHOW_SelectionLayout);
                            }
                        }
                    }
                }
            });
            DividerBuilder currentDivider = DividerBuilder.with(getActivity()).color(ContextCompat.getColor(getActivity(), R.color.white)).size(UiUtil.dpToPx(8.0F)).hideLastDivider().build();
            rvProvinceListView.addItemDecoration(currentDivider);
            rvProvinceListView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            rvProvinceListView.setAdapter(provinceAdapter);
            rvProvinceListView.setNestedScrollingEnabled(false);
        } else {
            provinceAdapter.setNewData(list);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be assigned before getArgumentsData, which resizes it. The calls below run
        // in this order so that level visibility is fixed before any list arrives, and the
        // province request, made last, starts the preset chain.
        rootView = inflater.inflate(R.layout.fragment_address_selection, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        //所有的Arguments数据
        getArgumentsData();
        //根据需要显示地址设置View状态
        controlShowLevel();
        // Permission is requested on every view creation; the location fix fills tvLocation
        // asynchronously through hnLocationListener.
        requestPermission();
        //显示本地缓存地址选项
        getCaheAddress();
        //获取默认省份列表
        mPresenter.GetProvinceListData_Default(String.valueOf(defaultProvinceId));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound view fields are cleared here. Anything touching them must run between onCreateView
        // and this call, so the location started with the view is released first.
        LocationManager2.getInstance().destroy();
        unbinder.unbind();
        // Nulling the adapters makes the list methods rebuild them against the RecyclerViews of
        // the next view.
        provinceAdapter = null;
        cityAdapter = null;
        areaAdapter = null;
    }

    /**
     * Single handler for the picker's buttons. History taps and tv_ok pass selectionlocation to
     * the callback, but only tv_ok saves it to the cache first.
     */
    @OnClick({R.id.ll_location, R.id.ll_refresh_location, R.id.ll_selectionArea, R.id.ll_selectionCity, R.id.ll_selectionProvince, R.id.tv_historicalSelectionProvince, R.id.tv_historicalSelectionCity, R.id.tv_historicalSelectionArea, R.id.tv_ok, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Asks for permission again, which restarts location once it is granted.
            case R.id.ll_refresh_location:
                requestPermission();
                break;
            // Clears all three levels' data and selection flags, reopens the province grid, and
            // returns city and area to their placeholders.
            case R.id.ll_selectionProvince:
                cleanLocationDTO(AddressLevelEnum.AddressLevel1);
                setAddressLayoutVisible(AddressLevelEnum.AddressLevel1, AddressShowLayoutEnum.SHOW_ListViewLayout);
                setAddressLayoutVisible(AddressLevelEnum.AddressLevel2, AddressShowLayoutEnum.SHOW_NotSelectionLayout);
                setAddressLayoutVisible(AddressLevelEnum.AddressLevel3, AddressShowLayoutEnum.SHOW_NotSelectionLayout);
                break;
            // Keeps the province, clears city and area, reopens the city grid and returns the area
            // to its placeholder.
            case R.id.ll_selectionCity:
                cleanLocationDTO(AddressLevelEnum.AddressLevel2);
                setAddressLayoutVisible(AddressLevelEnum.AddressLevel2, AddressShowLayoutEnum.SHOW_ListViewLayout);
                setAddressLayoutVisible(AddressLevelEnum.AddressLevel3, AddressShowLayoutEnum.SHOW_NotSelectionLayout);
                break;
            // Keeps province and city and reopens only the area grid.
            case R.id.ll_selectionArea:
                cleanLocationDTO(AddressLevelEnum.AddressLevel3);
                setAddressLayoutVisible(AddressLevelEnum.AddressLevel3, AddressShowLayoutEnum.SHOW_ListViewLayout);
                break;
            case R.id.tv_historicalSelectionProvince:
                // Copies the province from the cached address and clears city and area. If the tag
                // is absent, selectionlocation is left unchanged, but the callback still fires.
                if (tvHistoricalSelectionProvince != null && tvHistoricalSelectionProvince.getTag() != null && tvHistoricalSelectionProvince.getTag() instanceof LocationDTO) {
                    LocationDTO historicalProvince = (LocationDTO) tvHistoricalSelectionProvince.getTag();
                    selectionlocation.setProvinceId(historicalProvince.getProvinceId());
                    selectionlocation.setProvinceName(historicalProvince.getProvinceName());
                    selectionlocation.setCityId(null);
                    selectionlocation.setCityName(null);
                    selectionlocation.setAreaId(null);
                    selectionlocation.setAreaName(null);
                }
                if (addressSelectionCallBack != null) {
                    addressSelectionCallBack.callBack(selectionlocation);
                }
                LogUtil.debug(TAG, "选择省：" + selectionlocation.getProvinceName() + "         ID：" + selectionlocation.getProvinceId());
                break;
            case R.id.tv_historicalSelectionCity:
                // Copies province and city from the cached address and clears the area.
                if (tvHistoricalSelectionCity != null && tvHistoricalSelectionCity.getTag() != null && tvHistoricalSelectionCity.getTag() instanceof LocationDTO) {
                    LocationDTO historicalCity = (LocationDTO) tvHistoricalSelectionCity.getTag();
                    selectionlocation.setProvinceId(historicalCity.getProvinceId());
                    selectionlocation.setProvinceName(historicalCity.getProvinceName());
                    selectionlocation.setCityId(historicalCity.getCityId());
                    selectionlocation.setCityName(historicalCity.getCityName());
                    selectionlocation.setAreaId(null);
                    selectionlocation.setAreaName(null);
                }
                if (addressSelectionCallBack != null) {
                    addressSelectionCallBack.callBack(selectionlocation);
                }
                LogUtil.debug(TAG, "选择省：" + selectionlocation.getProvinceName() + "         ID：" + selectionlocation.getProvinceId());
                LogUtil.debug(TAG, "选择市：" + selectionlocation.getCityName() + "         ID：" + selectionlocation.getCityId());
                break;
            case R.id.tv_historicalSelectionArea:
                // Copies all three levels from the cached address.
                if (tvHistoricalSelectionArea != null && tvHistoricalSelectionArea.getTag() != null && tvHistoricalSelectionArea.getTag() instanceof LocationDTO) {
                    LocationDTO tag = (LocationDTO) tvHistoricalSelectionArea.getTag();
                    selectionlocation.setProvinceId(tag.getProvinceId());
                    selectionlocation.setProvinceName(tag.getProvinceName());
                    selectionlocation.setCityId(tag.getCityId());
                    selectionlocation.setCityName(tag.getCityName());
                    selectionlocation.setAreaId(tag.getAreaId());
                    selectionlocation.setAreaName(tag.getAreaName());
                }
                if (addressSelectionCallBack != null) {
                    addressSelectionCallBack.callBack(selectionlocation);
                }
                LogUtil.debug(TAG, "选择省：" + selectionlocation.getProvinceName() + "         ID：" + selectionlocation.getProvinceId());
                LogUtil.debug(TAG, "选择市：" + selectionlocation.getCityName() + "         ID：" + selectionlocation.getCityId());
                LogUtil.debug(TAG, "选择区：" + selectionlocation.getAreaName() + "         ID：" + selectionlocation.getAreaId());
                break;
            // Saves the current selection, which getCaheAddress reads the next time the view is
            // created, then returns it. Levels never chosen or left at 全部 are null.
            case R.id.tv_ok:
                mPresenter.SaveCaheAddress(getActivity(), selectionlocation);
                if (addressSelectionCallBack != null) {
                    addressSelectionCallBack.callBack(selectionlocation);
                }
                LogUtil.debug(TAG, "选择省：" + selectionlocation.getProvinceName() + "         ID：" + selectionlocation.getProvinceId());
                LogUtil.debug(TAG, "选择市：" + selectionlocation.getCityName() + "         ID：" + selectionlocation.getCityId());
                LogUtil.debug(TAG, "选择区：" + selectionlocation.getAreaName() + "         ID：" + selectionlocation.getAreaId());
                break;
            case R.id.tv_reset:
                // Reuses the province branch, because llSelectionProvince's ID routes to that
                // case, so every level is cleared and the province grid reopens.
                onViewClicked(llSelectionProvince);
                break;
        }

    }

    public void setAddressSelectionCallBack(AddressSelectionCallBack addressSelectionCallBack) {
        this.addressSelectionCallBack = addressSelectionCallBack;
    }

    @Override
    protected AddressSelectionPresenter generatePresenter() {
        return new AddressSelectionPresenter();
    }

    /**
     * Selects which of a level's three views setAddressLayoutVisible shows.
     */
    private enum AddressShowLayoutEnum {
        /**
         * 未选中
         */
        SHOW_NotSelectionLayout,
        /**
         * 选中的文本layout
         */
        SHOW_SelectionLayout,
        /**
         * 列表layout
         */
        SHOW_ListViewLayout
    }

    /**
     * Receives the chosen address from the location shortcut, a history tap or confirm.
     */
    public interface AddressSelectionCallBack {
        void callBack(LocationDTO locationDTO);
    }

    /**
     * Levels with int types 1 to 3. They name the row being changed and, through the arguments,
     * set the picker's depth.
     */
    public enum AddressLevelEnum {
        AddressLevel1(1),//地址显示1级
        AddressLevel2(2),//地址显示2级
        AddressLevel3(3),// 地址显示3级
        ;
        private int addressLevelType;

        AddressLevelEnum(int addressLevelType) {
            this.addressLevelType = addressLevelType;
        }

        public int getAddressLevelType() {
            return addressLevelType;
        }

        /**
         * Scans the three constants in order and returns the first whose type equals the given
         * number.
         */
        public static AddressLevelEnum getByType(int addressLevelType) {
            for (AddressLevelEnum addressLevelEnum : values()) {
                if (addressLevelEnum.getAddressLevelType() == addressLevelType) {
                    return addressLevelEnum;
                }
            }
            // Reached for any number other than 1, 2 or 3.
            return null;
        }
    }

    /**
     * Collects picker settings through setters and passes them to cretaerFragment; any field left
     * unset keeps the default below.
     */
    public static class Builder {

        /**
         * 0 means no preset, since the list methods match only IDs above 0.
         */
        private int defaultProvinceId = 0;//默认选择省份ID
        private int defaultCityId = 0;//默认选择城市ID
        private int defaultAreaId = 0;//默认选择区域ID
        /**
         * Depth defaults to all three levels.
         */
        private int addressLevelEnumType = AddressLevelEnum.AddressLevel3.getAddressLevelType();//设置选择器等级
        /**
         * 0 leaves the layout's own height.
         */
        private int fragmentHeight = 0;//设置界面的高度
        private AddressSelectionCallBack addressSelectionCallBack;//选择后的结果回调

        /**
         * 通过上面设置的值构建实例
         *
         * @return 返回实例
         */
        public AddressSelectionFragment build() {
            // Each build call creates a new fragment from the current field values.
            return cretaerFragment(defaultProvinceId, defaultCityId, defaultAreaId, addressLevelEnumType, fragmentHeight, addressSelectionCallBack);
        }


        /**
         * 设置默认选择省份ID
         *
         * @param defaultProvinceId 默认选择省份ID
         */
        public void setDefaultProvinceId(int defaultProvinceId) {
            this.defaultProvinceId = defaultProvinceId;
        }

        /**
         * 设置默认选择城市ID
         *
         * @param defaultCityId 默认选择城市ID
         */
        public void setDefaultCityId(int defaultCityId) {
            this.defaultCityId = defaultCityId;
        }

        /**
         * 设置默认选择区域ID
         *
         * @param defaultAreaId 默认选择区域ID
         */
        public void setDefaultAreaId(int defaultAreaId) {
            this.defaultAreaId = defaultAreaId;
        }

        /**
         * 设置选择器等级
         *
         * @param addressLevelEnum 选择器等级枚举
         */
        public void setAddressLevelEnumType(AddressLevelEnum addressLevelEnum) {
            // A null level falls back to AddressLevel3, so the stored type always maps back
            // through getByType.
            if (addressLevelEnum != null) {
                this.addressLevelEnumType = addressLevelEnum.getAddressLevelType();
            } else {
                this.addressLevelEnumType = AddressLevelEnum.AddressLevel3.getAddressLevelType();
            }
        }

        /**
         * 设置界面的高度
         *
         * @param fragmentHeight 界面的高度
         */
        public void setFragmentHeight(int fragmentHeight) {
            this.fragmentHeight = fragmentHeight;
        }

        /**
         * 设置选择后的结果回调
         *
         * @param addressSelectionCallBack 回调
         */
        public void setAddressSelectionCallBack(AddressSelectionCallBack addressSelectionCallBack) {
            this.addressSelectionCallBack = addressSelectionCallBack;
        }
    }
}
