/*
 * Forwards each view action to UserBasicRepository or PayHelper and passes the raw reply to a
 * matching view method. The methods share no state besides mView, so they can be called in any
 * order. Only loadPrePayInfo shows a loading view itself, while loadPrePayInfo and submitPrePay
 * both dismiss it in their callbacks.
 */
package com.meldetra.huinongbao.mine.presenter;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.mine.fragment.certtype.FragmentFactories;
import com.meldetra.huinongbao.mine.model.bean.AdvInfoBeforePayBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.contract.PrePayContract.PrePayPresenter;
import com.meldetra.huinongbao.contract.PrePayContract.PrePayView;
import com.meldetra.huinongbao.userapi.UserBasicRepository;
import com.meldetra.huinongbao.transaction.util.PayHelper;
import com.meldetra.huinongbao.transaction.model.bean.NetPrePayResponseBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.HashMap;
import java.util.Map;

public class AdvanceInfoPresenter extends BasePresenter<PrePayView> implements PrePayPresenter {

  @Override
  public void setPayLoading(boolean isUpdate) {
    UserBasicRepository.getInstance().sendSmsCode(new BaseHttpObserver<String>("ADV_SEND_SMS") {
      @Override
      public void onFail(int code, String message) {
        super.onFail(code, message);
      }

      @Override
      public void onSuccess(String responseJSONObject) {
        if (null != mView) {
          mView.showPayState(isUpdate, responseJSONObject);
        }
      }
    });
  }

  @Override
  public void loadPrePayInfo(String verify_code) {
    showLoadingView(false, true);
    UserBasicRepository.getInstance().updateMobileNumber(verify_code, new BaseHttpObserver<String>("VERIFY_SMS") {
      @Override
      public void onFail(int code, String message) {
        super.onFail(code, message);
        dismissLoadingView();
      }

      @Override
      public void onSuccess(String responseJSONObject) {
        dismissLoadingView();
        if (null != mView) {
          mView.showPayError(responseJSONObject);
        }
      }
    });
  }

  @Override
  public void cancelPrePay() {
    UserBasicRepository.getInstance().fetchUserDetail(new BaseHttpObserver<AdvInfoBeforePayBean>("GET_INFO_BEFORE_PAY") {
      @Override
      public void onSuccess(AdvInfoBeforePayBean advInfoBeforePayBean) {
        if (null != mView) {
          mView.showPrePayInfo(advInfoBeforePayBean);
        }
      }

      @Override
      public void onFail(int code, String message) {
        super.onFail(code, message);
      }
    });
  }

  @Override
  public void submitPrePay(Map map, int type) {
    Map<String, Object> params = new HashMap<>();
    BaseHttpObserver<String> subscriber = new BaseHttpObserver<String>("ADV_UPDATE_INFO") {
      @Override
      public void onFail(int code, String message) {
        super.onFail(code, message);
        dismissLoadingView();
        if (null != mView) {
          mView.showPayNotice("onFail", message);
        }
      }

      @Override
      public void onSuccess(String responseJSONObject) {
        dismissLoadingView();
        if (null != mView) {
          mView.showPayNotice(responseJSONObject, "");
        }
      }
    };
    if (type == FragmentFactories.PERSON_TYPE) {
      // The person branch ignores the passed map and sends only the current user id with
      // sourceChannel 1.
      params.put("hnUserId", HnUserInfoManager.getUserId());
      params.put("sourceChannel", 1);
      UserBasicRepository.getInstance().postUserInfo(params, subscriber);
    } else if (type == FragmentFactories.COMPANY_TYPE_ONE) {
      UserBasicRepository.getInstance().postRealName(map, subscriber);
    } else if (type == FragmentFactories.COMPANY_TYPE_TWO) {
      UserBasicRepository.getInstance().updateUserInfo(map, subscriber);
    }
  }

  @Override
  public void createPrePayOrder(String orderId, String payType) {
    // An empty string is passed as the first argument. Failures are shown as a toast instead of
    // through the view.
    PayHelper.prePay("", orderId, payType, new PayHelper.PrePayCallback() {
      @Override
      public void onSuccess(String out_trade_no, NetPrePayResponseBean responseBean) {
        if (null != mView) {
          mView.showPrePayResult(responseBean);
        }
      }

      @Override
      public void onFailed(String error_msg) {
        UiUtil.showToast(error_msg);
      }
    });
  }

  private void showLoadingView(boolean cancelable, boolean isPrePay) {
    if (mView != null) {
      mView.showLoading(cancelable, isPrePay);
    }
  }

  private void dismissLoadingView() {
    if (mView != null) {
      mView.hideLoading();
    }
  }
}
