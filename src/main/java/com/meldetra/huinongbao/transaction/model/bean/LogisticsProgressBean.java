/*
 * Tracking-progress record that can be filled through two field spellings: public capitalized
 * fields such as LogisticCode, State and Traces, and private camel-case fields set through
 * setters. For code, company, companyCode, reason, state, traces and transportId, the getter
 * returns the camel-case value and falls back to its public counterpart when that value is empty
 * or zero. phone, transportWay, transportWayId, addressDetailFull and queryTime have no fallback.
 * The public fields have no setters and are assigned directly.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.dalvetro.common.utils.StringUtils;

import java.util.List;

/**
 * 物流进度查询
 */

public class LogisticsProgressBean {

    public String LogisticCode;

    public int State;

    public String Reason;

    public String ShipperCode;

    public String ShipperCompany;

    public List<TracesBean> Traces;

    public int logisticId;

    private String code;

    private String company;

    private String companyCode;

    private String phone;

    private int state;

    private String transportWay;

    private String reason;

    private String addressDetailFull;

    private int transportId;

    private long queryTime;

    private int transportWayId;

    private List<TracesBean> traces;

    public String getAddressDetailFull() {
        return addressDetailFull;
    }

    public String getCode() {
        // Example: with code unset and LogisticCode holding a tracking number, that number is
        // returned; once setCode stores a value that StringUtils.isEmpty does not report as empty,
        // LogisticCode is ignored.
        return StringUtils.isEmpty(code) ? LogisticCode : code;
    }

    public String getCompany() {
        return StringUtils.isEmpty(company) ? ShipperCompany : company;
    }

    public String getCompanyCode() {
        return StringUtils.isEmpty(companyCode) ? ShipperCode : companyCode;
    }

    public String getPhone() {
        return phone;
    }

    public long getQueryTime() {
        return queryTime;
    }

    public String getReason() {
        return StringUtils.isEmpty(reason) ? Reason : reason;
    }

    public int getState() {
        // Zero counts as unset: state 0 with State 3 returns 3, and state 2 with State 3 returns
        // 2, so a camel-case state of 0 is never reported over State.
        return state == 0 ? State : state;
    }

    public List<TracesBean> getTraces() {

        // Null and empty are both treated as unset; if Traces is also unset the result is null, so
        // callers must check before iterating.
        return (traces == null || traces.isEmpty()) ? Traces: traces;
    }

    public int getTransportId() {
        // A transportId of 0 counts as unset and gives way to the public logisticId.
        return transportId == 0 ? logisticId : transportId;
    }

    public String getTransportWay() {
        return transportWay;
    }

    public int getTransportWayId() {
        return transportWayId;
    }

    public void setAddressDetailFull(String addressDetailFull) {
        this.addressDetailFull = addressDetailFull;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQueryTime(long queryTime) {
        this.queryTime = queryTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTraces(List<TracesBean> traces) {
        this.traces = traces;
    }

    public void setTransportId(int transportId) {
        this.transportId = transportId;
    }

    public void setTransportWay(String transportWay) {
        this.transportWay = transportWay;
    }

    public void setTransportWayId(int transportWayId) {
        this.transportWayId = transportWayId;
    }

    /**
     * One tracking step, with the station text and the time both kept as raw strings; no parsing
     * or ordering is done here.
     */
    public static class TracesBean {

        private String acceptStation;
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }
    }
}
