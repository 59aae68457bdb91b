/*
 * Holds a company name, a count and a tracking number, all mutable through setters. The
 * two-argument constructor leaves trackingNo null until setTrackingNo is called, while the
 * three-argument constructor sets all three fields at once.
 */
package com.meldetra.huinongbao.event2;

public class ShipInfo {
    private String company;
    private int count;
    private String trackingNo;

    public ShipInfo(String company, int count) {
        this.company = company;
        this.count = count;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany() {
        return company;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public int getCount() {
        return count;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ShipInfo(String company, int count, String trackingNo) {
        this.company = company;
        this.count = count;
        this.trackingNo = trackingNo;
    }
}
