/*
 * Turns a reverse-geocode result into a RegeocodeAddress, or null on a non-success code or a null
 * result, and passes it to onRegeocodeAddress. Forward-geocode callbacks are ignored.
 */
package com.meldetra.huinongbao.location;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * <pre>
 *     Description :
 *      为{@link GeocodeHelper}提供的
 *      坐标转换成地址设置的回调函数
 *
 *     Attention:
 *      1、本类已经自动处理失败了的回调，只有原始code==1000且结果不为null时，
 *         回调的值才是正确的 RegeocodeAddress，否则为 null
 *
 * </pre>
 */
public abstract class RegeocodeCallback implements GeocodeSearch.OnGeocodeSearchListener {


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
       RegeocodeAddress address = null;
        // Any other code produces null.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if(result!=null){
                address = result.getRegeocodeAddress();
            }
        }
        // Called on every path, so implementations must handle a null address.
        onRegeocodeAddress(address);
    }

    /**
     * Left empty on purpose, so a forward-geocode result reaching this listener triggers no
     * callback.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {}

    /**
       逆地理编码操作完成后的回调函数，失败时 address 为 null
     */
    public  abstract  void  onRegeocodeAddress(RegeocodeAddress address);
}
