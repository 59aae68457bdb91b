/*
 * Shows five sort options for the supply list as tappable rows. A tap recolors the chosen label
 * green and the rest dark, then reports a sort id from 1 to 5 to the listener given through
 * setSelectChangeListener. onCreate reads the initially selected id from the arguments and asks
 * for location permission, starting location updates through LocationManager2 if it is granted;
 * onDestroy stops them. The lifecycle order matters: onCreate stores lastSelectId before
 * onCreateView uses it, and findViews fills the fields that init and setSelectLayout then read.
 */
package com.meldetra.huinongbao.home.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.home.view.widget.SortOptionSelector;
import com.meldetra.huinongbao.location.BaseLocationListener;
import com.meldetra.huinongbao.location.LocationManager2;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.yanzhenjie.permission.AndPermission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

/**
 * 供求列表-排序选择fragment
 **/

public class SortOptionFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; findViews looks up every row and label through it, so it
     * must be assigned first.
     */
    private View view;

    private RelativeLayout defaultSortLay;//综合排序
    private RelativeLayout priceLowToHighLay;//价格最低
    private RelativeLayout priceHighToLowLay;//价格最高
    private RelativeLayout distanceNearbyLay;//距离最近
    private RelativeLayout latelyNearbyLay;//最新排序

    private TextView defaultText;
    private TextView priceLowToHighText;
    private TextView priceHighToLowText;
    private TextView distanceNearbyText;
    private TextView latelyNearbyText;
    /**
     * Sort id (1 to 5) taken from the arguments; it is only used once, to highlight the starting
     * row when the view is built, and is not updated by later taps.
     */
    private int lastSelectId;
    /**
     * Receives the sort id on every tap; onClick calls it without a check, so a host must set it
     * through setSelectChangeListener before the user can tap a row.
     */
    private SortOptionSelector.SelectSortOptionListener listener;

    /**
     * Requests the runtime location permission group through AndPermission; the grant callback
     * starts location through the LocationManager2 singleton, while the rationale and the denial
     * handling are both delegated to PermissionHelper with the location permission type.
     */
    private void requestPermission() {
        AndPermission.with(
                getActivity().getApplicationContext())
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.LOCATION)
                .onGranted(permissions -> {
                    LocationManager2
                            .getInstance()
                            .startLocation(getActivity(), new BaseLocationListener() {
                                @Override
                                public void onLocationCallBack(AMapLocation aMapLocation) {

                                }
                            });
                })
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_LOCATION))
                .onDenied(permissions -> PermissionHelper.handleDenied(getActivity(), permissions, ApplyPermissionType.PERMISSION_LOCATION)).start();

    }

    @Override
    public void findViews() {
        defaultSortLay = (RelativeLayout) view.findViewById(R.id.rl_sort_com_lay);
        priceLowToHighLay = (RelativeLayout) view.findViewById(R.id.rl_sort_price1_lay);
        priceHighToLowLay = (RelativeLayout) view.findViewById(R.id.rl_sort_price2_lay);
        distanceNearbyLay = (RelativeLayout) view.findViewById(R.id.rl_sort_distance_lay);
        latelyNearbyLay = (RelativeLayout) view.findViewById(R.id.rl_sort_Lately_lay);
        defaultText = (TextView) view.findViewById(R.id.tv_sort_com);
        priceLowToHighText = (TextView) view.findViewById(R.id.tv_sort_price);
        priceHighToLowText = (TextView) view.findViewById(R.id.tv_sort_price2);
        distanceNearbyText = (TextView) view.findViewById(R.id.tv_sort_distance);
        latelyNearbyText = (TextView) view.findViewById(R.id.tv_sort_Lately);
    }

    @Override
    public void init() {
        // All five rows share this fragment as their click handler, and onClick tells them apart
        // by view id.
        defaultSortLay.setOnClickListener(this);
        priceLowToHighLay.setOnClickListener(this);
        priceHighToLowLay.setOnClickListener(this);
        distanceNearbyLay.setOnClickListener(this);
        latelyNearbyLay.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Resets every label to the unselected color; setSelectLayout calls it first so that at most
     * one label stays green.
     */
    private void setDefaultStade() {
        defaultText.setTextColor(getResources().getColor(R.color.color_black_333333));
        priceLowToHighText.setTextColor(getResources().getColor(R.color.color_black_333333));
        priceHighToLowText.setTextColor(getResources().getColor(R.color.color_black_333333));
        distanceNearbyText.setTextColor(getResources().getColor(R.color.color_black_333333));
        latelyNearbyText.setTextColor(getResources().getColor(R.color.color_black_333333));
    }

    @Override
    public void onClick(View view) {
        // Maps row ids to sort ids: combined 1, price low to high 2, price high to low 3, distance
        // 4, latest 5. The same number goes to setSelectLayout and to the listener, so both must
        // use one numbering. For example, tapping the price-high row gives setSelectLayout(3),
        // which turns priceHighToLowText green, then listener.getSortId(3).
        switch (view.getId()) {
            case R.id.rl_sort_com_lay: {
                setSelectLayout(1);
                listener.getSortId(1);
                break;
            }
            case R.id.rl_sort_price1_lay: {
                setSelectLayout(2);
                listener.getSortId(2);
                break;
            }
            case R.id.rl_sort_price2_lay: {
                setSelectLayout(3);
                listener.getSortId(3);
                break;
            }

            case R.id.rl_sort_distance_lay: {
                setSelectLayout(4);
                listener.getSortId(4);
                break;
            }

            case R.id.rl_sort_Lately_lay: {
                setSelectLayout(5);
                listener.getSortId(5);
                break;
            }
        }
    }

    /**
     * Takes the same 1 to 5 numbering that onClick uses, with each number picking one label.
     */
    private void setSelectLayout(int i) {
        setDefaultStade();
        TextView selectText = null;
        switch (i) {
            case 1: {
                selectText = defaultText;
                break;
            }
            case 2: {
                selectText = priceLowToHighText;
                break;
            }
            case 3: {
                selectText = priceHighToLowText;
                break;
            }
            case 4: {
                selectText = distanceNearbyText;
                break;
            }
            case 5: {
                selectText = latelyNearbyText;
                break;
            }
        }
        selectText.setTextColor(getResources().getColor(R.color.green_55bb22));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The creator of the fragment must supply this key, since onCreateView highlights the row
        // it names.
        lastSelectId = getArguments().getInt("lastSelectId");
        // Runs every time the fragment is created, so the permission flow and the location start
        // repeat on each creation.
        requestPermission();
    }

    @Override
    public void onDestroy() {
        // Stops the updates started by the grant callback in requestPermission, before the base
        // class tears down.
        LocationManager2.getInstance().stopLocation();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the view is not attached here and the fragment manager
        // adds it to the container.
        view = inflater.inflate(R.layout.supply_list_sortoption_lay, null);
        findViews();
        init();
        // Must follow findViews, because setSelectLayout colors the label fields that findViews
        // assigns.
        setSelectLayout(lastSelectId);
        return view;
    }

    public void setSelectChangeListener(SortOptionSelector.SelectSortOptionListener listener) {
        this.listener = listener;
    }
}
