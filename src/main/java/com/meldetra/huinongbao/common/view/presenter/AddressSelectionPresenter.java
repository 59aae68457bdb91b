/*
 * Loads province, city and district lists from the local area database on an IO thread and
 * delivers them to the attached view on the main thread. Each list gets a leading "全部" entry with
 * id "0", and one entry is marked selected through its status flag. Every subscription goes into a
 * CompositeDisposable that exists only between onAttach and onDetach, so loads must be started
 * only while a view is attached. A LocationDTO can also be cached as JSON in preferences, under a
 * key tied to the current login ticket.
 */
package com.meldetra.huinongbao.common.view.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.view.contract.AddressSelectionContract;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectionPresenter extends AddressSelectionContract.Presenter {
    /**
     * Created in onAttach and disposed and nulled in onDetach. A load started outside that window
     * fails in onSubscribe with a null reference.
     */
    CompositeDisposable compositeDisposable;
    @Override
    public void GetProvinceListData() {
        // Passing "0" selects the synthetic "全部" entry and clears every other entry's status.
        GetProvinceListData_Default("0");
    }

    @Override
    public void GetCityListData(String provinceAreaId){
        GetCityListData_Default("0", provinceAreaId);
    }

    @Override
    public void GetAreaListData(String cityAreaId){
        GetAreaListData_Default("0",cityAreaId);
    }

    @Override
    public void GetProvinceListData_Default(String provinceAreaId) {
        // A final copy so the anonymous map function can capture it.
        final String defaultAreaId = provinceAreaId;
        Observable.create(new ObservableOnSubscribe<List<AreaBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AreaBean>> e) throws Exception {
                // This runs on the IO scheduler because of subscribeOn below, so the database
                // query stays off the main thread.
                List<AreaBean> areaBeanList = DaoUtils.getAreaDbManager().getProvinces();
                e.onNext(areaBeanList);
                e.onComplete();
            }
        }).map(new Function<List<AreaBean>, List<AreaBean>>() {
            @Override
            public List<AreaBean> apply(List<AreaBean> areaBeanList) throws Exception {
                // A null result is treated as empty, and the view then receives only the "全部"
                // entry.
                if (areaBeanList == null) {
                    areaBeanList = new ArrayList<>();
                }
                List<AreaBean> areaBeans = new ArrayList<>();
                AreaBean bean = new AreaBean();
                bean.setAreaId("0");
                bean.setAreaName("全部");
                bean.setLevelId("1");
                // "全部" starts as selected, which is what the view sees when no default id is
                // given.
                bean.setStatus(true);
                areaBeans.add(bean);
                areaBeans.addAll(areaBeanList);
                // With a non-empty default, only rows whose id matches are selected. For example,
                // "0" selects just "全部". A default of "11" selects only the row with id "11" and
                // clears "全部". An id matching no row leaves nothing selected. With an empty
                // default, database rows keep their stored status and "全部" stays selected. Every
                // row needs a non-null area id, or equals throws.
                if(!StringUtils.isEmpty(defaultAreaId)){
                    for(AreaBean item:areaBeans){
                        if(item.getAreaId().equals(defaultAreaId)){
                            item.setStatus(true);
                        }else{
                            item.setStatus(false);
                        }
                    }
                }
                return areaBeans;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AreaBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onDetach cancel a load still in
                        // flight.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(List<AreaBean> areaBeens) {
                        // A view detached before delivery simply gets nothing.
                        if (mView != null) {
                            mView.ProvinceListData(areaBeens);
                        }
                    }
                    // Errors, including a database failure or a null area id in the loop, are
                    // swallowed, so the view gets no callback at all.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void GetCityListData_Default(String defaultCityAreaId, String provinceAreaId) {
        // The id "0" is the "全部" province, so there are no cities to load. Returning here means
        // CityListData is not called.
        if (StringUtils.toSafeString(provinceAreaId).equals("0")) {
            //省份的id为集合
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<AreaBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AreaBean>> e) throws Exception {
                List<AreaBean> areaBeans = DaoUtils.getAreaDbManager().getCitys(provinceAreaId);
                e.onNext(areaBeans);
                e.onComplete();
            }
        }).map(new Function<List<AreaBean>, List<AreaBean>>() {
            @Override
            public List<AreaBean> apply(List<AreaBean> areaBeanList) throws Exception {
                if (areaBeanList == null) {
                    areaBeanList = new ArrayList<>();
                }
                List<AreaBean> areaBeens = new ArrayList<>();
                AreaBean bean = new AreaBean();
                bean.setAreaId("0");
                bean.setAreaName("全部");
                bean.setLevelId("2");
                // The synthetic entry records its parent province, so a pick of "全部" can still say
                // which province it belongs to.
                bean.setParentId(provinceAreaId);
                bean.setStatus(true);
                areaBeens.add(bean);
                areaBeens.addAll(areaBeanList);
                // The selection works the same as at the province level: a non-empty default id
                // selects only the matching rows.
                if(!StringUtils.isEmpty(defaultCityAreaId)){
                    for(AreaBean item: areaBeens){
                        if(item.getAreaId().equals(defaultCityAreaId)){
                            item.setStatus(true);
                        }else{
                            item.setStatus(false);
                        }
                    }
                }
                return areaBeens;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AreaBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(List<AreaBean> areaBeens) {
                        if (mView != null) {
                            mView.CityListData(areaBeens);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void GetAreaListData_Default(String defaultAreaId, String cityAreaId){
        // The id "0" is the "全部" city, so nothing is loaded and AreaListData is not called.
        if (StringUtils.toSafeString(cityAreaId).equals("0")) {
            //市区的id为集合
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<AreaBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AreaBean>> e) throws Exception {
                List<AreaBean> areaBeans = DaoUtils.getAreaDbManager().getCitys(cityAreaId);
                e.onNext(areaBeans);
                e.onComplete();
            }
        }).map(new Function<List<AreaBean>, List<AreaBean>>() {
            @Override
            public List<AreaBean> apply(List<AreaBean> areaBeanList) throws Exception {
                if (areaBeanList == null) {
                    areaBeanList = new ArrayList<>();
                }
                List<AreaBean> areaBeens = new ArrayList<>();
                AreaBean bean = new AreaBean();
                bean.setAreaId("0");
                bean.setAreaName("全部");
                // Level "3" marks this "全部" entry as a district-level choice, and its parent is
                // the city id.
                bean.setLevelId("3");
                bean.setParentId(cityAreaId);
                bean.setStatus(true);
                areaBeens.add(bean);
                areaBeens.addAll(areaBeanList);
                if(!StringUtils.isEmpty(defaultAreaId)){
                    for(AreaBean item: areaBeens){
                        if(item.getAreaId().equals(defaultAreaId)){
                            item.setStatus(true);
                        }else{
                            item.setStatus(false);
                        }
                    }
                }
                return areaBeens;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AreaBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(List<AreaBean> areaBeens) {
                        if (mView != null) {
                            mView.AreaListData(areaBeens);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public LocationDTO GetCaheAddress(Activity context) {
        if (context == null || context.isFinishing()) {
            return null;
        }
        LocationDTO locationDTO = null;
        // The key is the login ticket followed by "cache_one_city", so each login keeps its own
        // cached address. No stored value, or an empty one, returns null.
        String result = (String) PrefsUtils2.getValue(context, String.format("%scache_one_city", HnUserInfoManager.getLoginTicket()), "");
        if (!StringUtils.isEmpty(result)) {
            // Reads back the JSON written by SaveCaheAddress through fastjson.
            locationDTO = JsonUtil.fromJson(result, LocationDTO.class);
        }
        return locationDTO;
    }

    @Override
    public void SaveCaheAddress(Activity context, LocationDTO locationDTO) {
        if (context == null || context.isFinishing()) {
            return;
        }
        // A null DTO is ignored and leaves any earlier cached address in place.
        if (locationDTO != null) {
            PrefsUtils2.putValue(context, String.format("%scache_one_city", HnUserInfoManager.getLoginTicket()), JSON.toJSONString(locationDTO));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (compositeDisposable != null) {
            // Disposing cancels pending loads, so no results reach a view that has left.
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    @Override
    public void onAttach(AddressSelectionContract.IView view) {
        super.onAttach(view);
        // A new composite is needed on every attach, because a disposed CompositeDisposable
        // disposes anything added to it at once.
        compositeDisposable = new CompositeDisposable();
    }
}
