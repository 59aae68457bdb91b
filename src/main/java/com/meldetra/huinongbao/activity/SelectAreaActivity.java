/*
 * Three-column area picker in which the user drills from province to city to county and the chosen
 * area goes back to the caller as an activity result. Province data loads into the first list in
 * onCreate, and later levels load on demand through the inherited getCitys and getCountys with the
 * code read from the clicked row. One ItemClickListener serves all three lists and tells them
 * apart by their adapter's type, showing or hiding the city and county columns as it goes. A
 * county click returns county, city and province ids plus a combined name. The two "all" views
 * return just the province or just the city, using the same countyId and name keys.
 */
package com.meldetra.huinongbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.bean.City;
import com.meldetra.huinongbao.bean.County;
import com.meldetra.huinongbao.bean.Province;
import com.mobclick.android.MobclickAgent;

import java.util.List;

public class SelectAreaActivity extends BaseActivity {

    /**
     * Province column. Its adapter is set once in onCreate and never replaced.
     */
    private ListView proviceView;

    private ListView cityView;

    private ListView countyView;

    LinearLayout provinceLayout;

    LinearLayout cityLayout;

    LinearLayout countyLayout;

    private TextView allCity;

    private TextView allCounty;

    /**
     * Updated on each province click and read when the all-city view is pressed. Before any
     * province is chosen it stays "", and that empty code is what would be returned.
     */
    private String provinceCode = "";

    private String provinceName = "";

    /**
     * Updated on each city click and read by the all-county view, with the same "" starting value.
     */
    private String cityCode = "";

