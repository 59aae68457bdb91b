/*
 * Two location helpers. One gives the great-circle distance in kilometres between two coordinate
 * pairs. The other turns an AMapLocation into a LocationDTO whose province, city and district ids
 * come from the local area database. The id lookups are chained, with each one using the parent id
 * found in the step before.
 */
package com.meldetra.huinongbao.common.util;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.db.DaoUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

public class BDLocationToAddressUtil {
    /**
     * Equatorial radius in kilometres, so getDistance returns kilometres.
     */
    private static double EARTH_RADIUS = 6378.137;


    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        // This is the string form of Double.MIN_VALUE. A coordinate exactly equal to it returns 0
        // at once, while an ordinary 0.0 still goes through the formula.
        if ("4.9E-324".equals("" + lat1) || "4.9E-324".equals("" + lng1) || "4.9E-324".equals("" + lat2) || "4.9E-324".equals("" + lng2)) {
            return 0;
        }
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double difference = radLat1 - radLat2;
        double mdifference = rad(lng1) - rad(lng2);
        // Haversine formula: the central angle comes from the latitude and longitude differences
        // in radians.
        double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(difference / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(mdifference / 2), 2)));
        distance = distance * EARTH_RADIUS;
        // Rounds to four decimals, so 12.345678 km becomes 12.3457.
        distance = Math.round(distance * 10000) / 10000.0;

        //四舍五入后小于1时显示为1公里
        if (distance < 1) {
            // Identical points give 0 and are returned as 1, unlike the Double.MIN_VALUE case,
            // which returns 0.
            distance = 1;
        }
        return distance;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 将高德定位结果转换为地址对象，出错时返回null
     */
    public synchronized static LocationDTO toAddressDto(AMapLocation bdResult) {
        // A null location skips the block and gets back this empty object, and only an exception
        // returns null. The method is synchronized on the class, so concurrent callers run one at
        // a time.
        LocationDTO addressDto = new LocationDTO();
        try {
            if (bdResult != null) {
                String province = StringUtils.nullToEmpty((Object) bdResult.getProvince()).trim();
                String city = StringUtils.nullToEmpty((Object) bdResult.getCity()).trim();
                // nullToEmpty keeps replace and trim from failing when the location lacks these
                // fields.
                String area = StringUtils.nullToEmpty((Object) bdResult.getDistrict()).replace("市市辖区", "市").trim();
                //当直辖市，特别行政区定位地址时 ，地级市的字段没值取行政区的值，行政区没值取地级市的值
                if (TextUtils.isEmpty(city)) {
                    city = area;
                }
                if (TextUtils.isEmpty(area)) {
                    area = city;
                }
                // The province is looked up with an empty parent id. Its id then scopes the city
                // lookup, and the city id scopes the district lookup.
                addressDto.setProvinceId(DaoUtils.getAreaDbManager().getIdByAreaName("", province));
                addressDto.setProvinceName(province);
                addressDto.setCityId(DaoUtils.getAreaDbManager().getIdByAreaName(addressDto.getProvinceId(), city));
                addressDto.setCityName(city);
                addressDto.setAreaId(DaoUtils.getAreaDbManager().getIdByAreaName(addressDto.getCityId(), area));
                addressDto.setAreaName(area);
                //没有匹配到区时，用城市下的区替换
                if (StringUtils.toLong(addressDto.getAreaId()) == 0) {
                    AreaBean district = DaoUtils.getAreaDbManager().getDistrict(addressDto.getCityId());
                    if (district != null) {
                        addressDto.setAreaId(district.getAreaId());
                        addressDto.setAreaName(district.getAreaName());
                        bdResult.setDistrict(district.getAreaName());
                    }
                }
                addressDto.setLat(bdResult.getLatitude());
                addressDto.setLng(bdResult.getLongitude());
                return addressDto;
            }
        } catch (Exception e) {
            Logger.info("BDlocation" + e.getMessage());
            return null;
        }
        return addressDto;
    }
}
