/*
 * Holds one VIP package's day count, purchase cap and daily price, and turns them into display
 * text. getRulesStr writes the total as a formula string, getTotalStr computes the number itself,
 * and getStopDayStr shows the daily price with the days left. Both span builders need a Context to
 * resolve the red color resource.
 */
package com.meldetra.huinongbao.mine.model.bean;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mvvm.utils.SpanUtils;

import java.io.Serializable;

public class UserVipDaysBean implements Serializable {
    private int days;
    private int maxBuy;
    private int price;

    public int getDays() {
        return days;
    }

    public int getMaxBuy() {
        return maxBuy;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Only writes the formula and does not multiply: price 5, days 30, count 2 gives
     * 合计农币=5农币*30天*2个位置.
     */
    public String getRulesStr(int count) {

        return "合计农币=" + price + "农币*" + days + "天*" + count + "个位置";
    }

    public SpannableStringBuilder getStopDayStr(Context context) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils
                .append("一天只需 ")
                .append(price + " 农币")
                .setForegroundColor(ContextCompat.getColor(context, R.color.colorRed))
                .append("，流量轻松获得")
                .appendLine()
                .append("您本套餐还有" + days + "天到期");
        return spanUtils.create();
    }

    /**
     * The product is int arithmetic, so count 2, price 5 and days 30 show 300, and the red color
     * is set right after that number is appended.
     */
    public SpannableStringBuilder getTotalStr(Context context,int count){
        SpanUtils spanUtils = new SpanUtils();
        spanUtils
                .append("合计农币：")
                .append(String.valueOf(count*price*days))
                .setForegroundColor(ContextCompat.getColor(context, R.color.colorRed));
        return spanUtils.create();
    }

    /**
     * Takes a boxed Integer that is unboxed on assignment, so passing null throws
     * NullPointerException.
     */
    public void setDays(Integer days) {
        this.days = days;
    }

    public void setMaxBuy(int maxBuy) {
        this.maxBuy = maxBuy;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
