/*
 * Creates a payment bill on the server, hands the returned payload to WeChat or Alipay, and
 * records the outcome. createPayBill checks its inputs and picks the endpoint by channel. On
 * success it passes the raw response string to handlePayResponse, which either parses WeChat
 * parameters or runs Alipay's PayTask off the main thread. A successful payment on either path
 * sends a "pay_result" statistics event and calls onPaySuccess, which subclasses can override. A
 * WeChat or Alipay failure sends the error code instead. The channel strings "WX"/"COMB_WX" and
 * "ALI"/"COMB_ALI" must match in both methods, or a created bill is never paid.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.DismissEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.transaction.model.bean.CreateBillRequestParamBean;
import com.meldetra.huinongbao.transaction.model.bean.WXPayResponseBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.utils.SafeActionLogger;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.wxapi.PayByWXHelper;
import com.meldetra.huinongbao.pay.alipay.AlipayResult;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PayBaseActivity extends BaseActivity {
  public final static int PAY_TYPE_WX = 1;
  public final static int PAY_TYPE_COMBINED = 3;
  public final static int PAY_TYPE_ALI = 4;
  public static final int PAY_TYPE_COMB_ALI = 5;
  /**
   * Preference key for a flag that lets onPaySuccess log the PURCHASE action only on the first
   * successful payment recorded in preferences.
   */
  public static final String MAGIC_MACHINE_PAY_KEY = "KEY_MAGIC_MACHINE_PAY";

  /**
   * Passed to PayByWXHelper with each WeChat payment. Cancel only logs. Fail and success both send
   * a pay_result event, and only success goes on to onPaySuccess.
   */
  private PayByWXHelper.WxListener wxListener = new PayByWXHelper.WxListener() {
    @Override
    public void onCancel() {
      LogUtil.error(TAG, "pay cancel");
    }

    @Override
    public void onFail(String stringPaySend) {
      LogUtil.error(TAG, "pay fail");
      Map<String, String> map = new HashMap<>();
      map.put("result", "错误代码：" + StringUtils.valueOf((Object) stringPaySend));
      map.put("type", "微信");
      StatisticsHelper.sendEventWithMap("pay_result", map);
    }

    @Override
    public void onSuccess(String stringPaySend) {
      LogUtil.error(TAG, "pay success");
      Map<String, String> map = new HashMap<>();
      map.put("result", "成功");
      map.put("type", "微信");
      StatisticsHelper.sendEventWithMap("pay_result", map);
      onPaySuccess();
    }
  };

  /**
   * Posts a DismissEvent on every success before the one-time logging check.
   */
  protected void onPaySuccess() {
    EventBusHelper.post(new DismissEvent());
    /**
     * 支付成功后，执行成功支付的动作统计
     */
    //实现逻辑：保存一个SP，如果是false或者没有该项，统计该项为真，保存到SP 改值为真，如果为真，不做任何处理
    Boolean isReportFakeAction = (Boolean) PrefsUtils2.get(HnApplicationLike.getAppContext(),
        MAGIC_MACHINE_PAY_KEY, false);
    // The null check covers a stored value that comes back empty. For example, the first success
    // reads false, writes true and logs PURCHASE; each later success reads true and skips logging.
    if (isReportFakeAction == null || !isReportFakeAction) {
      PrefsUtils2.put(HnApplicationLike.getAppContext(),
          MAGIC_MACHINE_PAY_KEY, true);
      SafeActionLogger.logActionSafely("PURCHASE");
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * 生成定单，并调用定单支付
   *
   * @param orderFrom 定单来源
   */
  protected void createPayBill(final String payChannel, final double transAmount,
      String mainOrderNo, String orderFrom, String payCode) {
    // Returns before the loading indicator is shown, so an empty channel or order number does
    // nothing visible. transAmount is not checked.
    if (StringUtils.isEmpty(payChannel) || StringUtils.isEmpty(mainOrderNo)) {
      return;
    }
    final CreateBillRequestParamBean requestParamBean = new CreateBillRequestParamBean();
    requestParamBean.mainOrderNo = mainOrderNo;
    requestParamBean.transAmt = StringUtils.valueOf(transAmount);
    requestParamBean.payChannel = payChannel;
    requestParamBean.orderFrom = orderFrom;
    requestParamBean.payCode = payCode;
    // Loading is hidden by the observer's success and failure callbacks, and by the missing-WeChat
    // branch.
    showLoading(false);
    // One observer serves both endpoints. Its success callback forwards the channel and amount
    // captured from the arguments, and its failure callback runs the base error handling before
    // hiding loading.
    BaseHttpObserver<String> baseHttpObserver = new BaseHttpObserver<String>(this) {
      @Override
      public void onSuccess(String result) {
        hideLoading();
        handlePayResponse(payChannel, result, transAmount);
      }

      @Override
      public void onFail(int type, String errMsg) {
        super.onFail(type, errMsg);
        hideLoading();
      }
    };
    switch (payChannel) {
      case "WX":
      case "COMB_WX":
        // The WeChat install check runs before any request, so no bill is created when WeChat is
        // absent.
        boolean hasWxChat = UMShareAPI.get(this).isInstall(this,
            SHARE_MEDIA.WEIXIN);

        if (!hasWxChat) {
          //需要安装微信
          String hintStr = "请先安装微信，或者选择其他支付方式。";
          UiUtil.showToast(hintStr);
          hideLoading();
          return;
        }

        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // because the observer touches UI.
        RequestManager.getInstance().createRequestService(TransactionApiService.class)
            .createWXPayBill(requestParamBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseHttpObserver);
        break;
      case "ALI":
      case "COMB_ALI":
        RequestManager.getInstance().createRequestService(TransactionApiService.class)
            .createAliPayBill(requestParamBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseHttpObserver);
        break;
      // Any other channel value sends no request.
      default:
        break;
    }
  }

  /**
   * 处理支付接口返回值
   *
   * @param response 支付接口返回值
   */
  private void handlePayResponse(String payChannel, final String response, double amount) {

    // A null body counts as a busy server and shows a retry toast.
    if (response == null) {
      UiUtil.showToast("服务器繁忙，请稍后重试");
      return;
    }
    if ("WX".equals(payChannel) || "COMB_WX".equals
        (payChannel)) {
      try {
        // Any exception from parsing or from launching WeChat is caught and only logged, so the
        // user sees no error.
        WXPayResponseBean responseBean = JSON.parseObject(response, WXPayResponseBean
            .class);
        if (responseBean == null) {
          return;
        }
        // The appid taken from the server response picks the PayByWXHelper instance used for this
        // payment.
        PayByWXHelper.getInstance(StringUtils.valueOf((Object) responseBean.appid)).wxPay
            (responseBean, wxListener);
      } catch (Exception e) {
        LogUtil.error(TAG, e.getMessage());
      }
    } else if ("ALI".equals(payChannel) || "COMB_ALI".equals
        (payChannel)) {
      // 调起支付宝支付
      Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
        @Override
        public void subscribe(@NonNull ObservableEmitter<Map<String, String>> e) throws Exception {
          // payV2 blocks until the Alipay flow returns, which is why this runs on the IO
          // scheduler. The second argument asks the SDK to show its own loading UI.
          PayTask alipay = new PayTask(PayBaseActivity.this);
          Map<String, String> result = alipay.payV2(response, true);
          e.onNext(result);
        }
      })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(@NonNull Map<String, String> map) throws Exception {
              // Pending results return without any statistics. Success reports and calls
              // onPaySuccess. Anything else reports the error code from AlipayResult.
              AlipayResult result = new AlipayResult(map);
              if (result.isPending()) {
                return;
              }
              if (result.isSuccess()) {
                Map<String, String> successParams = new HashMap<>();
                successParams.put("result", "成功");
                successParams.put("type", "支付宝");
                StatisticsHelper.sendEventWithMap("pay_result", successParams);
                onPaySuccess();
                return;
              }
              Map<String, String> errorParams = new HashMap<>();
              errorParams.put("result", "错误代码：" + result.getErrorCode());
              errorParams.put("type", "支付宝");
              StatisticsHelper.sendEventWithMap("pay_result", errorParams);

            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {

            }
          });
    }
  }
}
