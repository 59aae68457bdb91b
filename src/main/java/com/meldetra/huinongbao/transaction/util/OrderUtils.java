/*
 * Helpers for the trading module's order screens: tier pricing over a list of price bands, status
 * text plus refund and cancel checks on an order detail, bottom-button styling, and building
 * expense parameters. getTierPrice relies on sortByMinimumDesc, which reorders the caller's list
 * in place. buildExpenseSpecs runs each spec's buy count and price bands through getTierPrice.
 * goToOrderConfirm fetches supply details over the network and, on success, opens either the
 * delivery-order commit page or the order confirmation page.
 */
package com.meldetra.huinongbao.transaction.util;

import android.view.View;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.home.model.bean.SupplyPriceBean;
import com.meldetra.huinongbao.home.model.bean.SupplySpecsBean;
import com.meldetra.huinongbao.transaction.activity.GenerationDeliveryOrderCommitActivity;
import com.meldetra.huinongbao.transaction.activity.OrderConfirmationActivity;
import com.meldetra.huinongbao.transaction.model.bean.CalculateExpenseSpecListParams;
import com.meldetra.huinongbao.transaction.model.bean.CreateOrderSpecQtyBean;
import com.meldetra.huinongbao.transaction.model.bean.FreightBearerEnum;
import com.meldetra.huinongbao.transaction.model.bean.OrderBtnEnum;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderFrontendBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderStatus;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.widget.OrderBottomButtonList;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易模块订单相关工具方法。
 */
public class OrderUtils {

    /**
     * 获取阶梯价格
     */
    public static double getTierPrice(long count, List<SupplyPriceBean> prices) {
        // Null or empty bands give 0.
        double price = 0;
        if (prices == null || prices.isEmpty()) {
            return price;
        }
        // Sorting reorders the passed list itself, so the caller's list stays in descending
        // minimum order after this call.
        prices = sortByMinimumDesc(prices);
        // After the descending sort, the last band has the smallest minimum, which marks where the
        // first tier starts.
        long startCount = prices.get(prices.size() - 1).getMinimum();

        // A zero count, or a count below the first tier, is priced at that lowest tier rather than
        // 0.
        if (count == 0 || count < startCount) {
            return prices.get(prices.size() - 1).getPrice();
        }

        for (SupplyPriceBean bean : prices) {
            // A band matches when count lies between its minimum and maximum inclusive, or when
            // its maximum is 0 and count is at least the minimum, so 0 acts as an open upper end.
            // Example: bands {1-9: 5.0, 10-0: 4.0} sort to [10-0, 1-9]. A count of 12 matches the
            // first band, whose maximum is 0, and gives 4.0. A count of 5 skips that band and
            // gives 5.0.
            if ((count >= bean.getMinimum() && count <= bean.getMaxmum()) || (count >= bean.getMinimum() && bean.getMaxmum() == 0)) {
                price = bean.getPrice();
                break;
            }
        }
        // If no band matches, for example when the count falls in a gap between bands, the result
        // stays 0.
        return price;
    }

    /**
     * 获取订单详情中首个商品名称
     */
    public static String getFirstProductName(OrderDetailBean order) {
        if (order == null) {
            return "";
        }

        List<OrderSupplyDetailBean> details = order.getOrderDetails();
        // A null order and an order with no details both yield an empty string.
        if (details == null || details.isEmpty()) {
            return "";
        }
        return details.get(0).getProductName();
    }

    public static boolean isRefundable(OrderDetailBean order) {
        if (order == null) {
            return false;
        }

        // Refund is offered while goods await receipt. Otherwise it falls back to the after-sale
        // record's isSale flag, where only 1 counts.
        boolean shouldShowRefund = order.getState() == OrderStatus.UN_RECEIVE_GOODS.getStatus();
        if (!shouldShowRefund && order.getSaleback() != null) {
            shouldShowRefund = order.getSaleback().getIsSale() == 1;
        }
        return shouldShowRefund;
    }

    public static boolean isCancelable(OrderDetailBean order) {
        if (order == null || order.getMainOrder() == null) {
            return false;
        }

        // Three cases allow cancelling: fromType 8 with a positive pay amount on the main order,
        // any order awaiting shipment, or an order awaiting receipt whose fromType is not 7. A
        // missing main order rules out all three, even the cases that only check status.
        return (order.getFromType() == 8 && order.getMainOrder().getPayAmount() > 0)
                || order.getState() == OrderStatus.UN_SEND_GOODS.getStatus()
                || (order.getFromType() != 7 && order.getState() == OrderStatus.UN_RECEIVE_GOODS.getStatus());
    }


