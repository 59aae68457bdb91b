/*
 * A record of one search analytics event: an event id, a source, a type, a count and a search id,
 * each with a getter and a setter. It has no logic of its own.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class HnSearchAnalyticsBean extends Entity {

    private static final long serialVersionUID = 3505744987715435369L;
    private String eventId;
    private int from;
    private int type;
    private int num;
    /**
     * Starts as a non-null value, unlike eventId, which stays null until it is set.
     */
    private String searchId = "";

    public String getEventId() {
        return eventId;
    }

    public int getFrom() {
        return from;
    }

    public int getNum() {
        return num;
    }

    public String getSearchId() {
        return searchId;
    }

    public int getType() {
        return type;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
