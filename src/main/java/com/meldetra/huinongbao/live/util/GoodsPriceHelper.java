/*
 * Picks the price and unit to show for a goods item, based on its supplyShowStyle. For styles 1 to
 * 3, resolveDisplayPrice scans the spec entries of the matching type for the lowest price and
 * keeps goods.price when none qualifies. It returns both values in a PriceInfo, which
 * bindPriceViews writes into two TextViews. The unit is that of the last matching spec entry with
 * price data, not necessarily the one holding the lowest price.
 */
package com.meldetra.huinongbao.live.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.meldetra.huinongbao.livebroadcast.bean.LiveSpecBean;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;

import java.util.List;

/**
 * 商品列表价格计算工具类
 */
public class GoodsPriceHelper {

    /**
     * 解析商品显示价格
     * @param goods 商品
     * @return 商品价格信息
     */
    public static PriceInfo resolveDisplayPrice(SelectGoodsBean goods) {
        // A null goods item yields null, and bindPriceViews then leaves both views untouched.
        if (goods == null)
            return null;
        String price = goods.price;
        String unit = goods.unit;
        // Any style other than 1, 2 or 3 keeps goods.price and goods.unit unchanged.
        switch (goods.supplyShowStyle) {
            case 0:
                //默认
                break;
            case 1:
                //批发
                double priceDouble = -1;
                if (goods.spec != null && goods.spec.size() > 0) {
                    for (int i = 0; i < goods.spec.size(); i++) {
                        if (goods.spec.get(i).getType() == 1) {
                            if (goods.spec.get(i).getPrices() != null && goods.spec.get(i).getPrices().size() > 0) {
                                unit = goods.spec.get(i).getUnit();
                                // temp is the cheapest tier within one type-1 spec, where a
                                // positive activity price replaces that tier's normal price. For
                                // tiers {activity 0, price 12} and {activity 9, price 10}, temp
                                // goes 12 then 9.
                                double temp = -1;
                                for (int j = 0; j < goods.spec.get(i).getPrices().size(); j++) {
                                    if (goods.spec.get(i).getPrices().get(j).getActivitiePrice() > 0) {
                                        if (temp == -1 || goods.spec.get(i).getPrices().get(j).getActivitiePrice() < temp) {
                                            temp = goods.spec.get(i).getPrices().get(j).getActivitiePrice();
                                        }
                                    } else {
                                        if (temp == -1 || goods.spec.get(i).getPrices().get(j).getPrice() < temp) {
                                            temp = goods.spec.get(i).getPrices().get(j).getPrice();
                                        }
                                    }
                                }
                                // The first spec's minimum seeds priceDouble and later specs only
                                // lower it. With the example above, price becomes "9.0", the text
                                // String.valueOf gives for a double.
                                priceDouble = priceDouble == -1 ? temp : Math.min(temp, priceDouble);
                            }
                        }
                    }
                }
                // A result of zero or below, or no type-1 spec with prices, falls back to
                // goods.price.
                if (priceDouble <= 0) {
                    price = goods.price;
                } else {
                    price = String.valueOf(priceDouble);
                }
                break;
            case 2:
                //一件代发
                priceDouble = -1;
                if (goods.spec != null && goods.spec.size() > 0) {
                    for (int i = 0; i < goods.spec.size(); i++) {
                        if (goods.spec.get(i).getType() == 2) {
                            // Only type-2 specs with a piece price count, and an activity price
                            // above 0 is preferred over the normal price.
                            if (goods.spec.get(i).getPiecePrice() != null) {
                                // 有活动价取活动价，否则取普通价
                                unit = goods.spec.get(i).getUnit();
                                if (goods.spec.get(i).getPiecePrice().getActivitiePrice() > 0) {
                                    if (priceDouble == -1 || goods.spec.get(i).getPiecePrice().getActivitiePrice() < priceDouble) {
                                        priceDouble = goods.spec.get(i).getPiecePrice().getActivitiePrice();
                                    }
                                } else {
                                    if (priceDouble == -1 || goods.spec.get(i).getPiecePrice().getPrice() < priceDouble) {
                                        priceDouble = goods.spec.get(i).getPiecePrice().getPrice();
                                    }
                                }
                            }
                        }
                    }
                    // Here the fallback happens only when no type-2 spec was found; unlike style
                    // 1, a zero price is still shown.
                    if (priceDouble == -1) {
                        price = goods.price;
                    } else {
                        price = String.valueOf(priceDouble);
                    }
                }
                break;
            case 3:
                //产地代办
                priceDouble = -1;
                if (goods.spec != null && goods.spec.size() > 0) {
                    for (int i = 0; i < goods.spec.size(); i++) {
                        if (goods.spec.get(i).getType() == 3) {
                            if (goods.spec.get(i).getAgentPrice() != null) {
                                unit = goods.spec.get(i).getUnit();
                                // Style 3 uses the agent price's minimum directly, with no
                                // activity-price check.
                                if (priceDouble == -1 || goods.spec.get(i).getAgentPrice().getMinPrice() < priceDouble) {
                                    priceDouble = goods.spec.get(i).getAgentPrice().getMinPrice();
                                }
                            }
                        }
                    }
                    if (priceDouble == -1) {
                        price = goods.price;
                    } else {
                        price = String.valueOf(priceDouble);
                    }
                }
                break;
        }
        // This covers a spec-derived string coming out empty. If goods.price is empty too, the
        // result stays empty.
        if (TextUtils.isEmpty(price)) {
            price = goods.price;
        }
        PriceInfo priceInfo = new PriceInfo();
        priceInfo.setPrice(price);
        priceInfo.setUnit(unit);
        return priceInfo;
    }


    /**
     * 绑定价格数据
     *
     * @param tvPrice 价格
     * @param tvUnit  单位
     * @param latest  栏目对应商品
     */
    public static void bindPriceViews(TextView tvPrice, TextView tvUnit, SelectGoodsBean latest) {
        PriceInfo info = resolveDisplayPrice(latest);
        if (info != null){
            tvPrice.setText(info.getPrice());
            // An empty unit shows "元" alone; otherwise the unit is appended, e.g. "元/斤".
            if (!TextUtils.isEmpty(info.getUnit())){
                tvUnit.setText("元/"+info.getUnit());
            }else {
                tvUnit.setText("元");
            }

        }
    }

    /**
     * Plain holder for the resolved price string and unit; both stay null until set.
     */
    public static class PriceInfo {
        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        private String price;
        private String unit;

        public void setPrice(String price) {
            this.price = price;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

}
