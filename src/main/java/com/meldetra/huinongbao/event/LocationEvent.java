/*
 * Holds a location in a public field set after construction.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.common.model.bean.LocationDTO;

/**
 * Description :  位置信息的事件
 */
public class LocationEvent {

    public LocationDTO location;
}
