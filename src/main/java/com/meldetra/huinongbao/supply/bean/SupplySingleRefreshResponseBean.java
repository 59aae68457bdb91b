/*
 * Response holder with a message, an int power and a power config of type
 * MineSupplyListResponseDto.PowerCfg, read and written through plain accessors; power reads 0
 * until set.
 */
package com.meldetra.huinongbao.supply.bean;

import java.io.Serializable;

public class SupplySingleRefreshResponseBean implements Serializable {

    private String message;
    private int power;
    private MineSupplyListResponseDto.PowerCfg powerConfig;

    public String getMessage() {
        return message;
    }

    public int getPower() {
        return power;
    }

    public MineSupplyListResponseDto.PowerCfg getPowerConfig() {
        return powerConfig;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setPowerConfig(MineSupplyListResponseDto.PowerCfg powerConfig) {
        this.powerConfig = powerConfig;
    }
}
