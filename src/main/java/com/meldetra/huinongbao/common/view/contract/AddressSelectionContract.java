/*
 * Declares the MVP contract for picking a province, city and area. The presenter loads the
 * province list, loads cities and areas by a parent pid, and saves or reads a cached LocationDTO
 * through an Activity. The view receives one list callback per level.
 */
package com.meldetra.huinongbao.common.view.contract;

import android.app.Activity;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.MvpView;
import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;

import java.util.List;

public interface AddressSelectionContract {
    interface IView extends MvpView {

        // 地区列表数据
        void ProvinceListData(List<AreaBean> ListData);
        void CityListData(List<AreaBean> ListData);
        /**
         * Each level has its own callback, so a city or area list can arrive without the other
         * levels being reloaded.
         */
        void AreaListData(List<AreaBean> ListData);

    }

    /**
     * Every Get method has a _Default twin that also takes a name. IView has only the three list
     * callbacks, so both forms have nothing else to report through.
     */
    abstract class Presenter extends BasePresenter<IView> {

        //获取地区列表数据
        public abstract void GetProvinceListData();

        //根据pid获取地区列表数据
        public abstract void GetCityListData(String pid);

        //根据pid获取地区列表数据
        public abstract void GetAreaListData(String pid);

        //缓存地址
        public abstract void SaveCaheAddress(Activity activity, LocationDTO data);

        //获取缓存地址
        public abstract LocationDTO GetCaheAddress(Activity activity);



        //获取地区列表数据-定位数据
        public abstract void GetProvinceListData_Default(String name);

        //根据pid获取地区列表数据-定位
        public abstract void GetCityListData_Default(String name,String pid);

        //根据pid获取地区列表数据-定位
        public abstract void GetAreaListData_Default(String name,String pid);

    }


}
