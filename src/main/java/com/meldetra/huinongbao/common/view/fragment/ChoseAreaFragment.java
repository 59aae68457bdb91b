/*
 * Builds one of three area-picker widgets, chosen by the "level" argument, and forwards every area
 * the user picks to a listener set from outside. onCreate copies the argument bundle into fields,
 * and onCreateView reads them to construct and return the widget. Once the activity exists, the
 * fragment asks for the location permission, and a grant starts the shared location manager. Each
 * location callback passes the converted address into whichever widget was built, then fills that
 * widget's location text or shows a failure hint. Destroying the fragment also destroys the shared
 * location manager.
 */
package com.meldetra.huinongbao.common.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.AreaItemSelectListener;
import com.meldetra.huinongbao.common.util.BDLocationToAddressUtil;
import com.meldetra.huinongbao.common.view.widget.AreaView;
import com.meldetra.huinongbao.common.view.widget.OneLevelAreaView;
import com.meldetra.huinongbao.common.view.widget.SupplyListAreaView;
import com.meldetra.huinongbao.common.view.widget.TwoLevelAreaView;
import com.meldetra.huinongbao.location.BaseLocationListener;
import com.meldetra.huinongbao.location.LocationManager2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.util.List;

public class ChoseAreaFragment extends BaseFragment {

    /**
     * Picks the widget: 1, 2 or 3. Any other value, including 0 when the argument is absent, makes
     * onCreateView return null and makes location callbacks do nothing.
     */
    private int level;
    private boolean isShowAll;
    /**
     * Bundle.getString with a default returns "" for a missing or null value, so the equals check
     * in onCreateView cannot hit null.
     */
    private String requestFrom = "";
    private OneLevelAreaView oneLevelAreaView;
    private TwoLevelAreaView twoLevelAreaView;
    private AreaView areaView;
    /**
     * The external receiver of selections. It may stay null, and then picks are dropped.
     */
    private AreaItemSelectListener areaItemSelectListener;
    private boolean isFromPublishPurchaseAddress;
    /**
     * Pre-selected ids default to 0 when the caller leaves them out.
     */
    private int defaultProvinceId;
    private int defaultCityId;
    private int defaultAreaId;
    private boolean foreFlag;
    private boolean forceShowAll;
    private boolean forceShowOffen;


    @Override
    public void findViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, because every read below
        // dereferences it.
        Bundle bundle = getArguments();
        level = bundle.getInt("level");
        isShowAll = bundle.getBoolean("isShowAll");
        requestFrom = bundle.getString("requestFrom", "");
        defaultProvinceId = bundle.getInt("defaultProvinceId", 0);
        defaultCityId = bundle.getInt("defaultCityId", 0);
        defaultAreaId = bundle.getInt("defaultAreaId", 0);
        isFromPublishPurchaseAddress = bundle.getBoolean("isFromPublishPurchaseAddress");
        foreFlag = bundle.getBoolean("foreFlag", false);
        forceShowAll = bundle.getBoolean("forceShowAll", false);
        forceShowOffen = bundle.getBoolean("forceShowOffen", false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = null;
        switch (level) {
            case 1:
                oneLevelAreaView = new OneLevelAreaView(getActivity(), isShowAll);
                oneLevelAreaView.setAreaItemListener(new MyAreaItemSelectLisener());
                view = oneLevelAreaView;
                break;
            case 2:
                twoLevelAreaView = new TwoLevelAreaView(getActivity(), isShowAll, isFromPublishPurchaseAddress, requestFrom, defaultProvinceId, defaultCityId);
                twoLevelAreaView.setAreaItemListener(new MyAreaItemSelectLisener());
                view = twoLevelAreaView;
                break;
            case 3:
                // Only the exact value "supplyList" switches to SupplyListAreaView. It takes the
                // same arguments and is stored in the AreaView field, so onResume and the location
                // callback treat both alike.
                if (requestFrom.equals("supplyList")) {
                    areaView = new SupplyListAreaView(getActivity(), isShowAll, requestFrom, defaultProvinceId, defaultCityId, defaultAreaId, foreFlag, forceShowAll, forceShowOffen);
                } else {
                    areaView = new AreaView(getActivity(), isShowAll, requestFrom, defaultProvinceId, defaultCityId, defaultAreaId, foreFlag, forceShowAll, forceShowOffen);
                }
                // Each widget gets its own forwarder, and the forwarder looks up the outer
                // listener only when a selection happens.
                areaView.setAreaItemListener(new MyAreaItemSelectLisener());
                view = areaView;
                break;
            default:
                break;
        }
        // This is null when level is outside 1 to 3.
        return view;
    }