    /**
     * Bubble sort, done in place on the given list by minimum with the largest first; the same
     * list object is returned. Each pass i moves the smallest remaining minimum to position len -
     * i. Equal minimums are never swapped, so their relative order is kept.
     */
    public static List<SupplyPriceBean> sortByMinimumDesc(List<SupplyPriceBean> list) {
        int i, j;
        int len = list.size();
        for (i = 1; i < len; i++) {
            for (j = 0; j < len - i; j++) {
                if (list.get(j).getMinimum() < list.get(j + 1).getMinimum()) {
                    SupplyPriceBean temp = list.get(j);
                    list.set(j, list.get(j + 1));
                    list.set(j + 1, temp);
                }
            }
        }
        return list;
    }

    public static String getFreightBearerText(int freightBearer) {
        // Only the two buyer-paid types have a label; any other value yields an empty string.
        if (freightBearer == FreightBearerEnum.BUYER_ONLINE.typeId) {
            return "在线付款";
        } else if (freightBearer == FreightBearerEnum.BUYER_OFFLINE.typeId) {
            return "运费到付";
        } else {
            return "";
        }
    }

    /**
     * 是否待确认收货
     */
    public static boolean isPendingReceive(int saleBackOrFlag, int orderStatus) {
        // Both conditions are required: an after-sale flag of 0 and the awaiting-receipt status.
        return saleBackOrFlag == 0 && orderStatus == OrderStatus.UN_RECEIVE_GOODS.getStatus();
    }

    public static String getOrderStatusText(OrderDetailBean orderDetailBean) {
        if (null == orderDetailBean) return "";
        int orderStatus = orderDetailBean.getState();
        int backFlag = orderDetailBean.getBackFlag();
        String orderStatusText = "";
        if (orderStatus == OrderStatus.UN_PAY.getStatus()) {
            orderStatusText = OrderStatus.UN_PAY.getStatusValue();
        } else if (orderStatus == OrderStatus.PAYING.getStatus()) {
            orderStatusText = "支付待确认";
        } else if (orderStatus == OrderStatus.UN_SEND_GOODS.getStatus()) {
            // While an order awaits shipment, backFlag 1 switches the label to refund in progress.
            if (backFlag == 1) {
                orderStatusText = "退款中";
            } else {
                orderStatusText = OrderStatus.UN_SEND_GOODS.getStatusValue();
            }
        } else if (orderStatus == OrderStatus.UN_RECEIVE_GOODS.getStatus()) {
            orderStatusText = OrderStatus.UN_RECEIVE_GOODS.getStatusValue();
        } else if (orderStatus == OrderStatus.TRADING_SUCCESS.getStatus()) {
            orderStatusText = OrderStatus.TRADING_SUCCESS.getStatusValue();
        } else if (orderStatus == OrderStatus.TRADING_CLOSE.getStatus()) {
            orderStatusText = "订单取消";
        }

        // States not handled above leave the text empty.
        return orderStatusText;
    }