    private String cityName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_select_area);
        proviceView = (ListView) this.findViewById(R.id.province);
        cityView = (ListView) this.findViewById(R.id.city);
        countyView = (ListView) this.findViewById(R.id.county);
        // getProvinces is inherited, and the list it returns becomes the province adapter's
        // backing list.
        List<Province> provinces = this.getProvinces();
        ProvinceAdapter adapter = new ProvinceAdapter(provinces);
        proviceView.setAdapter(adapter);
        // All three lists share one listener class, which decides the level from the adapter type.
        // Each list must therefore hold its matching adapter for clicks to be routed correctly.
        proviceView.setOnItemClickListener(new ItemClickListener());
        cityView.setOnItemClickListener(new ItemClickListener());
        countyView.setOnItemClickListener(new ItemClickListener());
        cityLayout = (LinearLayout) this.findViewById(R.id.layoutCity);
        countyLayout = (LinearLayout) this.findViewById(R.id.layoutCounty);
        allCity = (TextView) this.findViewById(R.id.allCity);
        allCounty = (TextView) this.findViewById(R.id.allCounty);
        // Both "all" views are handled by this activity's onClick override.
        allCity.setOnClickListener(this);
        allCounty.setOnClickListener(this);
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(getApplicationContext());
    }

    protected void onPause() {
        super.onPause();
        // The inherited closeDataBase runs on every pause, before the analytics pause call.
        closeDataBase();
        MobclickAgent.onPause(getApplicationContext());
    }

    @Override
    public void onClick(View view) {
        // The inherited click handling runs first, and this method then always sets RESULT_OK and
        // finishes for any click that reaches it.
        super.onClick(view);
        Intent intent = new Intent();
        if (view.getId() == R.id.allCity) {
            // The whole province is returned under the countyId key, so the caller reads one id
            // key whatever level was picked. No cityId or proId extras are added on this path.
            intent.putExtra("countyId", provinceCode);
            intent.putExtra("name", provinceName);
        }
        if (view.getId() == R.id.allCounty) {
            intent.putExtra("countyId", cityCode);
            intent.putExtra("name", cityName);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 省listview的适配器
     */
    class ProvinceAdapter extends BaseAdapter {

        List<Province> addressItems = null;

        public ProvinceAdapter(List<Province> items) {
            this.addressItems = items;
        }

        @Override
        public int getCount() {
            return addressItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position and not the Province. The click listener never uses it,
            // because it reads the clicked row's views instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int p, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = convertView;
            // A row is inflated only when no recycled view is offered. A recycled view carries its
            // holder in its tag, so the findViewById lookups run once per row view.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.layout_item_address, parent, false);
                holder = new ViewHolder();
                holder.addTxt = (TextView) view.findViewById(R.id.addTxt);
                holder.codeTxt = (TextView) view.findViewById(R.id.code);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The province id written into the row's code view is the value the click listener
            // reads back to load that province's cities.
            holder.codeTxt.setText(addressItems.get(p).getProvinceId());
            holder.addTxt.setText(addressItems.get(p).getProvinceName());
            return view;
        }

        public void addNewsItem(Province newsitem) {
            // Adds to the list the adapter shares with its caller, without notifying the ListView
            // of the change.
            addressItems.add(newsitem);
        }

        public void setItems(List<Province> items) {
            addressItems = items;
        }

        private class ViewHolder {
            public TextView addTxt;

            public TextView codeTxt;
        }
    }

    /**
     * 市的listview的适配器
     */
    class CityAdapter extends BaseAdapter {

        List<City> addressItems = null;

        public CityAdapter(List<City> items) {
            this.addressItems = items;
        }

        @Override
        public int getCount() {
            return addressItems.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int p, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.layout_item_address, parent, false);
                holder = new ViewHolder();
                holder.addTxt = (TextView) view.findViewById(R.id.addTxt);
                holder.codeTxt = (TextView) view.findViewById(R.id.code);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The city id in the code view is read back on click to load that city's counties.
            holder.addTxt.setText(addressItems.get(p).getCityName());
            holder.codeTxt.setText(addressItems.get(p).getCityId());
            return view;
        }

        public void addNewsItem(City newsitem) {
            addressItems.add(newsitem);
        }

        public void setItems(List<City> items) {
            addressItems = items;
        }

        private class ViewHolder {
            public TextView addTxt;

            public TextView codeTxt;
        }

    }

    /**
     * 县的listview的适配器
     */
    class CountyAdapter extends BaseAdapter {

        List<County> addressItems = null;

        public CountyAdapter(List<County> items) {
            this.addressItems = items;
        }

        @Override
        public int getCount() {
            return addressItems.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int p, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.layout_item_address, parent, false);
                holder = new ViewHolder();
                holder.addTxt = (TextView) view.findViewById(R.id.addTxt);
                holder.codeTxt = (TextView) view.findViewById(R.id.code);
                // County rows also hold their city and province names and codes, so a county click
                // can build the full result from the row alone.
                holder.cityTxt = (TextView) view.findViewById(R.id.cityTxt);
                holder.provinceTxt = (TextView) view.findViewById(R.id.provinceTxt);
                holder.cityCode = (TextView) view.findViewById(R.id.citycode);
                holder.proCode = (TextView) view.findViewById(R.id.procode);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.addTxt.setText(addressItems.get(p).getCountyName());
            holder.codeTxt.setText(addressItems.get(p).getCountyId());
            holder.cityTxt.setText(addressItems.get(p).getCityName());
            holder.provinceTxt.setText(addressItems.get(p).getProvinceName());
            holder.cityCode.setText(addressItems.get(p).getCityCode());
            holder.proCode.setText(addressItems.get(p).getProvinceCode());
            return view;
        }

        public void addNewsItem(County newsitem) {
            addressItems.add(newsitem);
        }

        public void setItems(List<County> items) {
            addressItems = items;
        }

        private class ViewHolder {
            public TextView addTxt;

            public TextView codeTxt;

            public TextView cityTxt;

            public TextView provinceTxt;

            public TextView cityCode;

            public TextView proCode;

        }
    }

    /**
     * listview点击事件
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * The adapter's type, not the list's id, selects the branch. A click on a list with any
         * other adapter does nothing.
         */
        public void onItemClick(AdapterView<?> adapterView, View view, int positon, long id) {
            // 如果点击的省
            if (adapterView.getAdapter() instanceof ProvinceAdapter) {
                // The id comes from the row's displayed text and not from the adapter's data, so
                // the code view must hold the exact id.
                TextView txt = (TextView) view.findViewById(R.id.code);
                TextView add = (TextView) view.findViewById(R.id.addTxt);
                String provinceId = txt.getText().toString();
                List<City> citys = getCitys(provinceId);
                provinceCode = provinceId;
                provinceName = add.getText().toString();
                // A fresh adapter replaces the city list on every province click, so cities of the
                // previous province are dropped.
                SelectAreaActivity.CityAdapter adapter = new CityAdapter(citys);
                cityView.setAdapter(adapter);
                Animation leftOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_left);
                Animation rightOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_right);
                // The slide-in animation plays only when the city column is shown from GONE. A
                // later province click just swaps the list in place.
                if (cityLayout.getVisibility() == View.GONE) {
                    cityLayout.setAnimation(leftOutAnimation);
                    cityLayout.setVisibility(View.VISIBLE);
                }
                // The county column is hidden so counties of the previously chosen city are not
                // left on screen. Its old adapter stays attached until the next city click.
                if (countyLayout.getVisibility() == View.VISIBLE) {
                    countyLayout.setAnimation(rightOutAnimation);
                    countyLayout.setVisibility(View.GONE);
                }
                // 如果点击的市
            } else if (adapterView.getAdapter() instanceof CityAdapter) {
                TextView txt = (TextView) view.findViewById(R.id.code);
                TextView add = (TextView) view.findViewById(R.id.addTxt);
                String cityId = txt.getText().toString();
                List<County> countys = getCountys(cityId);
                cityCode = cityId;
                cityName = add.getText().toString();
                SelectAreaActivity.CountyAdapter adapter = new CountyAdapter(countys);
                countyView.setAdapter(adapter);
                Animation leftOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_left);
                // As with cities, the animation runs only when the county column first appears.
                if (countyLayout.getVisibility() == View.GONE) {
                    countyLayout.setAnimation(leftOutAnimation);
                    countyLayout.setVisibility(View.VISIBLE);
                }
            } else if (adapterView.getAdapter() instanceof CountyAdapter) {
                TextView txtId = (TextView) view.findViewById(R.id.code);
                TextView txtName = (TextView) view.findViewById(R.id.addTxt);
                TextView cityTxt = (TextView) view.findViewById(R.id.cityTxt);
                TextView provinceTxt = (TextView) view.findViewById(R.id.provinceTxt);
                TextView citycodeTxt = (TextView) view.findViewById(R.id.citycode);
                TextView procodeTxt = (TextView) view.findViewById(R.id.procode);
                String countyId = txtId.getText().toString();
                // The names are joined with no separator, so province "A", city "B" and county "C"
                // give "ABC".
                String countyName = provinceTxt.getText().toString() + cityTxt.getText().toString()
                        + txtName.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("countyId", countyId);
                // The city and province codes are trimmed, but the county id is sent as read.
                intent.putExtra("cityId", citycodeTxt.getText().toString().trim());
                intent.putExtra("proId", procodeTxt.getText().toString().trim());
                intent.putExtra("name", countyName);
                // The outer instance is named explicitly because this code runs inside the inner
                // listener class.
                SelectAreaActivity.this.setResult(RESULT_OK, intent);
                SelectAreaActivity.this.finish();
            }
        }
    }

}