    @Override
    public void init() {

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request runs here rather than in onCreate because both the request and the grant
        // callback need getActivity().
        requestPermission();
    }


    private void requestPermission() {
        AndPermission.with(getActivity().getApplicationContext())
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted(permissions -> {
                    // Location starts only after the grant, and results come back through
                    // hnLocationListener.
                    LocationManager2.getInstance().startLocation(getActivity(), hnLocationListener);
                })
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_LOCATION))
                .onDenied(permissions -> {
                    // The denial guide is shown only while the host activity is still alive, so a
                    // late callback after finishing does nothing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        //权限申请拒绝的引导弹窗
                        PermissionHelper.handleDenied(getActivity(), permissions, ApplyPermissionType.PERMISSION_LOCATION);
                    }
                }).start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location manager is a process-wide singleton, so destroying it here stops updates
        // meant for this fragment.
        LocationManager2.getInstance().destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the three-level widget is refreshed on resume. Levels 1 and 2 have no matching
        // call.
        if (level == 3) {
            areaView.updateLayout();
        }
    }

    private BaseLocationListener hnLocationListener = new BaseLocationListener() {
        @Override
        public void onLocationCallBack(AMapLocation amapLocation) {
            // The converted address goes to the widget even when the error code reports a failure,
            // and it may be null then.
            LocationDTO locationDTO = BDLocationToAddressUtil.toAddressDto(amapLocation);
            switch (level) {
                case 1:
                    oneLevelAreaView.setLocation(locationDTO);
                    setLoction(amapLocation, oneLevelAreaView.getTvLocation());
                    break;
                case 2:
                    twoLevelAreaView.setLocation(locationDTO);
                    setLoction(amapLocation, twoLevelAreaView.getTvLocation());
                    break;
                case 3:
                    areaView.setLocation(locationDTO);
                    setLoction(amapLocation, areaView.getTvLocation());
                    break;
            }
        }
    };

    private void setLoction(AMapLocation aMapLocation, TextView tvLocation) {
        // An AMap error code of 0 means the fix succeeded. Any other code, or a failed conversion,
        // shows the failure hint.
        if (aMapLocation.getErrorCode() == 0) {
            LocationDTO locationDTO = BDLocationToAddressUtil.toAddressDto(aMapLocation);
            if (locationDTO != null) {
                String province = StringUtils.toSafeString(locationDTO.getProvinceName());
                String city = StringUtils.toSafeString(locationDTO.getCityName());
                String area = StringUtils.toSafeString(locationDTO.getAreaName());
                // Parts are joined with no separator, so province "A", city "B" and area "C" give
                // "ABC".
                tvLocation.setText(String.format("%s%s%s", province, city, area));
            } else {
                setLocationFail(tvLocation);
            }
        } else {
            setLocationFail(tvLocation);
        }
    }

    private void setLocationFail(TextView tvLocation) {
        // Clearing the text lets the hint "定位失败" show in its place.
        tvLocation.setText("");
        tvLocation.setHint("定位失败");
    }

    /**
     * The outer field is read at each selection, so a listener set after onCreateView still
     * receives picks.
     */
    class MyAreaItemSelectLisener implements AreaItemSelectListener {
        @Override
        public void getAreaDetail(List<String> list) {
            if (areaItemSelectListener != null) {
                areaItemSelectListener.getAreaDetail(list);
            }
        }
    }

    public void setAreaItemClickLisener(AreaItemSelectListener areaItemSelectListener) {
        this.areaItemSelectListener = areaItemSelectListener;
    }
}
