/*
 * Holds location options that are fixed once built through the nested Builder and read by
 * LocationManager2 to override its default client options. Builder defaults are GPS-first false,
 * cache false, single-shot false, a 10000 ms timeout and a 30000 ms interval. Each setter returns
 * the builder for chaining, and build copies the values into a new config.
 */
package com.meldetra.huinongbao.location;

/**
 * <pre>
 *     Description :
 *        定位基础属性配置
 *
 *      需要结合{@link LocationManager2}进行对定位的
 *      配置和获取相关数据
 *
 * </pre>
 */
public class LocationConfig {

    private boolean gpsFirst;
    private boolean  locationCacheEnable;
    private  boolean  onceLocation;
    /**
     * The constructor always overwrites these initial values with the builder's.
     */
    private  long  httpTimeOut = 10*1000;        //默认为10秒
    private long  interval =  30 * 1000;         //默认为30秒


    /**
     * Private, so instances come only from Builder.build.
     */
    private LocationConfig(Builder builder) {
        gpsFirst = builder.gpsFirst;
        locationCacheEnable = builder.locationCacheEnable;
        onceLocation = builder.onceLocation;
        interval = builder.interval;
        httpTimeOut = builder.httpTimeOut;
    }


    public long getHttpTimeOut() {
        return httpTimeOut;
    }
    public long getInterval() {
        return interval;
    }
    public boolean isGpsFirst() {
        return gpsFirst;
    }
    public boolean isLocationCacheEnable() {
        return locationCacheEnable;
    }
    public boolean isOnceLocation() {
        return onceLocation;
    }


    /**
     * 构建者
     */
    static class Builder {

        /**
         * These defaults differ from LocationManager2's own options: a config built with no
         * setters turns off both cache and single-shot location, which the manager otherwise
         * enables.
         */
        private boolean gpsFirst;
        private boolean  locationCacheEnable;
        private  boolean  onceLocation;
        private  long  httpTimeOut = 10*1000;        //默认为10秒
        private long  interval =  30 * 1000;         //默认为30秒

        /**
         * 默认为false
         */
        public Builder setGpsFirst(boolean gpsFirst) {
            this.gpsFirst = gpsFirst;
            return this;
        }

        public Builder setLocationCacheEnable(boolean locationCacheEnable) {
            this.locationCacheEnable = locationCacheEnable;
            return this;
        }

        public Builder setOnceLocation(boolean onceLocation) {
            this.onceLocation = onceLocation;
            return this;
        }

        public Builder setHttpTimeOut(long httpTimeOut) {
            this.httpTimeOut = httpTimeOut;
            return this;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public LocationConfig build(){
            return  new LocationConfig(this);
        }

    }

}
