/*
 * Process-wide singleton that owns one AMap location client. It keeps the last successful fix as a
 * LocationDTO, both in memory and in FileCache under the key "location". startLocation builds
 * default options, overlays a LocationConfig if setConfig was called, attaches the listener and
 * starts the client. BaseLocationListener then calls saveLocation and stopLocation.
 * getLastLocation loads from the file cache only while memory is empty, and destroy releases the
 * client so a later startLocation creates a new one.
 */
package com.meldetra.huinongbao.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.cache.FileCache;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.BDLocationToAddressUtil;

/**
 * <pre>
 *     Description :
 *
 *     Attation    :
 *      这个类主要用于获取系统定位的一些基础信息
 *      如经纬度，定位省，定位城市等相关的操作。
 *
 * </pre>
 */
public class LocationManager2 {

    private AMapLocationClient client = null;

    private AMapLocationClientOption clientOption = null;

    private LocationConfig config = null;

    private static final String LOCATION_KEY = "location";

    private LocationDTO lastLocation = null;

    /**
     *
       初始化AMapLocationClientOption对象
     */
    private AMapLocationClientOption createClientOption() {
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        clientOption.setGpsFirst(false);//设置是否gps优先
        clientOption.setHttpTimeOut(10000);//设置网络请求超时时间
        clientOption.setInterval(30000);//设置定位间隔，单位为毫秒
        clientOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        clientOption.setOnceLocation(true);//设置是否单次定位
        clientOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // Called on the class rather than on this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        clientOption.setSensorEnable(false);//设置是否使用传感器
        clientOption.setWifiScan(true); //设置是否开启wifi扫描
        clientOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return clientOption;
    }

    private LocationManager2() {}


    /**
     * Creates the instance on first use; the second null check inside the lock stops two threads
     * from each creating one.
     */
    public static LocationManager2 getInstance(){
        if(instance == null){
            synchronized (LocationManager2.class) {
                if (instance == null) {
                    instance = new LocationManager2();
                }
            }
        }
        return instance;
    }

    private static LocationManager2 instance = null;


    private void applyConfig() {
        // Relies on config being non-null; startLocation only calls this after checking it.
        if (clientOption == null) return;
        clientOption.setGpsFirst(config.isGpsFirst());
        clientOption.setLocationCacheEnable(config.isLocationCacheEnable());
        clientOption.setOnceLocation(config.isOnceLocation());
        clientOption.setOnceLocationLatest(config.isOnceLocation());
        clientOption.setHttpTimeOut(config.getHttpTimeOut());
        clientOption.setInterval(config.getInterval());

    }

    /**
     * 配置当前的定位基础属性
     */
    public void setConfig(LocationConfig config) {
        // Takes effect at the next startLocation; passing null goes back to the defaults of
        // createClientOption.
        this.config = config;
    }

    /**
     * 获取最后一次定位的信息
     */
    public LocationDTO getLastLocation() {
        if(null == lastLocation){
            // Returns null when nothing was ever saved, and then reads the file again on each call
            // until a value is found.
            lastLocation = (LocationDTO) FileCache.getInstance().readSerializable(HnApplicationLike.getAppContext(),LOCATION_KEY);
        }
        return lastLocation;
    }

    /**
    停止定位操作
     */
    public void stopLocation(){

        if(client!=null){
            client.stopLocation();
        }
    }

    /**
     *  开始定位操作
     * @param listener 定位结果回调监听器
     */
    public void startLocation(Context context,BaseLocationListener listener) {

        clientOption = createClientOption();
        //初始化定位
        client = new AMapLocationClient(context);
        //重置基础属性配置
        client.setLocationOption(createClientOption());
        //优化基础属性配置
        if(config!=null){
            applyConfig();
            if(clientOption == null) {
                return;
            }
            //设置定位参数
            client.setLocationOption(clientOption);
        }

        //设置定位监听回调
        if (listener!=null) {
            // Without a listener, fixes never reach BaseLocationListener, so nothing is saved and
            // the client is not stopped by it.
            client.setLocationListener(listener);
        }

        //执行定位
        client.startLocation();
    }

    public void destroy(){

        if(client!=null){
            client.onDestroy();
            client = null;
            clientOption = null;
        }
    }


    /**
     * 保存定位到缓存
     */
    public synchronized void saveLocation(AMapLocation location) {
        // Only fixes with error code 0 are stored; a failed fix leaves the previous saved location
        // unchanged.
        if (location != null && location.getErrorCode() == 0) {
            LocationDTO addressDto = BDLocationToAddressUtil.toAddressDto(location);
            if (addressDto != null) {
                // The stored time is when the fix was saved, which on the reverse-geocode path is
                // after the lookup returned.
                addressDto.setLastLocationTime(System.currentTimeMillis());
                FileCache.getInstance().writeSerializable(addressDto, LOCATION_KEY, HnApplicationLike.getAppContext());
                lastLocation = addressDto;
            }
        }
    }



    /**
     * Changes memory only, so after a process restart getLastLocation returns the value from the
     * file cache again.
     */
    public synchronized void setLastLocation(LocationDTO addressDto) {
        lastLocation = addressDto;
    }




    public void restoreLocation(Context context) {

        // When nothing is stored, the current in-memory value is kept rather than cleared.
        if (FileCache.getInstance().readSerializable(context, LOCATION_KEY) != null) {
            lastLocation = (LocationDTO) FileCache.getInstance().readSerializable(context, LOCATION_KEY);
        }
    }





    /**
     * Same as getLastLocation, including the lazy file read.
     */
    public LocationDTO getCachedLocation() {
        return getLastLocation();
    }
}
