/*
 * Logs each location fix and makes sure it has an area before handing it to the subclass. If the
 * fix has no address, an asynchronous reverse-geocode of its coordinates fills in province, city
 * and district first. On both paths, onLocationCallBack runs before the location is saved through
 * the LocationManager2 singleton. Location updates are stopped right after; on the geocode path
 * this happens before the lookup returns.
 */
package com.meldetra.huinongbao.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.meldetra.huinongbao.HnApplicationLike;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.Logger;

/**
 * <pre>
 *     Description :
 *    定位结果回调监听器，如果要自定义实现的话
 *     重点在于重写{@link BaseLocationListener#onLocationCallBack(AMapLocation)}方法,
 *     这是用户可以直接和之挂勾的有效方法。
 *
 *
 *      注意：如果定位结果中没有地址，首先会尝试查询获取到的坐标对应的地址，再调用
 *     {@link BaseLocationListener#onLocationCallBack(AMapLocation)}方法
 *
 * </pre>
 */
public abstract class  BaseLocationListener implements AMapLocationListener {



    /**
     * 当定位操作回调的时候执行的抽象方法，子类必须重写此方法来执行具体的操作
     * @param location  定位后获取到的信息
     */
    public abstract void onLocationCallBack(AMapLocation location);


    @Override
    public void onLocationChanged(final AMapLocation location) {
        Logger.debug(GeoMessages.formatLocation(location));

        // Null or empty address sends the fix through a reverse-geocode lookup, so
        // onLocationCallBack and the save are delayed until that lookup answers.
        if (StringUtils.isEmpty(location.getAddress())) {
            GeocodeHelper.searchAddressByLocation(HnApplicationLike.getAppContext(),
                    location.getLatitude(),
                    location.getLongitude(), new RegeocodeCallback() {
                @Override
                public void onRegeocodeAddress(RegeocodeAddress address) {
                    // A null address means the lookup failed, and the fix is passed on without
                    // province, city or district.
                    if(address!=null){
                        location.setProvince(address.getProvince());
                        location.setCity(address.getCity());
                        location.setDistrict(address.getDistrict());
                    }
                    // The subclass sees the location before it is written to the cache, so
                    // getLastLocation inside the callback still returns the previous fix.
                    onLocationCallBack(location);
                    //保存定位信息
                    LocationManager2.getInstance().saveLocation(location);
                }
            });
        } else {
            onLocationCallBack(location);
            //保存定位信息
            LocationManager2.getInstance().saveLocation(location);
        }

        //停止定位
        LocationManager2.getInstance().stopLocation();

    }
}
