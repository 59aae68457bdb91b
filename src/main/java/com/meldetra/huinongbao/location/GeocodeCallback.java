/*
 * Reduces a forward-geocode search to a single address for subclasses. The address is the first
 * match, or null on a non-success code, a null result or an empty list, and it is passed to
 * onAddressResult. Reverse-geocode results are only logged, so subclasses never receive them
 * through this class.
 */
package com.meldetra.huinongbao.location;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dalvetro.common.utils.Logger;

import java.util.List;

/**
 * <pre>
 *     Description :
 *       地址编码和逆地址编码回调函数base类，支持自定义实现
 *
 *     Attation    :
 *      此类可结合 {@link GeocodeHelper}进行无UI地址解析操作
 *
 * </pre>
 */
public  abstract class  GeocodeCallback implements GeocodeSearch.OnGeocodeSearchListener {

    /**
     * <pre>
     *     Description :
     *      geocode callback
     *     Attention:
     *      address is null when the search failed
     * </pre>
     * @param address  return the address
     */
    public abstract void onAddressResult(GeocodeAddress address);

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        Logger.debug(String.format("逆地理编码回调code:%d",code));
    }


    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {
        GeocodeAddress  address = null;
        // Any other code is logged as an error and leaves address null.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            List<GeocodeAddress> addressList = result != null ? result.getGeocodeAddressList() : null;
            if (addressList != null && !addressList.isEmpty()) {
                // Only the first of several matches is kept; the rest are dropped.
                address = addressList.get(0);
                Logger.debug(String.format("地理编码回调成功:%s","" + address.getLatLonPoint() + "" + address.getFormatAddress()));
            }
        }else{
            Logger.error(String.format("地理编码回调失败%s",GeoMessages.getErrorMessage(code)));
        }
        // Runs on every path, so subclasses must handle null.
        onAddressResult(address);
    }

}