    public static void goToOrderConfirm(BaseActivity activity, String supplyId, List<CreateOrderSpecQtyBean> specQtyBeans, long pieceProductId) {
        // Without specs or a live activity nothing happens, and the loading dialog is not shown
        // either.
        if (specQtyBeans == null || specQtyBeans.isEmpty() || activity == null || activity.isFinishing()) {
            return;
        }

        activity.showLoading(false, false);
        // Only spec ids are sent. Quantities stay in specQtyBeans and are passed to the next page
        // instead.
        List<Long> specIds = new ArrayList<>();
        for (CreateOrderSpecQtyBean param : specQtyBeans) {
            specIds.add(param.getSpecId());
        }

        Map<String, Object> params = new HashMap<>();
        params.put("supplyId", supplyId);
        params.put("specIdList", specIds);

        // pieceId is sent only for a positive id, and the same test later picks the target page.
        if (pieceProductId > 0) {
            params.put("pieceId", pieceProductId);
        }

        // The request holds the activity weakly so a closed page can be released. If the activity
        // is gone when the reply arrives, nothing is hidden, shown or started.
        final WeakReference activityRef = new WeakReference(activity);
        RequestManager.getInstance()
                .createRequestService(OrderNewApiService.class)
                .getSupplyDetail(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<OrderSupplyBean>(AppConstants.RequestTag.CHECK_SUPPLY_OP.tagName) {
                    @Override
                    public void onSuccess(OrderSupplyBean bean) {
                        BaseActivity supplyDetailActivity = (BaseActivity) activityRef.get();
                        if (supplyDetailActivity != null) {
                            supplyDetailActivity.hideLoading();
                            try {
                                // A positive pieceProductId opens the delivery-order commit page;
                                // otherwise the order confirmation page opens. Both pages get the
                                // fetched supply bean and the original spec list cast to
                                // ArrayList. Any exception from the cast or from starting the page
                                // is only printed, which leaves the user on the current page.
                                if (pieceProductId > 0) {
                                    supplyDetailActivity.startActivity(GenerationDeliveryOrderCommitActivity.createIntent(supplyDetailActivity, bean, (ArrayList<CreateOrderSpecQtyBean>) specQtyBeans));
                                } else {
                                    supplyDetailActivity.startActivity(OrderConfirmationActivity.newIntent(supplyDetailActivity, bean, (ArrayList<CreateOrderSpecQtyBean>) specQtyBeans));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        BaseActivity supplyDetailActivity = (BaseActivity)activityRef.get();
                        if(supplyDetailActivity != null) {
                            supplyDetailActivity.hideLoading();
                            // Default failure handling runs only while the activity still exists.
                            super.onFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    public static void setupButtons(OrderFrontendBean orderFrontendBean, OrderBottomButtonList bottomButtonList){
        if (null == bottomButtonList) return;

        List<OrderBottomButtonList.OrderBottomButtomEntity> buttonEntries = new ArrayList<>();
        // The list starts hidden, and SetView is still called with an empty list. A missing bean
        // or an empty button list therefore clears old entries and keeps the list hidden.
        bottomButtonList.setVisibility(View.GONE);
        if (orderFrontendBean == null) {
            bottomButtonList.SetView(buttonEntries);
            return;
        }
        List<OrderFrontendBean.ButtonInfoBean> buttons = orderFrontendBean.getButtons();
        if (buttons == null || buttons.isEmpty()) {
            bottomButtonList.SetView(buttonEntries);
            return;
        }
        bottomButtonList.setVisibility(View.VISIBLE);
        for (int i = 0; i < buttons.size(); i++) {
            OrderFrontendBean.ButtonInfoBean buttonInfo = buttons.get(i);
            OrderBtnEnum orderBtnEnum = OrderBtnEnum.getOrderBtn(buttonInfo.getType());
            // A type with no matching enum gets a plain entry and ends the loop, so any buttons
            // after it are dropped.
            if(orderBtnEnum == null){
                buttonEntries.add(bottomButtonList.createrEntity(buttonInfo.getText(), buttonInfo.getType()));
                break;
            }
            // Only the first button is styled: red for payment types, green for the listed action
            // types, and plain for other known types. Later buttons are always plain.
            if (i == 0) {
                switch (orderBtnEnum) {
                    case PAY_FRONT_MONEY:
                    case BEFORE_PAY_LAST_MONEY:
                    case PAY_LAST_MONEY:
                    case CONTINUE_PAY:
                    case GOTO_PAY:
                        buttonEntries.add(bottomButtonList.createrEntity(buttonInfo.getText(), buttonInfo.getType(),
                                R.drawable.red_btn_radius_bg, R.color.white));
                        break;
                    case REMIND_SELLER_UPDATE:
                    case SELLER_UPDATE:
                    case REMIND_BUYER_GOTO_PAY:
                    case REMIND_SELLER_SEND_GOOD:
                    case GOTO_SEND_GOOD:
                    case BUYER_CONFIRM_RECEIVE_GOOD:
                    case SELLER_CONFIRM_RECEIVE_GOOD:
                    case GOTO_EVALUATE:
                    case VIEW_EVALUATE:
                    case REPLY_EVALUATE:
                    case REMIND_BUYER_RETURN_GOOD:
                    case AGREE_POST_SALE:
                    case AGREE_REFUND:
                    case GO_REFUND_GOODS_BUTTON:
                    case COMFIRM_GOODS_BUTTON:
                        buttonEntries.add(bottomButtonList.createrEntity(buttonInfo.getText(), buttonInfo.getType(),
                                R.drawable.green_btn_radius_bg, R.color.white));
                        break;
                    default:
                        buttonEntries.add(bottomButtonList.createrEntity(buttonInfo.getText(), buttonInfo.getType()));
                        break;
                }
            } else {
                buttonEntries.add(bottomButtonList.createrEntity(buttonInfo.getText(), buttonInfo.getType()));
            }
        }
        bottomButtonList.SetView(buttonEntries);
    }

    /**
     * 根据商品规格与数量构造费用计算规格参数。
     */
    public static List<CalculateExpenseSpecListParams> buildExpenseSpecs(String productId,
                                                                         List<SupplySpecsBean> selectedSpecs) {
        List<CalculateExpenseSpecListParams> result = new ArrayList<>();
        if (selectedSpecs == null || selectedSpecs.isEmpty()) {
            return result;
        }

        for (SupplySpecsBean spec : selectedSpecs) {
            // Null specs are skipped, so the result can be shorter than the input.
            if (spec == null) {
                continue;
            }

            CalculateExpenseSpecListParams param = new CalculateExpenseSpecListParams();
            // Every entry carries the same product id.
            param.setProductId(StringUtils.toLong(productId));
            param.setSpecificationId(spec.getSpecId());
            param.setQty(spec.getBuyCount());
            // Price is the tier price for this spec's buy count, converted to a string. As a side
            // effect, getTierPrice reorders the spec's price list.
            param.setPrice(StringUtils.valueOf(Double.valueOf(getTierPrice(spec.getBuyCount(), spec.getPrices()))));
            result.add(param);
        }
        return result;
    }

}
