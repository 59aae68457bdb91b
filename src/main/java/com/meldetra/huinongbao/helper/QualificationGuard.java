/*
 * Decides whether a user may go on to upload product qualifications by checking business-license
 * state on the server. checkQualificationAndNavigate shows loading, fetches the state, then either
 * opens the qualification upload page or shows one of two license dialogs. The dialog helpers also
 * stand alone and check the activity before acting.
 */
package com.meldetra.huinongbao.helper;

import android.content.Intent;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.meldetra.huinongbao.mine.activity.QualificationsNewUpLoadActivity;
import com.meldetra.huinongbao.mine.activity.UpLoadBusinessLicenseActivity;
import com.meldetra.huinongbao.mine.model.bean.QualificationBusinessLicenseStateBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.dialog.ButtonDialog;

import java.lang.ref.WeakReference;

public class QualificationGuard {

    /**
     * 显示求购认证的对话框
     *
     * @param activity BaseActivity
     */
    public static void showCertificationDialog(BaseActivity activity) {
        // A null activity means there is nothing to show the dialog on, so the call does nothing.
        if (activity == null) {
            return;
        }
        ButtonDialog dialog = ButtonDialog.createTwoButtonFull(activity, activity.getString(R.string.tip),
                activity.getString(R.string.purchase_certification_tips),
                "取消", "去实人认证",
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        // The button can be pressed after the activity starts finishing, so the
                        // check avoids starting a screen from a finishing activity.
                        if (activity.isFinishing())
                            return;
                        activity.startActivity(new Intent(activity, AdvanceCertificationActivity.class));
                    }
                });
        // The dialog is only shown while the activity is alive, since showing a window on a
        // finishing activity can fail.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public static void showBusinessLicenseDialog(BaseActivity activity, String msg) {
        if (activity == null)
            return;
        ButtonDialog dialog = ButtonDialog.createTwoButtonFull(activity, "请上传营业执照", msg, "取消", "去上传", new ButtonDialog.EmptyTwoButtonListener() {
            @Override
            public void onClickRightButton() {
                if (activity.isFinishing())
                    return;
                UiUtil.startActivity(activity, UpLoadBusinessLicenseActivity.class);
            }
        });
        if (!activity.isFinishing())
            dialog.show();
    }

    /**
     * @param activity        BaseActivity
     * @param supplyCateId    string
     * @param supplyBreedId   string
     * @param lastQualityId   long
     */
    public static void checkQualificationAndNavigate(BaseActivity activity,
                                                     final String supplyCateId, final String supplyBreedId, final long lastQualityId) {

        // Loading is shown before the request and hidden in both callbacks, but only if the
        // activity still exists then.
        if (activity != null)
            activity.showLoading(false);
        // A weak reference lets the activity be collected while the request is pending; the
        // callbacks re-read it and stop if it is gone.
        final WeakReference<BaseActivity> activityRef = new WeakReference<>(activity);
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .getBusinessLicenseInfo()
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<QualificationBusinessLicenseStateBean>(AppConstants.RequestTag.CHECK_SUPPLY_OP.tagName + "") {
                    @Override
                    public void onSuccess(QualificationBusinessLicenseStateBean bean) {
                        BaseActivity activity = activityRef.get();
                        if (activity == null)
                            return;

                        activity.hideLoading();
                        // A null result or state 3 opens the qualification upload page. States 1
                        // and 4 offer an upload dialog, and state 2 shows a hint with only a back
                        // button. Any other state does nothing beyond hiding loading.
                        if (bean == null || bean != null && bean.businessLicenseState == 3) {
                            activity.startActivity(QualificationsNewUpLoadActivity.buildIntentWithQualification(activity,
                                    supplyCateId, supplyBreedId, lastQualityId));
                        } else if (bean.businessLicenseState == 1
                                ||
                                bean.businessLicenseState == 4) {
                            showBusinessLicenseDialog(activity, bean.businessLicenseDescription);
                        } else if (bean.businessLicenseState == 2) {
                            showBusinessLicenseHint(activity, bean.businessLicenseDescription);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        BaseActivity activity = activityRef.get();
                        if (activity != null)
                            activity.hideLoading();
                        // 加载执照认证信息失败时只提示，不跳往资质上传页面
                        UiUtil.showToast(msg);
                    }
                });
    }

    /**
     * One-button notice whose button and cancel do nothing, so it only closes; unlike the other
     * dialogs it does not check whether the activity is finishing.
     */
    public static void showBusinessLicenseHint(final BaseActivity activity, String msg) {
        if (activity == null)
            return;
        ButtonDialog dialog = ButtonDialog.createOneButtonWithTitle(activity,
                "请上传营业执照", msg, "返回", new ButtonDialog.SingleButtonListener() {
                    @Override
                    public void onClickButton() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        dialog.show();
    }

    /**
     * Counts as certified only when a current user exists and its user id is non-zero.
     */
    public static boolean isUserCertified() {
        HnUserBean bean = HnUserInfoManager.getCurrentUser();
        return bean != null && bean.getHnUserId() != 0;
    }

    /**
     * Converts numeric ids to strings for the check; for example 12 becomes "12".
     */
    public static void start(BaseActivity activity, long cateId, long breedId, long lastQualityId) {
        checkQualificationAndNavigate(activity, String.valueOf(cateId), String.valueOf(breedId), lastQualityId);
    }
}
