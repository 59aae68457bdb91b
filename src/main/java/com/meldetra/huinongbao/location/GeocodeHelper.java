package com.meldetra.huinongbao.location;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

/**
 * <pre>
 *     Description :
 *     地址编码和逆地址编码helper类
 *
 *      1、地理编码提供根据地址转换成地理位置的操作
 *      2、逆地理编码根据经纬度转换成具体的地址操作
 *      3、本类提供无地图视图不需要进行与地图相关的操作
 *
 *     Attation    :
 *      此类可结合 {@link GeocodeCallback} 对操作回调进行处理
 * </pre>
 */
public class GeocodeHelper {


    /**
     * 根据地址名称(街、道等)获取地理位置信息（经纬度信息等）
     *
     * @param context  可以为applicationContext
     * @param name     地址的名称，可以是 (xx街、xx道 等操作)
     * @param callback 回调地理操作，可以为null
     */
    public static void searchAddressByName(Context context,
                                           String name,
                                           GeocodeCallback callback) {
        //通过context创建GeocodeSearch对象
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        if (callback != null) {
            geocodeSearch.setOnGeocodeSearchListener(callback);
        }
        // 初始化查询参数
        GeocodeQuery query = new GeocodeQuery(name, "");

        //executing querying
        geocodeSearch.getFromLocationNameAsyn(query);
    }


    /**
     * 根据经纬度获取地址信息
     * @param context 上下文
     * @param lat  纬度
     * @param lng  经度
     * @param callback 回调的函数
     *
     */
    public static void searchAddressByLocation(Context context,
                                               double lat,
                                               double lng,
                                               RegeocodeCallback callback){

        //通过context创建GeocodeSearch对象
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        if (callback != null) {
            geocodeSearch.setOnGeocodeSearchListener(callback);
        }
        // 返回数据范围
        float range = 200f;
        //逆地理编码必须的参数为 纬度和经度信息
        LatLonPoint latLong = new LatLonPoint(lat, lng);
        //构造返回数据必须的参数选项
        RegeocodeQuery query = new RegeocodeQuery(latLong, range, "autonavi");
        //调用异步函数进行查询
        geocodeSearch.getFromLocationAsyn(query);
    }
}
