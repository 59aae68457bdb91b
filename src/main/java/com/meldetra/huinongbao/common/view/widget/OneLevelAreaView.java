/*
 * Shows a one-level area picker: a row with the province of the last known location, an optional
 * nationwide entry, and a list of provinces read from the area database. The constructor reads the
 * location, inflates and binds the views, fills the list, then attaches the click handlers. Each
 * tap clears and refills the shared multiAddres list and passes it to the registered
 * AreaItemSelectListener as alternating id and name strings.
 */
package com.meldetra.huinongbao.common.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.AreaItemSelectListener;
import com.meldetra.huinongbao.common.view.adapter.OneLevelListAdapter;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.location.LocationManager2;

import java.util.ArrayList;
import java.util.List;

public class OneLevelAreaView extends LinearLayout {
    private Context context;

    private LinearLayout ll_location;
    private TextView tvLocation;
    private ListView provinceList;
    private ArrayList<AreaBean> provinces;
    private OneLevelListAdapter provinceAdapter;
    /**
     * Never changed here, so the adapter is always built with index 0 as its selected position.
     */
    private int provincesPos = 0;
    private String slectedProvinceId = null;

    private boolean isShowAll;
    private TextView tvAll;

    //用来标志onItemClick出来的数据
    List<String> multiAddres = new ArrayList<>();
    /**
     * Set through setAreaItemListener; the province-list handler skips reporting while it is null.
     */
    private AreaItemSelectListener areaItemSelectListener;

    /**
     * Starts as the last location from LocationManager2 and may be replaced later through
     * setLocation.
     */
    private LocationDTO location;

    /**
     * Location must be read before initData, which checks it; initView must run first so the views
     * exist.
     */
    public OneLevelAreaView(final FragmentActivity context, boolean isShowAll) {
        super(context);
        this.context = context;
        this.isShowAll = isShowAll;
        location = LocationManager2.getInstance().getLastLocation();
        initView(context);
        initData();
        setOnItemClick();
    }

    /**
     * 初始化数据：当前定位省份、省份列表
     */
    private void initData() {
        // With no known location the header is cleared to empty text.
        if (location != null) {
            tvLocation.setText(location.getProvinceName());
        } else {
            tvLocation.setText("");
        }

        provinces = DaoUtils.getAreaDbManager().getProvinces();
        provinceAdapter = new OneLevelListAdapter(context, provinces,
                provincesPos, false);
        provinceList.setAdapter(provinceAdapter);
    }

    private void initView(FragmentActivity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated children directly to this LinearLayout, so the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.area_select_view3, this, true);

        ll_location = (LinearLayout) findViewById(R.id.ll_location);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        provinceList = (ListView) findViewById(R.id.listView);
        tvAll = findViewById(R.id.tv_all_id);
        // GONE rather than INVISIBLE, so a hidden nationwide entry also takes no space.
        tvAll.setVisibility(isShowAll ? View.VISIBLE : View.GONE);
    }

    private void setOnItemClick() {
        tvAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                multiAddres.clear();
                // Nationwide is reported as a two-item list with the fixed id -999 followed by its
                // name.
                multiAddres.add("-999");
                multiAddres.add("全国");
                areaItemSelectListener.getAreaDetail(multiAddres);
            }
        });

        // The handler reads the field at click time, so setLocation changes what it reports; taps
        // are ignored until a location is known.
        ll_location.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (location != null) {
                    multiAddres.clear();
                    // Six entries in order: province id and name, city id and name, area id and
                    // name, where the other handlers send at most two.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the tapped row as selected and invalidates the list so the highlight is
                // redrawn on that row.
                provinceAdapter.setSelectedPosition(i);
                provinceAdapter.notifyDataSetInvalidated();
                AreaBean areaBean = (AreaBean) provinceAdapter.getItem(i);
                if (areaItemSelectListener != null) {
                    multiAddres.clear();
                    // A row whose id is "-1" is reported as an empty list; any other row sends its
                    // id and name, for example [id, name].
                    if (!"-1".equals(areaBean.getAreaId())) {
                        multiAddres.add(areaBean.getAreaId());
                        multiAddres.add(areaBean.getAreaName());
                    }
                    // The same list instance goes out on every tap and is cleared by the next one,
                    // so a listener that keeps it will see its contents change.
                    areaItemSelectListener.getAreaDetail(multiAddres);
                }
            }
        });
    }

    public TextView getTvLocation() {
        return tvLocation;
    }

    public void setAreaItemListener(AreaItemSelectListener areaItemSelectListener) {
        this.areaItemSelectListener = areaItemSelectListener;
    }

    /**
     * Only the field changes; the header text was set once in initData and keeps showing the
     * earlier province.
     */
    public void setLocation(LocationDTO location) {
        this.location = location;
    }
}
